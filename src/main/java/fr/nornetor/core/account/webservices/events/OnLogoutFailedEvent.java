/*
 * A ClientFailureEvent subtype for failed logouts; its constructor hands the given ClientFailure
 * straight to the superclass.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnLogoutFailedEvent extends ClientFailureEvent {

  public OnLogoutFailedEvent(ClientFailure failure) {
    super(failure);
  }

}
