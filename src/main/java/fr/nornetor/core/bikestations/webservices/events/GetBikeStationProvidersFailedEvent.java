/*
 * Event for a failed request for bike station providers; it passes the ClientFailure straight to
 * ClientFailureEvent.
 */
package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetBikeStationProvidersFailedEvent extends ClientFailureEvent
{
	public GetBikeStationProvidersFailedEvent(ClientFailure failure) {
		super(failure);
	}
}
