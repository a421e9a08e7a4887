package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.rides.Ride;

import java.util.List;

/**
 * Carries the converted rides; the list reference is kept as given.
 */
public class GetRidesSuccessEvent {

    public List<Ride> rides;

    public GetRidesSuccessEvent(List<Ride> rides) {
        this.rides = rides;
    }

}
