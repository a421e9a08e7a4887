/*
 * Registers a new account from an email and password; success hands the created User to the
 * callback.
 */
package fr.nornetor.core.account.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;

public interface RegistrationClient {

    void registerWithNornetor(String email, String password, NornetorCallback<User> callback);
}
