package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.User;

/**
 * Carries the user returned by the server once updated.
 */
public class UpdateUserSuccessEvent {

    public User user;

    public UpdateUserSuccessEvent(User user) {
        this.user = user;
    }

}
