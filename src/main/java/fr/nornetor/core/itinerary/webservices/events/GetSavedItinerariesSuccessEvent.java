package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.List;

/**
 * Carries the converted saved itineraries; the list reference is kept as given.
 */
public class GetSavedItinerariesSuccessEvent {

    public List<SavedItinerary> savedItineraries;

    public GetSavedItinerariesSuccessEvent(List<SavedItinerary> savedItineraries) {
        this.savedItineraries = savedItineraries;
    }

}
