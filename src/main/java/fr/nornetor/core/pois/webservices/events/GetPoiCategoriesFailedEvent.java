/*
 * Bus event carrying the ClientFailure, posted when fetching POI categories fails for a request
 * made without a callback.
 */
package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Get POI categories failed event.
 */
public class GetPoiCategoriesFailedEvent extends ClientFailureEvent {

    public GetPoiCategoriesFailedEvent(ClientFailure clientFailure) {
        super(clientFailure);
    }
}
