/*
 * Wraps the ClientFailure posted when updateUserParameters, called without a callback, gets null
 * parameters or its request fails, with no retry.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Event send when updating user parameters failed 
 *
 */
public class UpdateUserParametersFailedEvent extends ClientFailureEvent {

	public UpdateUserParametersFailedEvent(ClientFailure clientFailure) {
		super(clientFailure);
	}
}
