/*
 * A solid, round-jointed CircuitOverlay in the bicycle path colour, with sort weight 11, one below
 * the pedestrian route.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import fr.nornetor.R;

public class MainBikeItineraryOverlay extends CircuitOverlay implements SortableOverlay
{
	public MainBikeItineraryOverlay(Context context) 
	{
		super(context.getResources().getColor(R.color.path_ride_bicycle), context, false);
	}

	@Override
	public int getSortableWeight()
	{
		return 11;
	}
}
