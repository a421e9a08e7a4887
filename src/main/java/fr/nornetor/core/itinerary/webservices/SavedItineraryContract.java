/*
 * Retrofit interface with two asynchronous GET endpoints for saved itineraries. Both methods
 * return void and deliver their parsed payload, or an error, through the given Callback.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryListPayload;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryPayload;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SavedItineraryContract {

    /**
     * Each id in the list is sent as its own repeated ids[] query parameter.
     */
    @GET("/api/v2/saved_itinerary")
    void getSavedItineraries(@Query("ids[]") List<String> ids, Callback<SavedItineraryListPayload> callback);

    /**
     * The id is substituted into the URL path, so a single itinerary comes back as one payload.
     */
    @GET("/api/v2/saved_itinerary/{id}")
    void getSavedItinerary(@Path("id") String id, Callback<SavedItineraryPayload> callback);
}
