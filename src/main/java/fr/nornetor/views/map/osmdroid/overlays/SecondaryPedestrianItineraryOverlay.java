/*
 * Circuit overlay in the secondary circuit colour, differing from the bike variant only by passing
 * true as CircuitOverlay's third constructor flag; weight 10.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import fr.nornetor.R;

public class SecondaryPedestrianItineraryOverlay extends CircuitOverlay implements SortableOverlay 
{
	public SecondaryPedestrianItineraryOverlay(Context context)
	{
		super(context.getResources().getColor(R.color.circuit_secondary_color), context, true);
	}
			
	@Override
	public int getSortableWeight() 
	{
		return 10;
	}
}
