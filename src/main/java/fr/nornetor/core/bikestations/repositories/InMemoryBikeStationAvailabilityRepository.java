/*
 * Holds the latest availability of each bike station in a map keyed by station id, in memory, and
 * copies it onto station objects on request. A newer entry for the same id replaces the older one.
 * A station with no entry gets null passed to its updateAvailability.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryBikeStationAvailabilityRepository implements BikeStationAvailabilityRepository {

    private static InMemoryBikeStationAvailabilityRepository instance;

    public static InMemoryBikeStationAvailabilityRepository getInstance(Context context) {
        if (instance == null)
            instance = new InMemoryBikeStationAvailabilityRepository(context);

        return instance;
    }

    /**
     * Kept only in memory, so the map starts empty whenever an instance is created.
     */
    private Map<Long, BikeStationAvailability> availabilities = new HashMap<>();

    public InMemoryBikeStationAvailabilityRepository(Context context) {}

    @Override
    public void update(BikeStationAvailability availability) {
        // Null is ignored; an existing entry with the same id is overwritten.
        if (availability != null)
            this.availabilities.put(availability.id, availability);
    }

    @Override
    public void update(List<BikeStationAvailability> availabilityList) {
        if (availabilityList != null) {
            // Within one list, a later item replaces an earlier one with the same id.
            for (BikeStationAvailability availability : availabilityList)
                availabilities.put(availability.id, availability);
        }
    }

    public BikeStationAvailability get(long id) {
        return availabilities.get(id);
    }

    @Override
    public void addAvailabilitiesToStations(List<BikeStation> stations) {
        if (stations != null) {
            // Stations without an entry receive null from get; BikeStation.updateAvailability
            // decides what that means.
            for (BikeStation s : stations)
                s.updateAvailability(get(s.id));
        }
    }

    @Override
    public void addAvailabilitiesToStation(BikeStation station) {
        if (station != null)
            station.updateAvailability(get(station.id));
    }
}
