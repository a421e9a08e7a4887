/*
 * Describes the ride web service for Retrofit: each method issues a GET and passes the parsed
 * payload asynchronously to the given callback instead of returning it.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.rides.webservices.payloads.RideListPayload;
import fr.nornetor.core.rides.webservices.payloads.RideThemeListPayload;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RideContract {

    @GET("/api/v1/rides")
    void getRidesInBounds(@Query("west") final Double west,
                 @Query("east") final Double east,
                 @Query("north") final Double north,
                 @Query("south") final Double south,
                 Callback<RideListPayload> callback);

    /**
     * Uses the same path as getRidesInBounds but sends no query parameters.
     */
    @GET("/api/v1/rides")
    void getRides(Callback<RideListPayload> callback);

    @GET("/api/v1/ride_themes")
    void getThemes(Callback<RideThemeListPayload> callback);
}
