package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Failure event for the bike stations availabilities request; it only passes the ClientFailure up to ClientFailureEvent.
 */
public class GetBikeStationsAvailabilitiesFailedEvent extends ClientFailureEvent {

    public GetBikeStationsAvailabilitiesFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
