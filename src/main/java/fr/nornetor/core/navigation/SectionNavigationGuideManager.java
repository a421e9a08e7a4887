/*
 * Tracks a position against one itinerary section using a spatial index of that section's
 * segments. prepareStartNavigation splits the chosen section into segments and loads them into a
 * quad tree. Later calls to getStateFromGeoPoint search that tree near the location and pick the
 * closest segment whose projection lies under 25 from it. They then build a NavigationState from
 * that segment, or a too-far state when none qualifies. The tree and segment list are shared
 * state, so prepareStartNavigation must run first; before that, both queries only log a warning.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegmentQuadTree;
import fr.nornetor.core.engine.GeoSegmentable;
import fr.nornetor.core.geolocation.history.GeoLocationHistory;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySegment;
import fr.nornetor.core.utils.Itineraries;

import java.util.List;

import org.joda.time.DateTime;

public class SectionNavigationGuideManager extends ItineraryNavigationGuideManager {

    /**
     * Shared instance handed out by getInstance; it is set on the first call and never replaced.
     */
    private static SectionNavigationGuideManager instance;
    /**
     * Index of the current section's segments, queried by bounds; null until
     * prepareStartNavigation runs.
     */
    protected GeoSegmentQuadTree quadTree;
    /**
     * Segments of the current section in the order fromSection returns them; generateState looks
     * them up by an instruction's geometryIndex.
     */
    protected List<ItinerarySegment> segments;

    /**
     * Returns the single instance of this class.
     * @param context context
     * @return the single instance of this class.
     */
    public static SectionNavigationGuideManager getInstance(Context context, GeoLocationHistoryRepository geoLocationHistoryRepository) {
        // Later calls return the instance built on the first call and ignore the context and
        // repository they pass.
        if(instance == null) {
            instance = new SectionNavigationGuideManager(context, geoLocationHistoryRepository);
        }
        return instance;
    }

    public SectionNavigationGuideManager(Context context, GeoLocationHistoryRepository geoLocationHistoryRepository) {
        super(context, geoLocationHistoryRepository);
    }

    /**
     * Replaces the current section, its segment list and the quad tree built over the section's
     * bounds, discarding the previous tree. Throws a RuntimeException when either argument is
     * null, leaving the earlier state as it was.
     */
    @Override
    protected void prepareStartNavigation(Itinerary itinerary, ItinerarySection section) {
        if (itinerary != null && section != null) {
            this.currentSection = section;
            this.segments = ItinerarySegment.fromSection(section);
            this.quadTree = new GeoSegmentQuadTree(section.getBounds());
            for (ItinerarySegment segment : this.segments) {
                this.quadTree.add((ItinerarySegment)segment);
            }
        } else {
            throw new RuntimeException("[QuadTreeNavigationGuideManager] prepareStartNavigation( itinerary or section is null )");
        }
    }

    /**
     * Returns null when no section has been prepared or the location is null. Returns a too-far
     * state when no segment lies near enough, and otherwise the state that generateState builds
     * from the chosen segment.
     */
    @Override
    public NavigationState getStateFromGeoPoint(GeoPoint location) {
        NavigationState state = null;
        if (this.quadTree == null) {
            Logs.warn(this, "quadTree == null");
        } else if (location == null) {
            Logs.warn(this, "location == null");
        } else {
            List<GeoSegmentable> nearestSegments = searchNearestSegments(location, quadTree);
            if(nearestSegments != null && !nearestSegments.isEmpty()) {
                // Candidates from the widening search are filtered again: only a segment whose
                // projection is under 25 from the point can be chosen, so this may be null even
                // for a non-empty list.
                ItinerarySegment nearestSegment = (ItinerarySegment)selectNearestSegment(location, nearestSegments);
                if(nearestSegment == null) {
                    state = NavigationState.tooFar(location);
                } else {
                    state = generateState(location, getCurrentItinerary(), getCurrentSection(), this.segments, nearestSegment);
                }
            } else {
                state = NavigationState.tooFar(location);
            }
        }
        return state;
    }

    /**
     * Answers whether the point lies under 250 from any indexed segment. It is false when no
     * section is prepared, when the point is null, or when the 250 search box finds nothing.
     */
    @Override
    public boolean isNavigationFromGeoPointPossible(GeoPoint geoPoint) {
        boolean result = false;
        if (this.quadTree == null) {
            Logs.warn(this, "quadTree == null");
        } else if (geoPoint == null) {
            Logs.warn(this, "location == null");
        } else {
            Bounds bounds = Bounds.fromGeoPoint(geoPoint, 250);
            List<GeoSegmentable> nearestSegments = this.quadTree.search(bounds);
            if (nearestSegments != null && nearestSegments.size() != 0) {
                result = false;
                for( GeoSegmentable nearestSegment : nearestSegments ) {
                    // Once one segment is close enough the result stays true, because the other
                    // branch keeps the previous value.
                    result = nearestSegment.getSegment().distanceTo(geoPoint) < 250.0 ? true : result;
                }
                Logs.debug(this, "result :" + result);
            } else {
                Logs.warn(this, "nearestSegments == null or empty");
            }
        }
        return result;
    }

    /**
     * Widens the search box around the point until it finds candidates. The size grows to 10, 20,
     * then 30 and stops after the third try, so the returned list may still be empty.
     */
    protected static List<GeoSegmentable> searchNearestSegments(GeoPoint pt, GeoSegmentQuadTree quadTree) {
        int size = 0;
        List<GeoSegmentable> nearestSegments = null;
        do {
            Bounds bounds = Bounds.fromGeoPoint(pt, size += 10);
            nearestSegments = quadTree.search(bounds);
        } while (nearestSegments.size() == 0 && size < 25);
        return nearestSegments;
    }

    /**
     * Returns the candidate with the smallest distance among those whose projected point is under
     * 25 from pt, or null when none passes that cut; each candidate is cast to ItinerarySegment.
     */
    protected static GeoSegmentable selectNearestSegment(GeoPoint pt, List<GeoSegmentable> geoSegmentables) {
        ItinerarySegment out = null;
        double bestDistance = Double.MAX_VALUE;
        for (GeoSegmentable segmentable : geoSegmentables) {
            if (segmentable.getSegment().project(pt).distanceTo(pt) < 25) {
                ItinerarySegment segment = (ItinerarySegment) segmentable;
                double dst = segment.getSegment().distanceTo(pt);
                if (dst < bestDistance) {
                    bestDistance = dst;
                    out = segment;
                }
            }
        }
        return out;
    }

    /**
     * Builds the full state for a point matched to selectedSegment: projected location, the
     * instructions around the segment's instruction index, remaining distances and time, the
     * arrival estimate and nearby itineraries. Any exception, such as an instruction index out of
     * range, is printed, and the partly filled state is still returned.
     */
    protected NavigationState generateState(GeoPoint realPoint, Itinerary itinerary, ItinerarySection section, List<ItinerarySegment> sectionSegments, ItinerarySegment selectedSegment) {
        NavigationState state = new NavigationState();
        try {
            List<ItineraryInstruction> instructions = section.getInstructions();
            state.created = new DateTime();
            GeoPoint projectedPoint = selectedSegment.getSegment().project(realPoint);
            state.projectedLocation = projectedPoint;
            state.realLocation = realPoint;
            state.itinerary = itinerary;
            state.currentSegment = selectedSegment;
            state.currentSection = this.currentSection;
            state.nextSection = getNextSection();
            state.currentInstruction = instructions.get(selectedSegment.instructionIndex);
            if (selectedSegment.instructionIndex < instructions.size() - 1) {
                state.nextInstruction = instructions.get(selectedSegment.instructionIndex + 1);
            }
            if (selectedSegment.instructionIndex > 0) {
                state.previousInstruction = instructions.get(selectedSegment.instructionIndex - 1);
            }
            // Distance left to the next instruction is the segment's distanceNextInstruction minus
            // its distance, plus what remains from the projected point to the segment end; for
            // example, 300 - 50 + 20 gives 270.
            state.distanceToNextInstruction = selectedSegment.distanceNextInstruction - selectedSegment.distance + projectedPoint.distanceTo(selectedSegment.end);
            // When the point is more than 25 off the segment, the gap to its projection counts as
            // extra distance.
            if (projectedPoint.distanceTo(realPoint) > 25) {
                state.distanceToNextInstruction += projectedPoint.distanceTo(realPoint);
            }
            // Arrival and next-section distances start from this same base and grow in the loops
            // below.
            state.distanceToArrival = state.distanceToNextInstruction;
            state.distanceToNextSection = state.distanceToNextInstruction;
            state.timeToArrival = Itineraries.getTimeToTravel(state.distanceToNextInstruction, section);
            // Adds the distanceNextInstruction of the segment that each instruction points at,
            // from the current instruction up to the one before the last. Instructions whose
            // geometryIndex lies past the segment list are skipped.
            for (int i = selectedSegment.instructionIndex; i < instructions.size() - 1; ++i) {
                ItineraryInstruction instruction = instructions.get(i);
                if (instruction.geometryIndex >= sectionSegments.size()) continue;
                ItinerarySegment currentSegment = sectionSegments.get(instruction.geometryIndex);
                state.distanceToArrival += currentSegment.distanceNextInstruction;
                state.distanceToNextSection += currentSegment.distanceNextInstruction;
                state.timeToArrival += Itineraries.getTimeToTravel(currentSegment.distanceNextInstruction, section);
            }
            // Each section with a higher order adds its total distance, plus a travel time
            // computed with that section's own data.
            for (ItinerarySection otherSection : itinerary.sections) {
                long distance;
                if (otherSection.order <= section.order) continue;
                distance = otherSection.getDistances().total;
                state.distanceToArrival += distance;
                state.timeToArrival += Itineraries.getTimeToTravel(distance, otherSection);
            }
            // An off-route gap over 25 is added to the arrival distance, and its travel time to
            // the arrival time.
            if (projectedPoint.distanceTo(realPoint) > 25) {
                double dst = projectedPoint.distanceTo(realPoint);
                state.distanceToArrival += dst;
                state.timeToArrival += Itineraries.getTimeToTravel(dst, section);
            }
            // Time to arrival is truncated to whole seconds before it is added to the creation
            // time.
            state.estimatedDateTimeOfArrival = state.created.plusSeconds((int)state.timeToArrival);
            state.nearOptionalItineraries = getNearestOptionalItineraries(state.projectedLocation);
            state.nearVariantItineraries = getNearestVariantItineraries(state.projectedLocation);
            // Compares the instruction's own index field with the last list position, so this
            // relies on index matching the list order.
            if (state.currentInstruction.index == instructions.size() - 1) {
                state.isLastInstruction = true;
            }
            // Without any recorded history, a placeholder with all three speeds at zero is used,
            // so consumers get speeds rather than null once this step runs.
            GeoLocationHistory lastGeoLocationHistory = geoLocationHistoryRepository.getLast();
            if (lastGeoLocationHistory != null) {
                state.lastGeoLocationHistory = lastGeoLocationHistory;
            } else {
                state.lastGeoLocationHistory = new GeoLocationHistory();
                state.lastGeoLocationHistory.averageSpeed = 0.0;
                state.lastGeoLocationHistory.realSpeed = 0.0;
                state.lastGeoLocationHistory.locationProviderSpeed = 0.0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

}
