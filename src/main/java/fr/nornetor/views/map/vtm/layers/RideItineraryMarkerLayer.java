/*
 * Marker layer for a ride's step markers, with weight 13, that handles its own item gestures.
 * Tapping a RideStepMarker opens RideSteps.dialog with this layer's context, bus and Picasso
 * loader and the tapped step. A long press is not handled.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import com.squareup.picasso.Picasso;

import fr.nornetor.views.rides.utils.RideSteps;

import javax.inject.Inject;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class RideItineraryMarkerLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {

    @Inject protected Picasso imageLoader;

    public RideItineraryMarkerLayer(Context context, Map map) {
        super(context, map, 13);
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Items of any other type are ignored, but the tap is still reported as handled by
        // returning true.
        if (item instanceof RideStepMarker)
            RideSteps.dialog(context, bus, imageLoader, ((RideStepMarker) item).rideStep);
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
