/*
 * Builds the body of an itinerary calculation request from a domain ItineraryRequest. It converts
 * each waypoint GeoAddress into a waypoint payload, formats both date-times as strings through
 * DateTimePayload, and copies the transport modes and bike details.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;

import java.util.List;

@SuppressWarnings("unused")
public class ItineraryRequestPayload {

    public String datetimeOfArrival;

    public String datetimeOfDeparture;

    public ItineraryWaypointListPayload waypoints;

    public List<ItineraryTransportMode> transportModes;

    public ItineraryRequestBikeDetailsPayload bikeDetails;

    public static ItineraryRequestPayload fromItineraryRequest(ItineraryRequest i) {
        ItineraryRequestPayload p = new ItineraryRequestPayload();

        // The waypoint list is always created, so a request without waypoints still carries an
        // empty list rather than null.
        p.waypoints = new ItineraryWaypointListPayload();
        if (i.waypoints != null) {
            for (GeoAddress a : i.waypoints) {
                // Waypoints keep the request's order, since the first and last entries are the
                // trip's ends.
                p.waypoints.add(new ItineraryWaypointPayload(a));
            }
        }

        p.datetimeOfArrival = DateTimePayload.fromDateTime(i.datetimeOfArrival);
        p.datetimeOfDeparture = DateTimePayload.fromDateTime(i.datetimeOfDeparture);

        // The list reference is shared with the request, so later changes to the request's list
        // show up here.
        p.transportModes = i.transportModes;

        // bikeDetails is converted without a null check, so the request must carry bike details or
        // this throws NullPointerException.
        p.bikeDetails = ItineraryRequestBikeDetailsPayload.fromItineraryRequestBikeDetails(i.bikeDetails);

        return p;
    }

    @Override
    public String toString() {
        return "ItineraryRequestPayload{" +
                "datetimeOfArrival='" + datetimeOfArrival + '\'' +
                ", datetimeOfDeparture='" + datetimeOfDeparture + '\'' +
                ", waypoints=" + waypoints +
                ", transportModes=" + transportModes +
                ", bikeDetails=" + bikeDetails +
                '}';
    }
}
