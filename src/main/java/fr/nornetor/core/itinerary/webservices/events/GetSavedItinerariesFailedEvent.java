package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Failure event for the saved itineraries request; it only passes the ClientFailure up to ClientFailureEvent.
 */
public class GetSavedItinerariesFailedEvent extends ClientFailureEvent {

    public GetSavedItinerariesFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
