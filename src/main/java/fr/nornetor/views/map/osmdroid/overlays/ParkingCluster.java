/*
 * A BasePoiCluster whose icon is one static bitmap, loaded on first use and shared by every
 * instance, with sort weight 24.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;

public class ParkingCluster extends BasePoiCluster implements SortableOverlay 
{
	protected static Bitmap bmpMarker;	
	
	/***************************************************
	 * Constructor
	 ***************************************************/
	public ParkingCluster(Context context)
	{
		super(context);
		setIcon(getMarker(context));
	}
	
	/***************************************************
	 * getMarker
	 ***************************************************/
	public static Bitmap getMarker(Context context)
	{
		// Only the first call loads through the inherited two-argument getMarker; later calls
		// return the cached bitmap, even when given a different context.
		if(bmpMarker==null)
		{
			bmpMarker = getMarker(context, 2130837794);
		}
		return bmpMarker;
	}
	
	/***************************************************
	 * sort
	 ***************************************************/
	@Override
	public int getSortableWeight()
	{
		return 24;
	}
}
