/*
 * Pedestrian counterpart of the bike details, without profile, stations or bike type;
 * ItinerarySection reads its distances, elevations and instructions when the mode is PEDESTRIAN.
 */
package fr.nornetor.core.itinerary;

import java.util.Arrays;
import java.util.List;

public class ItinerarySectionPedestrianDetails {
    public String direction;
    public ItineraryDistances distances;
    public List<ItineraryElevation> elevations;
    public List<ItineraryInstruction> instructions;
    public int[] stepsIndices;
    public int verticalGain;
    public int averageSpeed;

    public ItinerarySectionPedestrianDetails() {
    }

    /**
     * averageSpeed is not printed.
     */
    @Override
    public String toString() {
        return "ItineraryBikeDetails{" +
                ", direction='" + direction + '\'' +
                ", distances=" + distances +
                ", elevations=" + elevations +
                ", instructions=" + instructions +
                ", stepsIndices=" + Arrays.toString(stepsIndices) +
                ", verticalGain=" + verticalGain +
                '}';
    }
}
