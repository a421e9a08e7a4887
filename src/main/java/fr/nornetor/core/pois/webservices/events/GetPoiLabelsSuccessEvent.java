package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.pois.PoiLabel;

import java.util.List;

/**
 * Carries the converted POI labels; the list reference is kept as given.
 */
public class GetPoiLabelsSuccessEvent {

    public List<PoiLabel> poiLabels;

    public GetPoiLabelsSuccessEvent(List<PoiLabel> poiLabels) {
        this.poiLabels = poiLabels;
    }

}
