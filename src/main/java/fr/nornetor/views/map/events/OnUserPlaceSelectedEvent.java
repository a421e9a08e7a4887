package fr.nornetor.views.map.events;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Carries the id of the user place the user selected; the subscriber fills userPlace.
 */
public class OnUserPlaceSelectedEvent {

	public String userPlaceId;
	public UserPlace userPlace;

	// ---

	public OnUserPlaceSelectedEvent(String userPlaceId) {
		this.userPlaceId = userPlaceId;
	}
}
