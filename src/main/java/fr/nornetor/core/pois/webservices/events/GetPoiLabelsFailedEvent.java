/*
 * Bus event carrying the ClientFailure, posted when fetching POI labels fails for a request made
 * without a callback.
 */
package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Get POI labels failed event.
 */
public class GetPoiLabelsFailedEvent extends ClientFailureEvent {

    public GetPoiLabelsFailedEvent(ClientFailure clientFailure) {
        super(clientFailure);
    }
}
