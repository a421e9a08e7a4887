/*
 * Scale bar layer that wraps the given MapScaleBar and reports sortable weight 100, the highest
 * among the layers here.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.map.Map;
import org.oscim.scalebar.MapScaleBar;
import org.oscim.scalebar.MapScaleBarLayer;

public class GeoScaleBar extends MapScaleBarLayer implements SortableLayer {

  public GeoScaleBar(final Map map, MapScaleBar mapScaleBar) {
    super(map, mapScaleBar);
  }

  @Override
  public int getSortableWeight() {
    return 100;
  }
}
