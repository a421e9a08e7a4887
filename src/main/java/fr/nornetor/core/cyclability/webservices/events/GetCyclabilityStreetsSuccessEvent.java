package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityStreet;

import java.util.List;

/**
 * Carries the streets found around the requested point.
 */
public class GetCyclabilityStreetsSuccessEvent {

    public List<CyclabilityStreet> streets;

    public GetCyclabilityStreetsSuccessEvent(List<CyclabilityStreet> streets) {
        this.streets = streets;
    }

}
