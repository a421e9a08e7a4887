/*
 * Payload for one computed itinerary. toItinerary turns the date strings into date-times through
 * DateTimePayload and delegates distances, waypoints and sections to their own list payloads,
 * which cascade down to section details. The title object is passed through unchanged.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryTitle;

@SuppressWarnings("unused")
public class ItineraryPayload {

    public String id;

    public String estimatedDatetimeOfArrival;

    public String estimatedDatetimeOfDeparture;

    public ItineraryTitle title;

    public int duration;

    public ItineraryDistancesPayload distances;

    public ItineraryWaypointListPayload waypoints;

    public ItinerarySectionListPayload sections;

    /**
     * toItinerary does not copy this field; Itinerary.order is set from list position by
     * ItineraryListPayload.
     */
    public int order;

    public Itinerary toItinerary(Context context) {
        Itinerary i = new Itinerary();

        i.id = this.id;
        i.estimatedDatetimeOfArrival = DateTimePayload.toDateTime(estimatedDatetimeOfArrival);
        i.estimatedDatetimeOfDeparture = DateTimePayload.toDateTime(estimatedDatetimeOfDeparture);
        i.duration = duration;
        i.title = title;
        // distances, waypoints and sections are dereferenced without null checks, so the response
        // must contain all three or conversion throws NullPointerException.
        i.distances = this.distances.toItineraryDistances(context);
        i.waypoints = this.waypoints.toGeoAddresses(context);
        // Section conversion sets each section's order and index, which the bike and pedestrian
        // detail parsers use.
        i.sections = this.sections.toItinerarySections(context);

        return i;
    }

    @Override
    public String toString() {
        return "ItineraryPayload{" +
                "id='" + id + '\'' +
                ", eta='" + estimatedDatetimeOfArrival + '\'' +
                ", etd='" + estimatedDatetimeOfDeparture + '\'' +
                ", title=" + title +
                ", duration=" + duration +
                ", distances=" + distances +
                ", waypoints=" + waypoints +
                ", sections=" + sections +
                ", order=" + order +
                '}';
    }
}
