/*
 * One leg of an itinerary in a single transport mode. The details field stays raw JSON because its
 * shape depends on transportMode. During conversion it is decoded with Gson into the bike or the
 * pedestrian details payload and then converted. Modes other than BIKE and PEDESTRIAN leave both
 * detail fields unset. The geometry string is decoded into points through ItineraryGeometries.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryGeometries;

public class ItinerarySectionPayload {

    public ItineraryTransportMode transportMode;

    public String estimatedDatetimeOfArrival;

    public String estimatedDatetimeOfDeparture;

    public int duration;

    public String geometry;

    public ItineraryWaypointListPayload waypoints;

    public int[] waypointsIndices;

    /**
     * Left undecoded by the outer Gson pass so the second decode below can choose a class from
     * transportMode.
     */
    public JsonObject details;

    public ItinerarySection toItinerarySection(Context context, int indiceSection) {
        ItinerarySection s = new ItinerarySection();

        s.transportMode = this.transportMode;
        s.estimatedDatetimeOfArrival = DateTimePayload.toDateTime(this.estimatedDatetimeOfArrival);
        s.estimatedDatetimeOfDeparture = DateTimePayload.toDateTime(this.estimatedDatetimeOfDeparture);
        s.duration = this.duration;
        // Decodes the encoded geometry string into the section's shape.
        s.geometry = ItineraryGeometries.decode(this.geometry);
        // waypoints is dereferenced without a null check, so each section in the response must
        // list its waypoints.
        s.waypoints = this.waypoints.toGeoAddresses(context);
        s.waypointsIndices = this.waypointsIndices;

        if (this.transportMode == ItineraryTransportMode.BIKE) {
            // Gson returns null for a null JsonElement, so a BIKE section without details makes
            // the next line throw NullPointerException.
            ItinerarySectionBikeDetailsPayload bikeDetailsPayload = new Gson().fromJson(this.details, ItinerarySectionBikeDetailsPayload.class);
            s.bikeDetails = bikeDetailsPayload.toItineraryBikeDetails(context, indiceSection);
        } else if (this.transportMode == ItineraryTransportMode.PEDESTRIAN) {
            ItinerarySectionPedestrianDetailsPayload pedestrianDetailsPayload = new Gson().fromJson(this.details, ItinerarySectionPedestrianDetailsPayload.class);
            // The index is forwarded so pedestrian instructions and elevations are parsed the same
            // way as for bike sections.
            s.pedestrianDetails = pedestrianDetailsPayload.toItineraryPedestrianDetails(context, indiceSection);
        }

        return s;
    }
}
