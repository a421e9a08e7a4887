/*
 * Wraps a ClientFailure and hands it unchanged to ClientFailureEvent, so listeners can tell this
 * failure apart from other subclasses by its type.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetMyCyclabilityRatingsFailedEvent extends ClientFailureEvent {

    public GetMyCyclabilityRatingsFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
