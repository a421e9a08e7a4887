/*
 * JSON array of waypoint payloads that converts into GeoAddress objects in response order, one
 * address per entry.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.engine.GeoAddress;

import java.util.ArrayList;
import java.util.List;

public class ItineraryWaypointListPayload extends ArrayList<ItineraryWaypointPayload> {

    public List<GeoAddress> toGeoAddresses(Context context) {
        List<GeoAddress> geoAddresses = new ArrayList<>();

        for (ItineraryWaypointPayload p : this) {
            // Context is needed because a waypoint may be recognised as the user's own position by
            // comparing its title with a string resource.
            GeoAddress geoAddress = p.toGeoAddress(context);

            geoAddresses.add(geoAddress);
        }

        return geoAddresses;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ItineraryListPayload{");

        for (ItineraryWaypointPayload i : this) {
            // Each element is followed by ", ", including the last.
            sb.append(i.toString() + ", ");
        }

        sb.append("}");

        return sb.toString();
    }
}
