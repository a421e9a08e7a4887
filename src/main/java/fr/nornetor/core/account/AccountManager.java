package fr.nornetor.core.account;

import fr.nornetor.core.user.User;

/**
 * The connected user and the authorization token sent with each request.
 */
public interface AccountManager {

    boolean isAvailable();

    boolean isUserConnected();

    User getUser();

    void saveUser(User user);

    void unsetUser();

    String getAuthorizationToken();

    void saveAuthorizationToken(String token);
}
