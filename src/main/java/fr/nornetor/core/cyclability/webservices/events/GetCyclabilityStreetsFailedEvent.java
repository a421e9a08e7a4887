/*
 * Carries a ClientFailure unchanged to ClientFailureEvent, so listeners can tell this failure
 * apart from other failure events by its type.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetCyclabilityStreetsFailedEvent extends ClientFailureEvent {
    public GetCyclabilityStreetsFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
