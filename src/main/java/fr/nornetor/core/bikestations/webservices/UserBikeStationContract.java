/*
 * Declares the version 2 per-user bike station endpoints for Retrofit: list, create and delete,
 * each under /api/v2/users/{UserId}/bike_stations, with the user id taken from the first argument.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationPayload;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface UserBikeStationContract {

    @GET("/api/v2/users/{UserId}/bike_stations")
    public void getUserBikeStations(@Path("UserId") String userId, Callback<UserBikeStationListPayload> callback);

    @POST("/api/v2/users/{UserId}/bike_stations")
    public void createUserBikeStation(@Path("UserId") String userId, @Body UserBikeStationPayload payload, Callback<UserBikeStationPayload> callback);

    /**
     * The station id is appended as a second path segment, and the callback receives the raw
     * Response because no body is parsed.
     */
    @DELETE("/api/v2/users/{UserId}/bike_stations/{UserBikeStationId}")
    public void deleteUserBikeStation(@Path("UserId") String userId, @Path("UserBikeStationId") String userBikeStationId, Callback<Response> callback);
}
