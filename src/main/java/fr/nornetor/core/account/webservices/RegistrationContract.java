/*
 * Declares the registration endpoint: a POST whose body is the email and password payload,
 * answered with a UserPayload plus the UserId and Authorization headers that
 * RegistrationClientRetrofit reads.
 */
package fr.nornetor.core.account.webservices;

import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.user.webservices.payloads.UserPayload;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Registration web service client.
 */
public interface RegistrationContract {
    @POST("/api/v1/register")
    void registerWithNornetor(@Body RegistrationNornetorPayload payload, Callback<UserPayload> callback);

}
