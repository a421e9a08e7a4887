package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

import java.util.List;

/**
 * Asks the map to show calculated itineraries.
 */
public class ShowItinerariesEvent {

	public List<Itinerary> itineraries;

	// ---

	public ShowItinerariesEvent(List<Itinerary> itineraries) {
		this.itineraries = itineraries;
	}
}
