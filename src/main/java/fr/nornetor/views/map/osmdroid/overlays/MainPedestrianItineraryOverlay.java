/*
 * A dashed CircuitOverlay in the pedestrian path colour, with sort weight 12, one above the
 * bicycle route.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import fr.nornetor.R;

public class MainPedestrianItineraryOverlay extends CircuitOverlay implements SortableOverlay
{
	public MainPedestrianItineraryOverlay(Context context) 
	{
		super(context.getResources().getColor(R.color.path_ride_foot), context, true);
	}

	@Override
	public int getSortableWeight()
	{
		return 12;
	}
}
