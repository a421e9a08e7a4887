/*
 * Declares the REST endpoints for a user's places in Retrofit's annotation style, and the client
 * builds its implementation from it. Every path sits under /api/v1/users/{UserId}/places, with
 * {UserPlaceId} naming one place. POST creates, PUT replaces and DELETE removes, while the two
 * GETs read the whole list or one place. Each method returns void and answers asynchronously
 * through the supplied Callback.
 */
package fr.nornetor.core.userplaces.webservices;

import fr.nornetor.core.userplaces.webservices.payloads.UserPlaceListPayload;
import fr.nornetor.core.userplaces.webservices.payloads.UserPlacePayload;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface UserPlaceContract {

    @GET("/api/v1/users/{UserId}/places")
    void getUserPlaces(@Path("UserId") String userId,
                       Callback<UserPlaceListPayload> callback);

    @GET("/api/v1/users/{UserId}/places/{UserPlaceId}")
    void getUserPlace(@Path("UserId") String userId,
                      @Path("UserPlaceId") String userPlaceId,
                      Callback<UserPlacePayload> callback);

    @POST("/api/v1/users/{UserId}/places")
    void createUserPlace(@Path("UserId") String userId,
                         @Body UserPlacePayload userPlacePayload,
                         Callback<UserPlacePayload> callback);

    @PUT("/api/v1/users/{UserId}/places/{UserPlaceId}")
    void updateUserPlace(@Path("UserId") String userId,
                         @Path("UserPlaceId") String userPlaceId,
                         @Body UserPlacePayload userPlacePayload,
                         Callback<UserPlacePayload> callback);

    /**
     * Typed as a raw Response because no body is parsed from the reply.
     */
    @DELETE("/api/v1/users/{UserId}/places/{UserPlaceId}")
    void deleteUserPlace(@Path("UserId") String userId,
                         @Path("UserPlaceId") String userPlaceId,
                         Callback<Response> callback);
}
