/*
 * Circuit overlay in the secondary circuit colour, passing false as CircuitOverlay's third flag
 * where the pedestrian variant passes true; weight 10.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import fr.nornetor.R;

public class SecondaryBikeItineraryOverlay extends CircuitOverlay implements SortableOverlay 
{
	public SecondaryBikeItineraryOverlay(Context context)
	{
		super(context.getResources().getColor(R.color.circuit_secondary_color), context, false);
	}
			
	@Override
	public int getSortableWeight() 
	{
		return 10;
	}
}
