/*
 * Path layer for the main pedestrian itinerary, drawn as a stippled line textured with a dot
 * pattern asset. The stroke and the stipple use the same resource colour, and the layer reports
 * sortable weight 11 like the bike itinerary.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;
import org.oscim.renderer.bucket.TextureItem;

public class MainPedestrianItineraryLayer extends PathLayer implements SortableLayer {
  private Context context;

  public MainPedestrianItineraryLayer(Context context, Map map) {
    super(map, 2131689617);
    this.context = context;

    TextureItem textureItem = new TextureItem(CanvasAdapter.getBitmapAsset("", "patterns/dot.png"));
    // Mipmaps let the dot texture be sampled at smaller sizes without heavy aliasing.
    textureItem.mipmap = true;

    // The stroke width of 10 is passed as is, without the dpi scaling that the bike itinerary
    // layer applies.
    setStyle(
            Style.builder()
                    .stippleColor(context.getResources().getColor(2131689617))
                    .stipple(25)
                    .stippleWidth(1.0f)
                    .texture(textureItem)
                    .strokeWidth(10.0f)
                    .strokeColor(context.getResources().getColor(2131689617))
                    .fixed(true)
                    .randomOffset(false)
                    .build());
  }

  @Override
  public int getSortableWeight() {
    return 11;
  }
}
