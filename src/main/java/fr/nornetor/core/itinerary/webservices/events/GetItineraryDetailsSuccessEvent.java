/*
 * Bus event carrying the Itinerary returned by a successful itinerary details fetch.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.itinerary.Itinerary;

public class GetItineraryDetailsSuccessEvent {

    public Itinerary itinerary;

    public GetItineraryDetailsSuccessEvent(Itinerary itinerary) {
        this.itinerary = itinerary;
    }
}
