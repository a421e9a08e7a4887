/*
 * A MarkerOverlay that centres its icon on the given point instead of hanging it above, with sort
 * weight 17, the same as CyclabilityStreetOverlay.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

public class CyclabilityIntersectionOverlay extends MarkerOverlay implements SortableOverlay
{

	/***************************************************
	 * Constructor
	 ***************************************************/
	public CyclabilityIntersectionOverlay(Context context, int iconId, GeoPoint point)
	{
		super(context, iconId, Mode.CENTER, point);
	}
	
	/***************************************************
	 * getSortableWeight
	 ***************************************************/
	@Override
	public int getSortableWeight()
	{
		return 17;
	}
}
