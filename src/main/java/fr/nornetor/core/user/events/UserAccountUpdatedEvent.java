package fr.nornetor.core.user.events;

/**
 * When user account have been updated
 */
public class UserAccountUpdatedEvent {

}
