/*
 * Wraps the ClientFailure posted on the AppBus when getUserAccount, called without a callback,
 * fails with no further retry.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Event send when requesting user account failed 
 *
 */
public class GetUserFailedEvent extends ClientFailureEvent {

	public GetUserFailedEvent(ClientFailure clientFailure) {
		super(clientFailure);
	}
}
