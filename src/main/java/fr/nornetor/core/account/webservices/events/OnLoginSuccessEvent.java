package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.user.User;

/**
 * Carries the user returned by a successful login.
 */
public class OnLoginSuccessEvent {

    public User user;

    public OnLoginSuccessEvent(User user) {
        this.user = user;
    }

}
