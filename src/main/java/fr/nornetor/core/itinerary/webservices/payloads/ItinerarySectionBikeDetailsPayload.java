/*
 * Bike-specific details of one itinerary section. Gson decodes them from the section's raw details
 * JSON when the section's mode is BIKE. toItineraryBikeDetails copies the simple fields. It
 * converts distances and bike stations only when present. The raw elevation and instruction string
 * grids go to ItineraryElevations.parse and ItineraryInstructions.parse together with the
 * section's index.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.itinerary.ItinerarySectionBikeDetails;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryElevations;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryInstructions;
import fr.nornetor.core.user.ItineraryBikeType;

import java.util.Arrays;

public class ItinerarySectionBikeDetailsPayload {

    public String direction;

    public ItineraryDistancesPayload distances;

    public ItineraryBikeType bikeType;

    public int averageSpeed;

    /**
     * Kept as rows of strings as received; the section index is needed to interpret them, so
     * parsing waits until conversion.
     */
    public String[][] elevations;

    public String[][] instructions;

    public ItineraryBikeProfile profile;

    public int[] stepsIndices;

    public int verticalGain;

    public ItineraryBikeStationsPayload bikeStations;


    /**
     * indiceSection is the section's zero-based position in the itinerary, passed down from
     * ItinerarySectionListPayload through ItinerarySectionPayload.
     */
    public ItinerarySectionBikeDetails toItineraryBikeDetails(Context context, int indiceSection) {
        ItinerarySectionBikeDetails b = new ItinerarySectionBikeDetails();

        b.direction = this.direction;
        // A missing distances block gives null on the domain object instead of a
        // NullPointerException.
        b.distances = distances != null ? this.distances.toItineraryDistances(context) : null;
        b.elevations = ItineraryElevations.parse(this.elevations, indiceSection);
        // Context is passed on because instruction parsing may need resources, unlike elevation
        // parsing.
        b.instructions = ItineraryInstructions.parse(context, this.instructions, indiceSection);
        b.profile = this.profile;
        b.bikeType = this.bikeType;
        b.averageSpeed = this.averageSpeed;
        // The array reference is shared, not copied.
        b.stepsIndices = this.stepsIndices;
        b.verticalGain = this.verticalGain;
        b.bikeStations = bikeStations != null ? this.bikeStations.toItineraryBikeStations() : null;

        return b;
    }

    @Override
    public String toString() {
        // The output starts with a leading ", " before direction, as in
        // "ItineraryBikeDetailsPayload{, direction='...'".
        return "ItineraryBikeDetailsPayload{" +
                ", direction='" + direction + '\'' +
                ", distances=" + distances +
                ", bikeType=" + bikeType +
                ", averageSpeed=" + averageSpeed +
                ", elevations=" + Arrays.toString(elevations) +
                ", instructions=" + Arrays.toString(instructions) +
                ", profile=" + profile +
                ", stepsIndices=" + Arrays.toString(stepsIndices) +
                ", verticalGain=" + verticalGain +
                ", bikeStations=" + bikeStations +
                '}';
    }
}
