/*
 * Wraps the ClientFailure posted when deleteAccount, called without a callback, finds no cached
 * user or its request fails without further retry.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Event send when deleting account failed 
 *
 */
public class OnRemoveAccountFailedEvent extends ClientFailureEvent {

	public OnRemoveAccountFailedEvent(ClientFailure clientFailure) {
		super(clientFailure);
	}
}
