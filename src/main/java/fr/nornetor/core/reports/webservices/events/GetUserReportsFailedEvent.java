/*
 * Wraps the ClientFailure from a failed user-report fetch and forwards it as is to
 * ClientFailureEvent.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetUserReportsFailedEvent extends ClientFailureEvent {

    public GetUserReportsFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
