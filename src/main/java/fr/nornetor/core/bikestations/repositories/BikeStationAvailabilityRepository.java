/*
 * Stores station availability figures apart from the stations and merges them onto station
 * objects, singly or in lists, on request.
 */
package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.List;

public interface BikeStationAvailabilityRepository {

    void update(BikeStationAvailability availability);
    void update(List<BikeStationAvailability> availabilities);

    void addAvailabilitiesToStations(List<BikeStation> stations);
    void addAvailabilitiesToStation(BikeStation station);
}
