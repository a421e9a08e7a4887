/*
 * Storage for saved itineraries: an emptiness test and a single-item insert.
 */
package fr.nornetor.core.itinerary.repositories;

import fr.nornetor.core.itinerary.SavedItinerary;

public interface SavedItineraryRepository {

    public boolean isEmpty();

    public void add(SavedItinerary savedItinerary);

}
