/*
 * Path layer for a secondary walking route. It is drawn as a stippled, textured line in the
 * secondary ride colour instead of a solid stroke.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.R;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;
import org.oscim.renderer.bucket.TextureItem;

public class SecondaryPedestrianItineraryLayer extends PathLayer implements SortableLayer {

    private Context context;

    public SecondaryPedestrianItineraryLayer(Context context, Map map) {
        super(map, R.color.default_secondary_ride_color);
        this.context = context;
        // Loads the dot pattern asset used as the line texture; mipmapping is turned on so the
        // texture can be sampled at smaller sizes.
        TextureItem ti = new TextureItem(CanvasAdapter.getBitmapAsset("", "patterns/dot.png"));
        ti.mipmap = true;

        // The stroke width of 10 is used as is; unlike the solid itinerary layers, it is not
        // scaled by CanvasAdapter.dpi.
        setStyle(Style.builder().stippleColor(context.getResources().getColor(R.color.default_secondary_ride_color))
                .stipple(25)
                .stippleWidth(1)
                .texture(ti)
                .strokeWidth(10)
                .strokeColor(context.getResources().getColor(R.color.default_secondary_ride_color))
                .fixed(true)
                .randomOffset(false).build());
    }

    @Override
    public int getSortableWeight() {
        // Same weight as the secondary bike layer.
        return 10;
    }
}
