package fr.nornetor.views.map.events;

/**
 * The map has zoomed to a new level.
 */
public class OnZoomEvent {

	public int zoomLevel;

	// ---

	public OnZoomEvent(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}
}
