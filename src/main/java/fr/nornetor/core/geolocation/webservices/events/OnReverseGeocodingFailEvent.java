package fr.nornetor.core.geolocation.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Failure event for reverse geocoding; it only passes the ClientFailure up to ClientFailureEvent.
 */
public class OnReverseGeocodingFailEvent extends ClientFailureEvent {

    public OnReverseGeocodingFailEvent(ClientFailure failure) {
        super(failure);
    }

}
