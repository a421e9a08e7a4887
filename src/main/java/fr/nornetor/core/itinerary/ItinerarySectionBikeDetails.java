/*
 * Bike-specific data of one itinerary section; ItinerarySection returns its distances, elevations
 * and instructions when the section's mode is BIKE, and ItinerarySegment.fromSection reads those
 * instructions through it.
 */
package fr.nornetor.core.itinerary;

import fr.nornetor.core.user.ItineraryBikeType;

import java.util.Arrays;
import java.util.List;

public class ItinerarySectionBikeDetails {
    public String direction;
    public ItineraryDistances distances;
    public List<ItineraryElevation> elevations;
    public List<ItineraryInstruction> instructions;
    public ItineraryBikeProfile profile;
    public int[] stepsIndices;
    public ItineraryBikeStations bikeStations;
    public int verticalGain;
    public int averageSpeed;
    public ItineraryBikeType bikeType;

    public ItinerarySectionBikeDetails() {
    }

    /**
     * bikeStations, averageSpeed and bikeType are not printed.
     */
    @Override
    public String toString() {
        return "ItineraryBikeDetails{" +
                ", direction='" + direction + '\'' +
                ", distances=" + distances +
                ", elevations=" + elevations +
                ", instructions=" + instructions +
                ", profile=" + profile +
                ", stepsIndices=" + Arrays.toString(stepsIndices) +
                ", verticalGain=" + verticalGain +
                '}';
    }
}
