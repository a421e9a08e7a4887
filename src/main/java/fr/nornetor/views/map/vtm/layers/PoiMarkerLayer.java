/*
 * Marker layer for POIs, with weight 19, that acts as its own gesture listener. A single tap posts
 * an OnPoiSelectedEvent carrying the tapped marker's POI on the injected bus. A long press returns
 * false, so it is left to other handlers.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnPoiSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class PoiMarkerLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {

    public PoiMarkerLayer(Context context, Map map) {
        super(context, map, 19);
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // The cast requires every item in this layer to be a PoiMarker; any other item would throw
        // ClassCastException.
        bus.post(new OnPoiSelectedEvent(((PoiMarker) item).poi));
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
