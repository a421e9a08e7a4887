/*
 * Bus event carrying the ClientFailure, posted when fetching POIs fails for a request made without
 * a callback.
 */
package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Get POIs failed event.
 */
public class GetPoisFailedEvent extends ClientFailureEvent {

    public GetPoisFailedEvent(ClientFailure clientFailure) {
        super(clientFailure);
    }
}
