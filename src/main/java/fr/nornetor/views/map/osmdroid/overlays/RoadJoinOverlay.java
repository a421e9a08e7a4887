/*
 * Draws one fixed marker image centred on a single geographic point. The constructor loads the
 * drawable once and scales it to 14 dp square. Each draw projects the point to screen pixels and
 * shifts it by half the icon size so the image sits centred on the point. Its weight of 12 is the
 * value SortableOverlayComparator compares.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import fr.nornetor.R;
import fr.nornetor.views.map.utils.MapUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class RoadJoinOverlay extends Overlay implements SortableOverlay 
{
	protected final Paint			mPaint	= new Paint();
	protected GeoPoint 				geoPoint;
	protected Bitmap 				bmpJoin;
	/**
	 * Half the 14 dp icon in pixels (7 dp), subtracted from the projected point to centre the
	 * bitmap.
	 */
	protected Point 				scale;
			
	public RoadJoinOverlay(Context context, GeoPoint geoPoint) 
	{
		super(context);
		this.geoPoint = geoPoint;
				
		// Load image
		BitmapFactory.Options options = new BitmapFactory.Options();
		bmpJoin = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_route_over, options);
		
		// Resize images
		bmpJoin = Bitmap.createScaledBitmap(bmpJoin, MapUtils.dip2px(context, 14), MapUtils.dip2px(context, 14), true);
		
		// Scale
		scale = new Point(MapUtils.dip2px(context, 7), MapUtils.dip2px(context, 7));
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		// A null point draws nothing.
		if(geoPoint != null)
		{
		    Projection pj = mapView.getProjection();
			Point screenPoint = new Point();
			pj.toPixels(this.geoPoint, screenPoint);
			canvas.drawBitmap(bmpJoin, screenPoint.x - scale.x, screenPoint.y - scale.y, mPaint);
		}
	}

	@Override
	public int getSortableWeight() 
	{
		return 12;
	}
}
