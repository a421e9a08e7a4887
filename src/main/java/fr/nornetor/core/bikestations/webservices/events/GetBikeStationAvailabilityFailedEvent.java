package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Failure event for the single station availability request; it only passes the ClientFailure up to ClientFailureEvent.
 */
public class GetBikeStationAvailabilityFailedEvent extends ClientFailureEvent {

    public GetBikeStationAvailabilityFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
