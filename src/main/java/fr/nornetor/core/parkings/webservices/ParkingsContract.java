/*
 * Declares the Retrofit GET request for bike parkings within a box; results arrive asynchronously
 * through the final Callback argument, so the method returns nothing.
 */
package fr.nornetor.core.parkings.webservices;

import fr.nornetor.core.parkings.webservices.payloads.BikeParkingListPayload;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Bike parkings service contract
 */
public interface  ParkingsContract{

    /**
     * Each bound becomes its own query parameter, for example
     * /api/v1/parkings?west=..&east=..&north=..&south=..
     */
    @GET("/api/v1/parkings")
    void getParkingsInBounds( @Query("west") Double west,
                                          @Query("east") Double east,
                                          @Query("north") Double north,
                                          @Query("south") Double south,
                                          Callback<BikeParkingListPayload> bikeParkingListPayload);

}
