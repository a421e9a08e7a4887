package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * Carries the itinerary selected among those shown, with its position.
 */
public class ShowItinerariesSelectionEvent {

	public int position;
	public Itinerary itinerary;

	// ---

	public ShowItinerariesSelectionEvent(int position, Itinerary itinerary) {
		this.position = position;
		this.itinerary = itinerary;
	}
}
