/*
 * Wraps the ClientFailure of a failed comment-list fetch; the superclass constructor receives it
 * without any change.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetReportCommentsFailedEvent extends ClientFailureEvent {

    public GetReportCommentsFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
