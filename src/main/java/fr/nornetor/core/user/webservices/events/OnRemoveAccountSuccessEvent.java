/*
 * Has no fields, so it carries no detail beyond its type.
 */
package fr.nornetor.core.user.webservices.events;

public class OnRemoveAccountSuccessEvent {

}
