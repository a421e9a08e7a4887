package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

/**
 * Carries the converted user places; the list reference is kept as given.
 */
public class GetUserPlacesSuccessEvent {

    public List<UserPlace> userPlaces;

    public GetUserPlacesSuccessEvent(List<UserPlace> userPlaces) {
        this.userPlaces = userPlaces;
    }

}
