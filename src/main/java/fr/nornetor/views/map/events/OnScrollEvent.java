package fr.nornetor.views.map.events;

/**
 * The map has scrolled, by the user's hand or not.
 */
public class OnScrollEvent {

	public boolean isUserScroll;

	// ---

	public OnScrollEvent(boolean isUserScroll) {
		this.isUserScroll = isUserScroll;
	}
}
