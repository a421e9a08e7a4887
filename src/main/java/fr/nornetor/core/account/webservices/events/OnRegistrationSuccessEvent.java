package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.user.User;

/**
 * Carries the user created by a successful registration.
 */
public class OnRegistrationSuccessEvent {

    public User user;

    public OnRegistrationSuccessEvent(User user) {
        this.user = user;
    }

}
