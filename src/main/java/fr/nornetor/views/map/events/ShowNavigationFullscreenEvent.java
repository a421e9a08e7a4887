/*
 * Event with no payload; only its type carries meaning.
 */
package fr.nornetor.views.map.events;

public class ShowNavigationFullscreenEvent {

	public ShowNavigationFullscreenEvent() {
	}
}
