package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;

/**
 * Carries the address a search made from the map has found.
 */
public class SearchAddressForMapResultEvent {

	public GeoAddress geoAddress;

	// ---

	public SearchAddressForMapResultEvent(GeoAddress geoAddress) {
		this.geoAddress = geoAddress;
	}
}
