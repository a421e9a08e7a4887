package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoiListPayload extends ArrayList<PoiPayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<Poi> toPois() {
        List<Poi> results = new ArrayList<>(size());
        for (PoiPayload payload : this) {
            results.add(payload.toPoi());
        }
        return results;
    }

}
