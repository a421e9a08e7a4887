package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Indicates that the web service request to GET the Rides failed
 */
public class GetRidesFailedEvent extends ClientFailureEvent
{
    /**
     * Constructor.
     *
     * @param failureType Type of failure.
     */
    public GetRidesFailedEvent(ClientFailure failureType)
    {
        // The failure type is passed unchanged to ClientFailureEvent; this class adds no state of
        // its own.
        super(failureType);
    }
}
