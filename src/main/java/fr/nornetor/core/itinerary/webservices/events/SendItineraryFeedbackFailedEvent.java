package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Failure event for sending an itinerary feedback; it only passes the ClientFailure up to ClientFailureEvent.
 */
public class SendItineraryFeedbackFailedEvent extends ClientFailureEvent {

    public SendItineraryFeedbackFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
