/*
 * Declares the three asynchronous Retrofit endpoints for itineraries; each takes a
 * retrofit.Callback as its last argument and returns nothing, the reply arriving in that callback.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.webservices.payloads.ItineraryFeedbackPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryListPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryRequestPayload;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Itinerary calculator API contract
 *
 */
public interface ItineraryCalculatorContract {

    /**
     * Calculation and details use v2 paths while the feedback report uses v1; the four booleans
     * become query parameters such as geometry=true, and ItineraryRequestPayload is sent as the
     * body.
     */
    @POST("/api/v2/computedroutes")
    void calculateItinerary(
            @Query("geometry")
            boolean geometry,

            @Query("instructions")
            boolean instructions,

            @Query("elevations")
            boolean elevations,

            @Query("single_result")
            boolean singleResult,

            @Body
            ItineraryRequestPayload body,

            retrofit.Callback<ItineraryListPayload> callback
    );


    @GET("/api/v2/computedroutes/{id}")
    void getItineraryDetails(@Path("id") String id, retrofit.Callback<ItineraryPayload> callback);


    @POST("/api/v1/computedroutes/{id}/reports")
    void sendItineraryFeedback(@Path("id") String id, @Body ItineraryFeedbackPayload body, retrofit.Callback<ItineraryFeedbackPayload> callback);
}
