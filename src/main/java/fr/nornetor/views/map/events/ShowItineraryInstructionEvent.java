package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoPoint;

/**
 * Asks the map to show the point of an itinerary instruction.
 */
public class ShowItineraryInstructionEvent {

	public GeoPoint geoPoint;

	// ---

	public ShowItineraryInstructionEvent(GeoPoint geoPoint) {
		this.geoPoint = geoPoint;
	}
}
