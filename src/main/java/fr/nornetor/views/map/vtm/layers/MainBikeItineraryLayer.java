/*
 * Path layer for the main bike itinerary, drawn as a solid line in one resource colour and 5 dp
 * wide via 5 * dpi / 160. It reports sortable weight 11, the same as the pedestrian itinerary
 * layer.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class MainBikeItineraryLayer extends PathLayer implements SortableLayer {
  private Context context;

  public MainBikeItineraryLayer(Context context, Map map) {
    super(map, 2131689617);
    this.context = context;

    setStyle(
            Style.builder().strokeWidth(5.0f * CanvasAdapter.dpi / 160.0f).strokeColor(context.getResources().getColor(2131689617))
                    .build());
  }

  @Override
  public int getSortableWeight() {
    return 11;
  }
}
