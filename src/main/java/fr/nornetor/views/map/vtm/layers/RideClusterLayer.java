/*
 * Marker layer for rides, with weight 13, that acts as its own gesture listener. Tapping a marker
 * posts an OnRideSelectedEvent with that marker's ride on the bus. A long press returns false, so
 * it is passed on.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnRideSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class RideClusterLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {

    public RideClusterLayer(Context context, Map map) {
        super(context, map, 13);
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Items must be RideClusterMarker instances, because this cast is not checked.
        bus.post(new OnRideSelectedEvent(((RideClusterMarker) item).ride));
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
