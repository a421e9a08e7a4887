/*
 * A solid, round-jointed CircuitOverlay in a colour read from the app resources, sorted with
 * weight 17 like CyclabilityIntersectionOverlay.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

public class CyclabilityStreetOverlay extends CircuitOverlay implements SortableOverlay
{
	/***************************************************
	 * Constructor
	 ***************************************************/
	public CyclabilityStreetOverlay(Context context) 
	{
		super(context.getResources().getColor(2131689617), context, false);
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
