/*
 * Pedestrian-specific details of one itinerary section, decoded by Gson from the section's raw
 * details JSON when the mode is PEDESTRIAN. It has the same shape as the bike details minus bike
 * type, profile and stations. Conversion copies the simple fields, converts distances only when
 * present, and parses the elevation and instruction grids with the section index.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.itinerary.ItinerarySectionPedestrianDetails;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryElevations;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryInstructions;

import java.util.Arrays;

public class ItinerarySectionPedestrianDetailsPayload {

    public String direction;

    public ItineraryDistancesPayload distances;

    public int averageSpeed;

    public String[][] elevations;

    public String[][] instructions;

    public int[] stepsIndices;

    public int verticalGain;

    /**
     * indiceSection is the section's zero-based position, forwarded by ItinerarySectionPayload so
     * parsing matches the bike path.
     */
    public ItinerarySectionPedestrianDetails toItineraryPedestrianDetails(Context context, int indiceSection) {
        ItinerarySectionPedestrianDetails p = new ItinerarySectionPedestrianDetails();

        p.direction = this.direction;
        // A missing distances block leaves null rather than throwing.
        p.distances = distances != null ? this.distances.toItineraryDistances(context) : null;
        p.elevations = ItineraryElevations.parse(this.elevations, indiceSection);
        p.instructions = ItineraryInstructions.parse(context, this.instructions, indiceSection);
        p.averageSpeed = this.averageSpeed;
        // The steps array reference is shared with the payload, not copied.
        p.stepsIndices = this.stepsIndices;
        p.verticalGain = this.verticalGain;

        return p;
    }


    @Override
    public String toString() {
        // The output starts with a leading ", " before direction.
        return "ItineraryBikeDetailsPayload{" +
                ", direction='" + direction + '\'' +
                ", distances=" + distances +
                ", averageSpeed=" + averageSpeed +
                ", elevations=" + Arrays.toString(elevations) +
                ", instructions=" + Arrays.toString(instructions) +
                ", stepsIndices=" + Arrays.toString(stepsIndices) +
                ", verticalGain=" + verticalGain +
                '}';
    }
}
