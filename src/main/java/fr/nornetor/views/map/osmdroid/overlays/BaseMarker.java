/*
 * Base map marker that fills its bus and image loader from the context's injection graph,
 * registers itself on the bus, and unregisters when the map detaches it.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import com.squareup.picasso.Picasso;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public abstract class BaseMarker extends Marker {

    @Inject
    protected AppBus bus;
    @Inject
    protected Picasso imageLoader;

    protected Context context;

    public BaseMarker(MapView mapView, Context context) {
        super(mapView);
        this.context = context;
        // Injection must come before register, because bus stays null until then.
        GraphRetriever.from(context).inject(this);
        bus.register(this);
    }

    @Override
    public void onDetach(MapView mapView) {
        bus.unregister(this);
        super.onDetach(mapView);
    }
}
