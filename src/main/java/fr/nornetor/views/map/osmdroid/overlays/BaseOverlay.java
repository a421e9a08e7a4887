/*
 * Base map overlay that injects its event bus from the context's graph, registers on it at
 * construction and unregisters on detach.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public abstract class BaseOverlay extends Overlay{

    @Inject
    protected AppBus bus;

    public BaseOverlay(Context context) {
        super(context);
        // Injection must come before register, because bus is null until then.
        GraphRetriever.from(context).inject(this);
        bus.register(this);
    }

    @Override
    public void onDetach(MapView mapView) {
        bus.unregister(this);
        super.onDetach(mapView);
    }
}
