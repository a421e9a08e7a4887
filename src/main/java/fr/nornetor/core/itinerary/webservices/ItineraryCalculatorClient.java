package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.ItineraryRequest;

import java.util.List;

/**
 * Client for itinerary calculation.
 * Provide a callback to handle the result or post an event.
 *
 */
public interface ItineraryCalculatorClient {

    // -------------------------------------------------------------------------
    //Calculate itinerary
    // -------------------------------------------------------------------------

    /**
     * Calculate an itinerary giving request and return a callback or post an event
     */
    public void calculateItinerary(ItineraryRequest request, NornetorCallback<List<Itinerary>> callback);

    /**
     * Calculate an itinerary giving request and post a AppBus event
     */
    public void calculateItinerary(ItineraryRequest request);

    // -------------------------------------------------------------------------
    // Get itinerary by id
    // -------------------------------------------------------------------------

    /**
     * Get itinerary details giving an id and return a callback or post an event.
     */
    public void getItineraryDetails(String id, NornetorCallback<Itinerary> callback);


    // -------------------------------------------------------------------------
    // Itinerary feedback
    // -------------------------------------------------------------------------

    /**
     * Send a feedback about an itinerary.
     */
    public void sendItineraryFeedback(Itinerary itinerary, String feedback, String email, NornetorCallback<ItineraryFeedback> callback);
}
