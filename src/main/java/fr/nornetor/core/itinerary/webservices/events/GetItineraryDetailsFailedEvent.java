/*
 * Bus event posted when fetching itinerary details fails; it carries the ClientFailure through
 * ClientFailureEvent.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetItineraryDetailsFailedEvent extends ClientFailureEvent {

    public GetItineraryDetailsFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
