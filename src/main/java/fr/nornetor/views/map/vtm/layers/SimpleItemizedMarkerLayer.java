/*
 * Base itemized marker layer shared by the POI, ride and ride step layers. It holds a context and
 * a sort weight chosen by the caller, and injects the app bus that subclasses use to post
 * selection events.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.oscim.backend.canvas.Bitmap;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.map.Map;

public class SimpleItemizedMarkerLayer extends ItemizedLayer<MarkerItem> implements SortableLayer {

    @Inject protected AppBus bus;
    protected Context context;
    protected int sortableWeight;

    public SimpleItemizedMarkerLayer(Context context, Map map, int weight) {
        // The default symbol has no bitmap, so items need their own marker; every marker class
        // shown here sets one with setMarker.
        super(map, new MarkerSymbol((Bitmap) null,MarkerSymbol.HotspotPlace.BOTTOM_CENTER));
        this.context = context;
        this.sortableWeight = weight;
        // Injection runs in the base constructor, so bus is already set when any subclass
        // constructor body runs.
        GraphRetriever.from(context).inject(this);
    }

    @Override public int getSortableWeight() { return sortableWeight; }

}
