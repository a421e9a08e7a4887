/*
 * Wraps one UserPlace in an event; the constructor stores the reference without copying or
 * checking it.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Carries the place that was removed.
 */
public class RemoveUserPlaceSuccessEvent {

    public UserPlace userPlace;

    public RemoveUserPlaceSuccessEvent(UserPlace userPlace) {
        this.userPlace = userPlace;
    }

}
