package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.PoiCategory;

import java.util.ArrayList;
import java.util.List;

public class PoiCategoryListPayload extends ArrayList<PoiCategoryPayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<PoiCategory> toPoiCategories() {
        List<PoiCategory> results = new ArrayList<>(size());
        for (PoiCategoryPayload payload : this) {
            results.add(payload.toPoiCategory());
        }
        return results;
    }

}
