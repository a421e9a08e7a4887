/*
 * Styles a PathOverlay as a 12-pixel antialiased stroke in the given colour. The stroke is dashed
 * for walking and has rounded joins, caps and corners otherwise, and the overlay starts with an
 * empty path.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class CircuitOverlay extends PathOverlay
{
	public CircuitOverlay(int outlineColor, Context context, boolean isWalking) 
	{
		super(context, outlineColor);
		
		this.mPaint.setColor(outlineColor);
		this.mPaint.setStrokeWidth( 12);
		this.mPaint.setStyle(Paint.Style.STROKE);
		this.mPaint.setDither(false);
		this.mPaint.setAntiAlias(true);
		
	    if(isWalking)
	    {
	    	// Dashes and gaps are each 5 pixels long.
	    	mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
	    }
	    else
	    {
	        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
		    this.mPaint.setStrokeCap(Paint.Cap.ROUND);
		    this.mPaint.setPathEffect(new CornerPathEffect(5));
	    }
	    
	    clearPath();
	}
}
