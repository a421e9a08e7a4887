package fr.nornetor.core.bikestations;

import org.joda.time.DateTime;

/**
 * Live state of one station, kept in memory only; id is the station's id.
 */
public class BikeStationAvailability {

    public Long id;

    public int capacity;

    public int availableBikes;

    public int availablePlaces;

    public BikeStation.Status status;

    public DateTime updated;

}
