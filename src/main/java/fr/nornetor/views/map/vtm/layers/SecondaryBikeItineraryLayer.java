/*
 * Path layer for a secondary bike route: a solid line in the secondary ride colour, 5 wide at 160
 * dpi and scaled in proportion to screen density.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.R;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class SecondaryBikeItineraryLayer extends PathLayer implements SortableLayer {

    private Context context;

    public SecondaryBikeItineraryLayer(Context context, Map map) {
        super(map, R.color.default_secondary_ride_color);
        this.context = context;
        // For example, on a 320 dpi screen 5 * 320 / 160 gives a stroke width of 10.
        setStyle(Style.builder()
                .strokeWidth(5 * CanvasAdapter.dpi / 160)
                .strokeColor(context.getResources().getColor(R.color.default_secondary_ride_color))
                .build());
    }

    @Override
    public int getSortableWeight() {
        // Weight 10, lower than the 13 of the main ride itinerary.
        return 10;
    }
}
