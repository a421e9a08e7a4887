package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.rides.RideTheme;

import java.util.List;

/**
 * Carries the converted ride themes; the list reference is kept as given.
 */
public class GetRideThemesSuccessEvent {

    public List<RideTheme> rideThemes;

    public GetRideThemesSuccessEvent(List<RideTheme> rideThemes) {
        this.rideThemes = rideThemes;
    }

}
