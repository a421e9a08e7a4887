/*
 * Label layer for the given vector tile layer, unchanged except for a fixed sortable weight of 19,
 * shared with GeoBuildingLayer.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.map.Map;

public class GeoLabelLayer extends LabelLayer implements SortableLayer {

  public GeoLabelLayer(Map map, VectorTileLayer tileLayer) {
    super(map, tileLayer);
  }

  @Override
  public int getSortableWeight() {
    return 19;
  }
}
