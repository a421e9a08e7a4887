/*
 * Groups the station choices at the departure and arrival ends.
 */
package fr.nornetor.core.itinerary;

public class ItineraryBikeStations {

    public ItineraryBikeStationFromTo from;

    public ItineraryBikeStationFromTo to;
}
