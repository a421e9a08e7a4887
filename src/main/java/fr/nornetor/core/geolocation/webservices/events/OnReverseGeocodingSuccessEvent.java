package fr.nornetor.core.geolocation.webservices.events;

import fr.nornetor.core.engine.GeoAddress;

/**
 * Carries the address found for the requested coordinates.
 */
public class OnReverseGeocodingSuccessEvent {

    public GeoAddress geoAddress;

    public OnReverseGeocodingSuccessEvent(GeoAddress geoAddress) {
        this.geoAddress = geoAddress;
    }

}
