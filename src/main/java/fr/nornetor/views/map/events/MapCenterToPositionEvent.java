/*
 * Event asking the map to center on an address, optionally zooming in; a bare point is wrapped in
 * a GeoAddress and zoomIn defaults to false.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

public class MapCenterToPositionEvent {
	public GeoAddress geoAddress;
	public boolean zoomIn = false;

	// ---

	public MapCenterToPositionEvent(GeoAddress geoAddress, boolean zoomIn) {
		this.geoAddress = geoAddress;
		this.zoomIn = zoomIn;
	}

	public MapCenterToPositionEvent(GeoAddress geoAddress) {
		this(geoAddress, false);
	}

	public MapCenterToPositionEvent(GeoPoint geoPoint) {
		this(new GeoAddress(geoPoint));
	}
}
