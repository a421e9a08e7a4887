/*
 * Event carrying the ClientFailure of a failed report-comment creation, passed unchanged to the
 * ClientFailureEvent superclass.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class CreateReportCommentFailedEvent extends ClientFailureEvent {

    public CreateReportCommentFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
