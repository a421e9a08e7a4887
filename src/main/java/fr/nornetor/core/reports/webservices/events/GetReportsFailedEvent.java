/*
 * Wraps the ClientFailure from a failed report fetch and forwards it untouched to the
 * ClientFailureEvent superclass.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetReportsFailedEvent extends ClientFailureEvent {

    public GetReportsFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
