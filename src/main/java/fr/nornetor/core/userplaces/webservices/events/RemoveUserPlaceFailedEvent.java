/*
 * Signals that removing a user place failed, passing the ClientFailure unchanged to the
 * ClientFailureEvent base constructor so handlers can react to it.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class RemoveUserPlaceFailedEvent extends ClientFailureEvent
{
    /**
     * Constructor
     * @param clientFailure Failure raised
     */
    public RemoveUserPlaceFailedEvent(ClientFailure clientFailure)
    {
        super(clientFailure);
    }
}
