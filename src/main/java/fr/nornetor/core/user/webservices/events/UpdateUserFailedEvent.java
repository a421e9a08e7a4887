/*
 * Wraps the ClientFailure posted when updateUser, called without a callback, gets a null user or
 * its unretried request fails.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Event send when updating user failed 
 *
 */
public class UpdateUserFailedEvent extends ClientFailureEvent {

	public UpdateUserFailedEvent(ClientFailure clientFailure) {
		super(clientFailure);
	}
}
