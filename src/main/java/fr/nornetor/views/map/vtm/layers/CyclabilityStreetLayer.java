/*
 * Path layer that draws street lines in one resource colour, with a stroke of 5 * dpi / 160, which
 * is 5 dp or 10 px at 320 dpi. It reports a fixed sortable weight.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class CyclabilityStreetLayer extends PathLayer implements SortableLayer {
  private Context context;

  public CyclabilityStreetLayer(Context context, Map map) {
    super(map, 2131689617);
    this.context = context;

    setStyle(
            Style.builder().strokeWidth(5.0f * CanvasAdapter.dpi / 160.0f).strokeColor(context.getResources().getColor(2131689617))
                    .build());
  }

  @Override
  public int getSortableWeight() {
    return 13;
  }
}
