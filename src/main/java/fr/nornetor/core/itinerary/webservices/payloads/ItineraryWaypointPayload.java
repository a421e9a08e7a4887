/*
 * Two-way waypoint payload. The constructor builds it from a GeoAddress for outgoing requests, and
 * toGeoAddress rebuilds a GeoAddress from a response. On the way back, a title equal to a specific
 * string resource also flags the address as the user's location.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import com.google.common.base.Strings;

import fr.nornetor.core.engine.GeoAddress;

public class ItineraryWaypointPayload {

    public String title;
    public double latitude;
    public double longitude;

    public ItineraryWaypointPayload(GeoAddress geoAddress) {
        // The title is read through getTitle with a null argument, so no Context is needed when
        // building request payloads.
        this.title = geoAddress.getTitle(null);
        this.latitude = geoAddress.getLatitude();
        this.longitude = geoAddress.getLongitude();
    }

    public GeoAddress toGeoAddress(Context context) {
        // The address keeps the title exactly as received, even when it is then flagged as the
        // user's location.
        GeoAddress geoAddress = new GeoAddress(this.title, this.latitude, this.longitude);

        // A null or empty title skips the resource comparison, so such waypoints are never
        // flagged.
        if (!Strings.isNullOrEmpty(this.title)) {
            // Handle position title: a title matching this string resource marks the address as "MyLocation"

            if (this.title.equals(context.getString(2131296418))) {
                geoAddress.setAsMyLocation();
            }
        }

        return geoAddress;
    }

    @Override
    public String toString() {
        return "GeoAddressPayload{" +
                "title='" + title + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
