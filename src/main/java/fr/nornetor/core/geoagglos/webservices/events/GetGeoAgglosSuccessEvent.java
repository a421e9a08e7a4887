package fr.nornetor.core.geoagglos.webservices.events;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

/**
 * Carries the converted agglos; the list reference is kept as given.
 */
public class GetGeoAgglosSuccessEvent {

    public List<GeoAgglo> geoAgglos;

    public GetGeoAgglosSuccessEvent(List<GeoAgglo> geoAgglos) {
        this.geoAgglos = geoAgglos;
    }

}
