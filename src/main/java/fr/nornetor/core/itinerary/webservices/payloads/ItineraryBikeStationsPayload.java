/*
 * Payload holding the from and to station data of a bike section, converted into
 * ItineraryBikeStations.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryBikeStations;

@SuppressWarnings("unused")
public class ItineraryBikeStationsPayload {

    public ItineraryBikeStationFromToPayload from;

    public ItineraryBikeStationFromToPayload to;

    public ItineraryBikeStations toItineraryBikeStations() {
        ItineraryBikeStations b = new ItineraryBikeStations();

        // Each side is converted only when present; a side missing from the response stays null
        // instead of throwing.
        b.from = from != null ? this.from.toItineraryBikeStationFromTo() : null;
        b.to = to != null ? this.to.toItineraryBikeStationFromTo() : null;

        return b;
    }
}
