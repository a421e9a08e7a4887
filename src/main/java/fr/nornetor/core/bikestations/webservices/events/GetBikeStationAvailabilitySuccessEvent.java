package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStation;

/**
 * Carries the station once its availability has been updated.
 */
public class GetBikeStationAvailabilitySuccessEvent {

    public BikeStation station;

    public GetBikeStationAvailabilitySuccessEvent(BikeStation station) {
        this.station = station;
    }

}
