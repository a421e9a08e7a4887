/*
 * Payload for one end of a bike trip's station data, turned into ItineraryBikeStationFromTo by
 * copying both fields.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryBikeStationFromTo;

@SuppressWarnings("unused")
public class ItineraryBikeStationFromToPayload {

    public long near[];
    public long selected;

    public ItineraryBikeStationFromTo toItineraryBikeStationFromTo() {
        ItineraryBikeStationFromTo itineraryBikeStationFromTo = new ItineraryBikeStationFromTo();
        // This assigns the array reference, so the payload and the domain object share one array.
        itineraryBikeStationFromTo.near = this.near;
        itineraryBikeStationFromTo.selected = this.selected;
        return itineraryBikeStationFromTo;
    }
}
