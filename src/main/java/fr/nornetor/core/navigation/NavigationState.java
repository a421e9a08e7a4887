package fr.nornetor.core.navigation;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.GeoLocationHistory;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySegment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * This class describes the current state of the navigation.<br/>
 * It is returned by {@link NavigationGuideManager#getStateFromGeoPoint(GeoPoint)} for a position of the user.
 */
public class NavigationState {

    /**
     * The geolocation of the user
     */
    public GeoPoint realLocation;

    /**
     * Projection of {@link #realLocation} location on the route
     */
    public GeoPoint projectedLocation;

    /**
     * Right when this NavigationState was refreshed
     */
    public DateTime created;

    /**
     * This boolean tells if the current location is too far away from the itinerary.
     */
    public boolean isTooFar = false;

    /**
     * Remaining distances along the route. The voice manager compares distanceToNextSection with
     * 100 and speaks distanceToNextInstruction through Distances.formatForVoice.
     */
    public double distanceToNextInstruction;
    public double distanceToNextSection;
    public double distanceToArrival;
    /**
     * Formatted by Durations.format for the start-of-trip sentence.
     */
    public long timeToArrival;

    /**
     * Null on the last section; readers check it before use.
     */
    public ItinerarySection nextSection = null;
    public ItinerarySection currentSection;
    public ItinerarySegment currentSegment;
    public ItineraryInstruction currentInstruction;
    public ItineraryInstruction previousInstruction;
    public ItineraryInstruction nextInstruction;

    /**
     * When true, the voice manager treats currentInstruction as the arrival and names any other
     * direction before the end-of-trip sentence.
     */
    public boolean isLastInstruction;

    public GeoLocationHistory lastGeoLocationHistory;

    public DateTime estimatedDateTimeOfArrival;

    public Itinerary itinerary;

    public List<Itinerary> nearOptionalItineraries = new ArrayList<>();
    public List<Itinerary> nearVariantItineraries = new ArrayList<>();

    @Override
    public String toString() {
        return "NavigationState{" +
                "distNextInst=" + this.distanceToNextInstruction +
                ", distNextSection=" + this.distanceToNextSection +
                ", distTotal=" + this.distanceToArrival +
                ", timeTotal=" + this.timeToArrival +
                ", geoHistory=" + this.lastGeoLocationHistory +
                ", isLastInstruction=" + this.isLastInstruction +
                ", isTooFar=" + this.isTooFar +
                ", instruction=" + this.currentInstruction +
                ", segment=" + this.currentSegment +
                ", currentSection=" + this.currentSection +
                ", nextSection=" + this.nextSection +
                ", projLocation=" + this.projectedLocation +
                ", estimatedTimeArrival=" + this.estimatedDateTimeOfArrival +
                "}";
    }

    /**
     * Builds an off-route state: only created, realLocation and projectedLocation are set.
     * Sections, instructions and lastGeoLocationHistory stay null, and distance and speed totals
     * skip such states.
     */
    public static NavigationState tooFar(GeoPoint pLocation) {
        NavigationState state = new NavigationState();
        state.created = new DateTime();
        state.realLocation = pLocation;
        state.projectedLocation = pLocation; // Not projected on the route
        state.isTooFar = true;
        return state;
    }
}
