/*
 * Marker layer for bike parkings that handles its own item gestures: a single tap posts an
 * OnParkingSelectedEvent carrying the tapped marker's parking, and long presses are left
 * unhandled.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnParkingSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class BikeParkingLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
  public BikeParkingLayer(Context context, Map map) {
    super(context, map, 24);
    setOnItemGestureListener(this);
  }

  @Override
  public boolean onItemSingleTapUp(int index, MarkerItem item) {
    // The cast expects every item in this layer to be a BikeParkingMarker; returning true marks
    // the tap as consumed.
    bus.post(new OnParkingSelectedEvent(((BikeParkingMarker) item).bikeParking));
    return true;
  }

  @Override
  public boolean onItemLongPress(int index, MarkerItem item) {
    return false;
  }
}
