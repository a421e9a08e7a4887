/*
 * Event carrying a map zoom level in a public field.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.map.MapZoomLevel;

public class ZoomOnMapEvent {
	public MapZoomLevel zoom;

	// ---

	public ZoomOnMapEvent(MapZoomLevel zoom) {
		this.zoom = zoom;
	}
}
