/*
 * Maps a web-service itinerary payload onto a SavedItinerary by copying only its id, and renders
 * that id for logging.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.itinerary.SavedItinerary;

public class SavedItineraryPayload
{

    // region Variables
    public String id;
    // endregion

    // region Methods
    public SavedItinerary toSavedItinerary(Context context)
    {
        SavedItinerary result = new SavedItinerary();
        result.id = id;

        return result;
    }


    @Override
    public String toString()
    {
        return "ItineraryPayload{" +
                "id='" + id + '\'' +
                '}';
    }
    // endregion
}
