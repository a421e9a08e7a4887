/*
 * Gives osmdroid's map events overlay, which forwards map taps to the given receiver, a sort
 * weight of 0 without changing its behaviour.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.views.overlay.MapEventsOverlay;

public class SortableMapEventsOverlay extends MapEventsOverlay implements SortableOverlay
{
	public SortableMapEventsOverlay(Context context, MapEventsReceiver mapEventsReceiver) 
	{
		super(context, mapEventsReceiver);
	}

	@Override
	public int getSortableWeight() 
	{
		return 0;
	}
}
