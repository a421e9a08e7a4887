/*
 * Has no fields or methods, so its class alone is the whole message.
 */
package fr.nornetor.core.account.webservices.events;

public class OnLogoutSuccessEvent {

}
