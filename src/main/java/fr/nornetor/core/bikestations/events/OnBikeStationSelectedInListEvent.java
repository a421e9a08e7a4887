package fr.nornetor.core.bikestations.events;

import fr.nornetor.core.bikestations.BikeStation;

/**
 * Carries the station picked in the list, as the list holds it.
 */
public class OnBikeStationSelectedInListEvent {

    public BikeStation station;

    public OnBikeStationSelectedInListEvent(BikeStation station) {
        this.station = station;
    }

}
