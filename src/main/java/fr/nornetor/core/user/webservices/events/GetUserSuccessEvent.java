package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.User;

/**
 * Carries the user returned by the server.
 */
public class GetUserSuccessEvent {

    public User user;

    public GetUserSuccessEvent(User user) {
        this.user = user;
    }

}
