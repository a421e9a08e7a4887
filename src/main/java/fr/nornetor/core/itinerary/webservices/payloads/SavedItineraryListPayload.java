/*
 * JSON array of saved-itinerary payloads returned by the saved itinerary endpoint. It converts
 * them into domain SavedItinerary objects and prints them for logging.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved itineraries read from API server
 */
public class SavedItineraryListPayload extends ArrayList<SavedItineraryPayload> {


    /**
     * Each entry converts itself through toSavedItinerary, so the result has one item per payload
     * entry in response order; an empty array gives an empty list.
     */
    public List<SavedItinerary> toSavedItineraries(Context context) {
        List<SavedItinerary> savedItineraries = new ArrayList<>();

        int order = 0;
        // Unlike the itinerary and section lists, no order is assigned to the converted items.
        for (SavedItineraryPayload p : this) {
            SavedItinerary savedItinerary = p.toSavedItinerary(context);
            savedItineraries.add(savedItinerary);

            order++;
        }

        return savedItineraries;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("SavedItineraryListPayload{");

        for (SavedItineraryPayload p : this) {
            // Each element is followed by ", ", so the last one also gets a trailing separator.
            sb.append(p.toString() + ", ");
        }

        sb.append("}");

        return sb.toString();
    }
}
