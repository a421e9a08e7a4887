package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStation;

import java.util.List;

/**
 * Carries the converted stations; the list reference is kept as given.
 */
public class GetBikeStationsSuccessEvent {

    public List<BikeStation> stations;

    public GetBikeStationsSuccessEvent(List<BikeStation> stations) {
        this.stations = stations;
    }

}
