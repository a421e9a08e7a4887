/*
 * A ClientFailureEvent subtype for failed logins; its constructor hands the given ClientFailure
 * straight to the superclass.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnLoginFailedEvent extends ClientFailureEvent {

  public OnLoginFailedEvent(ClientFailure clientFailure) {
    super(clientFailure);
  }

}
