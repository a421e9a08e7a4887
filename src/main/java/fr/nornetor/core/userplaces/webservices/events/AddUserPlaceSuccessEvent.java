package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Carries the place returned by the server once created.
 */
public class AddUserPlaceSuccessEvent {

    public UserPlace userPlace;

    public AddUserPlaceSuccessEvent(UserPlace userPlace) {
        this.userPlace = userPlace;
    }

}
