/*
 * Bus event carrying the list of itineraries returned by a successful itinerary calculation.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.itinerary.Itinerary;

import java.util.List;

public class ItineraryCalculateSuccessEvent {

    public List<Itinerary> itineraries;

    public ItineraryCalculateSuccessEvent(List<Itinerary> itineraries) {
        this.itineraries = itineraries;
    }
}
