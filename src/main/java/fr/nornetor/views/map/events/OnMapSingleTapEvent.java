package fr.nornetor.views.map.events;

/**
 * A single tap on the map; a forced tap leaves the current panel whatever the mode.
 */
public class OnMapSingleTapEvent {

	public boolean isForced = false;

	// ---

	public OnMapSingleTapEvent() {
		// NO OP
	}

	public OnMapSingleTapEvent(boolean isForced) {
		this.isForced = isForced;
	}
}
