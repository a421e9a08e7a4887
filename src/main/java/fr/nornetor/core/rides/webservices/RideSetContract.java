/*
 * Describes the ride set web service for Retrofit: one asynchronous GET filtered by a west, east,
 * north and south bounding box, with the result passed to the callback.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.rides.webservices.payloads.RideSetListPayload;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RideSetContract {

    @GET("/api/v1/ridesets")
    void getRideSetsInBounds(@Query("west") final Double west,
                          @Query("east") final Double east,
                          @Query("north") final Double north,
                          @Query("south") final Double south,
                          Callback<RideSetListPayload> callback);
}
