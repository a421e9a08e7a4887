package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.pois.PoiCategory;

import java.util.List;

/**
 * Carries the converted POI categories; the list reference is kept as given.
 */
public class GetPoiCategoriesSuccessEvent {

    public List<PoiCategory> poiCategories;

    public GetPoiCategoriesSuccessEvent(List<PoiCategory> poiCategories) {
        this.poiCategories = poiCategories;
    }

}
