package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.List;

/**
 * Client loading saved itineraries by route id.
 * Provide a callback to handle the result.
 *
 */
public interface SavedItineraryClient {

    /**
     * Fetches saved itineraries for the given route ids; results and failures arrive through the
     * callback.
     */
    public void loadSavedItineraries(List<String> routeIds, final NornetorCallback<List<SavedItinerary>> callback);

}
