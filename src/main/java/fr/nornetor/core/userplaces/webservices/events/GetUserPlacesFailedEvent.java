/*
 * Signals a failed fetch of user places, passing the ClientFailure unchanged to the
 * ClientFailureEvent base constructor so handlers can tell this failure apart by type.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetUserPlacesFailedEvent extends ClientFailureEvent
{

    /**
     * Constructor
     * @param clientFailure Failure raised
     */
    public GetUserPlacesFailedEvent(ClientFailure clientFailure)
    {
        super(clientFailure);
    }

}
