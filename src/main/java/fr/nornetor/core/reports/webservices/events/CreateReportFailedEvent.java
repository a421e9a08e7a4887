/*
 * Wraps the ClientFailure from a failed report creation and hands it straight to the
 * ClientFailureEvent constructor.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class CreateReportFailedEvent extends ClientFailureEvent {

    public CreateReportFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
