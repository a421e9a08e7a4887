package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.pois.Poi;

import java.util.List;

/**
 * Carries the converted POIs; the list reference is kept as given.
 */
public class GetPoisSuccessEvent {

    public List<Poi> pois;

    public GetPoisSuccessEvent(List<Poi> pois) {
        this.pois = pois;
    }

}
