/*
 * Declares the authentication endpoints for Retrofit. Each login is a POST that carries its
 * credential in the Authentication header with an unused string body, and is answered with a raw
 * Response so that callers can read its headers; logout is a DELETE.
 */
package fr.nornetor.core.account.webservices;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Authentication web service client.
 */
public interface AuthenticationContract {
    /**
     * Callers in AuthenticationClientRetrofit pass the Base64 of "email;password" here.
     */
    @POST("/api/v1/authentication/nornetor")
    void loginWithNornetor(@Header("Authentication") String authentication, @Body String unused,
                          Callback<Response> callback);

    @POST("/api/v1/authentication/facebook")
    void loginWithFacebook(@Header("Authentication") String authentication, @Body String unused,
                           Callback<Response> callback);

    @POST("/api/v1/authentication/google-plus")
    void loginWithGooglePlus(@Header("Authentication") String authentication, @Body String unused,
                             Callback<Response> callback);

    @POST("/api/v1/authentication/twitter")
    void loginWithTwitter(@Header("Authentication") String authentication, @Body String unused,
                          Callback<Response> callback);

    /**
     * Takes no header or body parameter, so this method does not pass the stored token.
     */
    @DELETE("/api/v1/authentication")
    void logout(Callback<Response> callback);
}
