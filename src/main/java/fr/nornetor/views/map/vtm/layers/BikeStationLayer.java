/*
 * Marker layer for bike stations. A single tap goes to the NornetorMapView.Listener if one was
 * supplied, and otherwise is posted as an OnBikeStationSelectedEvent on the bus; long presses are
 * not handled.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class BikeStationLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
  private NornetorMapView.Listener listener;

  public BikeStationLayer(Context context, Map map, NornetorMapView.Listener listener) {
    super(context, map, 18);

    this.listener = listener;

    setOnItemGestureListener(this);
  }

  @Override
  public boolean onItemSingleTapUp(int index, MarkerItem item) {
    if (listener != null) {
      // The listener gets only the station id turned into a String, while the bus event carries
      // the whole BikeStation.
      listener.onBikeStationSelected(((BikeStationMarker)item).bikeStation.id+"");
    } else {
      bus.post(new OnBikeStationSelectedEvent(((BikeStationMarker) item).bikeStation));
    }
    return true;
  }

  @Override
  public boolean onItemLongPress(int index, MarkerItem item) {
    return false;
  }

}
