package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.rides.RideSet;

import java.util.List;

/**
 * Carries the converted ride sets; the list reference is kept as given.
 */
public class GetRideSetsSuccessEvent {

    public List<RideSet> rideSets;

    public GetRideSetsSuccessEvent(List<RideSet> rideSets) {
        this.rideSets = rideSets;
    }

}
