/*
 * Stores POI labels in bulk and reads them back by id.
 */
package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.pois.PoiLabel;

import java.util.List;

public interface PoiLabelRepository {

    void save(List<PoiLabel> poiLabels);

    List<PoiLabel> getFromIds(Long[] ids);
}
