/*
 * Building layer over the given vector tile layer that only adds a fixed sortable weight of 19,
 * the same as GeoLabelLayer.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.map.Map;

public class GeoBuildingLayer extends BuildingLayer implements SortableLayer {

  public GeoBuildingLayer(Map map, VectorTileLayer tileLayer) {
    super(map, tileLayer);
  }

  @Override
  public int getSortableWeight() {
    return 19;
  }
}
