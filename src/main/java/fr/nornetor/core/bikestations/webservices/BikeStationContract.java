/*
 * Declares the version 1 HTTP endpoints for stations, availabilities and providers as a Retrofit
 * interface. RestAdapter.create turns it into the proxy that BikeStationClientRetrofit calls, and
 * each method's Callback receives the parsed payload asynchronously.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationProviderListPayload;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BikeStationContract {

    @GET("/api/v1/bikestations")
    void getStations(Callback<BikeStationListPayload> response);

    @GET("/api/v1/bikestations")
    void getStationsInBounds(@Query("west") Double west, @Query("east") Double East, @Query("north") Double north, @Query("south") Double south, Callback<BikeStationListPayload> callback);

    @GET("/api/v1/bikestationsavailabilities/{stationId}")
    void getStationAvailabilities(@Path("stationId") String id, Callback<BikeStationAvailabilityPayload> callback);
    
    @GET("/api/v1/bikestationsavailabilities")
    void getStationListAvailabilities(@Query("ids[]") List<String> ids, Callback<BikeStationAvailabilityListPayload> callback);

    /**
     * Uses the same path as the list query, but filters by a bounding box sent as four query
     * parameters.
     */
    @GET("/api/v1/bikestationsavailabilities")
    void getStationsAvailabilities(@Query("west") Double west, @Query("east") Double East, @Query("north") Double north, @Query("south") Double south, Callback<BikeStationAvailabilityListPayload> callback);

    @GET("/api/v1/bikestationsproviders")
    void getProviders(Callback<BikeStationProviderListPayload> response);
    
}
