/*
 * Wraps one UserPlace in an event; the constructor stores the reference without copying or
 * checking it.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Carries the place as updated.
 */
public class UpdateUserPlaceSuccessEvent {

    public UserPlace userPlace;

    public UpdateUserPlaceSuccessEvent(UserPlace userPlace) {
        this.userPlace = userPlace;
    }

}
