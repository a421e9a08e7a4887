/*
 * Describes one leg of an itinerary: timing, geometry points, waypoints and transport mode, with
 * mode-specific data in bikeDetails or pedestrianDetails. The getters for instructions, distances
 * and elevations pick the details object matching transportMode and return null for any other
 * mode, a null mode included. Bounds are computed from geometry on first request and then cached.
 */
package fr.nornetor.core.itinerary;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

import org.joda.time.DateTime;

public class ItinerarySection {
    public int order;
    public DateTime estimatedDatetimeOfArrival;
    public DateTime estimatedDatetimeOfDeparture;
    public int duration;
    public List<GeoPoint> geometry;
    private Bounds bounds;
    public ItineraryTransportMode transportMode;
    public List<GeoAddress> waypoints;
    public int[] waypointsIndices;
    public ItinerarySectionBikeDetails bikeDetails;
    public ItinerarySectionPedestrianDetails pedestrianDetails;

    public ItinerarySection() {
    }

    @Override
    public String toString() {
        // Prints bikeDetails when set, otherwise pedestrianDetails, both under the bikeDetails
        // label.
        return "ItinerarySection{" +
                "order=" + order +
                ", estimatedDatetimeOfArrival=" + estimatedDatetimeOfArrival +
                ", estimatedDatetimeOfDeparture=" + estimatedDatetimeOfDeparture +
                ", duration=" + duration +
                ", geometry=" + geometry +
                ", transportMode=" + transportMode +
                ", waypoints=" + waypoints +
                ", bikeDetails=" + (bikeDetails != null ? bikeDetails : (pedestrianDetails != null ? pedestrianDetails : null)) +
                '}';
    }

    public List<ItineraryInstruction> getInstructions() {
        // The details object matching transportMode must be non-null, since its field is read
        // directly.
        if (transportMode == ItineraryTransportMode.BIKE) {
            return bikeDetails.instructions;
        } else if (transportMode == ItineraryTransportMode.PEDESTRIAN) {
            return pedestrianDetails.instructions;
        } else {
            return null;
        }
    }

    /**
     * Built from geometry once and kept, so later changes to geometry are not reflected in the
     * returned bounds.
     */
    public Bounds getBounds() {
        if (bounds == null) {
            bounds = new Bounds(geometry);
        }
        return bounds;
    }

    public ItineraryDistances getDistances() {
        if (transportMode == ItineraryTransportMode.BIKE) {
            return bikeDetails.distances;
        } else if (transportMode == ItineraryTransportMode.PEDESTRIAN) {
            return pedestrianDetails.distances;
        } else {
            return null;
        }
    }

    public List<ItineraryElevation> getElevations() {
        if (transportMode == ItineraryTransportMode.BIKE) {
            return bikeDetails.elevations;
        } else if (transportMode == ItineraryTransportMode.PEDESTRIAN) {
            return pedestrianDetails.elevations;
        } else {
            return null;
        }
    }

}
