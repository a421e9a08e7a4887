/*
 * A ClientFailureEvent subtype for failed registrations; its constructor hands the given
 * ClientFailure straight to the superclass.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnRegistrationFailedEvent extends ClientFailureEvent {

  public OnRegistrationFailedEvent(ClientFailure clientFailure) {
    super(clientFailure);
  }

}
