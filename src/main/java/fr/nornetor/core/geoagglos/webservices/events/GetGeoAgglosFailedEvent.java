/*
 * Bus event carrying the ClientFailure of a list request, posted when the caller passed no
 * callback.
 */
package fr.nornetor.core.geoagglos.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetGeoAgglosFailedEvent extends ClientFailureEvent
{
    public GetGeoAgglosFailedEvent(ClientFailure clientFailure)
    {
        super(clientFailure);
    }
}
