/*
 * Event carrying the address the user selected in a public field.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;

public class OnAddressSelectedEvent {

	public GeoAddress geoAddress;

	// ---

	public OnAddressSelectedEvent(GeoAddress geoAddress) {
		this.geoAddress = geoAddress;
	}
}
