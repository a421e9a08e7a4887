package fr.nornetor.core.account.webservices.payload;

/**
 * JSON body of the registration request.
 */
public class RegistrationNornetorPayload {

    public String email;
    public String password;

}
