/*
 * Collects the options of an itinerary query and assembles them through a nested Builder, the only
 * way in since the constructor is private. Field defaults ask for instructions, elevations and
 * geometry and leave singleResult false. The Builder adds empty waypoints, transport modes [BIKE]
 * and fresh bike details. Call order matters: bikeType(BSS) appends PEDESTRIAN to the current mode
 * list, so a later transportModes call replaces that list and drops it.
 */
package fr.nornetor.core.itinerary;

import com.google.common.collect.Lists;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.user.ItineraryBikeType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ItineraryRequest {
    public List<GeoAddress> waypoints;
    public boolean instructions = true;
    public List<ItineraryTransportMode> transportModes;
    public DateTime datetimeOfDeparture;
    public DateTime datetimeOfArrival;
    public boolean elevations = true;
    public boolean geometry = true;
    public boolean singleResult = false;
    public ItineraryRequestBikeDetails bikeDetails;

    private ItineraryRequest() {
    }

    public static class Builder {

        ItineraryRequest request;

        public Builder() {
            request = new ItineraryRequest();
            request.geometry = true;
            request.waypoints = new ArrayList<>();
            // Guava's newArrayList gives a mutable list, which bikeType needs for its add.
            request.transportModes = Lists.newArrayList(ItineraryTransportMode.BIKE);
            request.bikeDetails = new ItineraryRequestBikeDetails();

        }

        /**
         * Copies the caller's list, so that a later bikeType(BSS) adds PEDESTRIAN to this
         * request's modes alone.
         */
        public ItineraryRequest.Builder transportModes(List<ItineraryTransportMode> transportModes) {
            request.transportModes = new ArrayList<>(transportModes);
            return this;
        }

        public ItineraryRequest.Builder bikeType(ItineraryBikeType bikeType) {
            request.bikeDetails.bikeType = bikeType;
            // Adds PEDESTRIAN with no duplicate check, so calling bikeType(BSS) twice lists it
            // twice.
            if (bikeType == ItineraryBikeType.BSS) {
                request.transportModes.add(ItineraryTransportMode.PEDESTRIAN);
            }
            return this;
        }

        public ItineraryRequest.Builder averageSpeed(int averageSpeed) {
            request.bikeDetails.averageSpeed = averageSpeed;
            return this;
        }

        public ItineraryRequest.Builder profile(ItineraryBikeProfile profile) {
            request.bikeDetails.profile = profile;
            return this;
        }

        /**
         * Copies the elements into a new list, replacing any waypoints set before; a null argument
         * throws NullPointerException from the loop.
         */
        public ItineraryRequest.Builder geoAddresses(List<GeoAddress> geoAddresses) {
            request.waypoints = new ArrayList<>();
            for (GeoAddress geoAddress : geoAddresses) {
                request.waypoints.add(geoAddress);
            }
            return this;
        }

        /**
         * Returns the builder's own instance, so builder calls made after build still change it.
         */
        public ItineraryRequest build() {
            return request;
        }
    }

}
