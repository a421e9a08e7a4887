package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.List;

/**
 * Carries the converted availabilities; the list reference is kept as given.
 */
public class GetBikeStationsAvailabilitiesSuccessEvent {

    public List<BikeStationAvailability> availabilities;

    public GetBikeStationsAvailabilitiesSuccessEvent(List<BikeStationAvailability> availabilities) {
        this.availabilities = availabilities;
    }

}
