/*
 * Bus event carrying the ClientFailure from a failed bike parkings request, posted when the caller
 * supplied no callback.
 */
package fr.nornetor.core.parkings.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 Error event after the bike parkings request
 */
public class GetBikeParkingsFailedEvent extends ClientFailureEvent {

    public GetBikeParkingsFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
