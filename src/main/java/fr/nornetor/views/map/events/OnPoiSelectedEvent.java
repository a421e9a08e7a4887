package fr.nornetor.views.map.events;

import fr.nornetor.core.pois.Poi;

/**
 * Carries the POI the user selected.
 */
public class OnPoiSelectedEvent {

	public Poi poi;

	// ---

	public OnPoiSelectedEvent(Poi poi) {
		this.poi = poi;
	}
}
