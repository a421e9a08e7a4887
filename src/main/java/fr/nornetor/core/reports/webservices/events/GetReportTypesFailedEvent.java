/*
 * Wraps the ClientFailure from a failed report-type fetch and passes it unchanged to
 * ClientFailureEvent.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetReportTypesFailedEvent extends ClientFailureEvent {

    public GetReportTypesFailedEvent(ClientFailure failure) {
        super(failure);
    }

}
