/*
 * Path layer for a ride's route, drawn as a solid line in the default ride colour. Its stroke
 * width scales with screen density.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.R;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class RideItineraryLayer extends PathLayer implements SortableLayer {

    private Context context;

    public RideItineraryLayer(Context context, Map map) {
        // The superclass receives the colour resource id; setStyle below then applies the resolved
        // colour and width.
        super(map, R.color.default_ride_color);
        this.context = context;
        // 5 * dpi / 160 gives a width of 5 at 160 dpi and 15 at 480 dpi.
        setStyle(Style.builder()
                .strokeWidth(5 * CanvasAdapter.dpi / 160)
                .strokeColor(context.getResources().getColor(R.color.default_ride_color))
                .build());
    }

    @Override
    public int getSortableWeight() {
        return 13;
    }
}
