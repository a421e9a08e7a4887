/*
 * A marker layer that handles gestures on its own items. A single tap on a BikeParkingMarker posts
 * an OnParkingSelectedEvent carrying that parking on the bus. Taps on other item types, and all
 * long presses, return false so they are not consumed.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnParkingSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class UserPlaceMarkerLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {

	public UserPlaceMarkerLayer(Context context, Map map) {
		super(context, map, 20);
		setOnItemGestureListener(this);
	}

	@Override
	public boolean onItemSingleTapUp(int index, MarkerItem item) {
		// Returning false leaves the tap unhandled for any other gesture handling.
		if (!(item instanceof BikeParkingMarker)) {
			return false;
		}
		bus.post(new OnParkingSelectedEvent(((BikeParkingMarker) item).bikeParking));
		return true;
	}

	@Override
	public boolean onItemLongPress(int index, MarkerItem item) {
		return false;
	}

}
