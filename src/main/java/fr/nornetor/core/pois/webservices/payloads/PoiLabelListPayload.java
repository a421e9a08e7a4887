package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.PoiLabel;

import java.util.ArrayList;
import java.util.List;

public class PoiLabelListPayload extends ArrayList<PoiLabelPayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<PoiLabel> toPoiLabels() {
        List<PoiLabel> results = new ArrayList<>(size());
        for (PoiLabelPayload payload : this) {
            results.add(payload.toPoiLabel());
        }
        return results;
    }

}
