/*
 * Bus event posted when an itinerary calculation fails; it carries the ClientFailure through
 * ClientFailureEvent.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class ItineraryCalculateFailedEvent extends ClientFailureEvent {

    public ItineraryCalculateFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
