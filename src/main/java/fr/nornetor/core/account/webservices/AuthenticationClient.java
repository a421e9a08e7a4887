package fr.nornetor.core.account.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;

/**
 * Logs the user in and out. The Facebook and Google logins report through the bus only.
 */
public interface AuthenticationClient {

    void loginWithNornetor(String email, String password, NornetorCallback callback);

    void loginWithFacebook(String token);

    void loginWithGooglePlus(String token);

    void logout(NornetorCallback callback);
}
