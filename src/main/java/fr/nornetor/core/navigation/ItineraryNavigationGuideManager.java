/*
 * Holds the navigation session for one itinerary: itineraries bucketed by priority, the current
 * itinerary and section, started, paused and recalculating flags, and a history of NavigationState
 * objects. startNavigation stops any running session, sorts the itineraries and hands the first
 * section to the subclass through prepareStartNavigation. It then enables the geolocation
 * repository and stores the itinerary id in Prefs. updateLocation asks the subclass's
 * getStateFromGeoPoint for a state and appends it to the history. getCurrentState and the distance
 * and speed statistics read that history, while getNextSection advances through sections by their
 * order value.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryPriority;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.utils.Itineraries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public abstract class ItineraryNavigationGuideManager implements NavigationGuideManager {

    /**
     * Enabled on start and disabled on stop; cleared only on a fresh start.
     */
    protected GeoLocationHistoryRepository geoLocationHistoryRepository;

    protected Context context;
    protected GeoPoint currentLocation;
    protected boolean isNavigationStarted = false;
    protected boolean isNavigationPaused = false;
    protected boolean isRecalculating = false;
    /**
     * Cleared on a fresh start, not on a recalculation; distance and average speed are computed over it.
     */
    protected LinkedList<NavigationState> navigationStateHistory;

    public List<Itinerary> normalItineraries;
    public List<Itinerary> optionalItineraries;
    public List<Itinerary> variantItineraries;

    protected Itinerary currentItinerary;
    public ItinerarySection currentSection;

    /**
     * Reset to false on stop; nothing in this class sets it to true.
     */
    public boolean isOptionalItinerary;

    public DateTime startDateTime;

    protected ItineraryNavigationGuideManager(Context pContext, GeoLocationHistoryRepository pGeoLocationHistoryRepository) {
        this.context = pContext;
        this.navigationStateHistory = new LinkedList<>();
        this.geoLocationHistoryRepository = pGeoLocationHistoryRepository;
    }

    @Override
    public void startNavigation(Itinerary pItinerary) {
        // A one-element list, so the itinerary lands in exactly one bucket according to its
        // priority.
        this.startNavigation(Arrays.asList(pItinerary), pItinerary, false);
    }

    @Override
    public void startNavigationAfterRecalculating(Itinerary pItinerary) {
        this.startNavigation(Arrays.asList(pItinerary), pItinerary, true);
    }

    public void startNavigation(List<Itinerary> pItineraries, Itinerary pItinerary, boolean pIsAfterRecalculating) {

        // Restarting first stops the session, which empties the lists and disables the repository
        // before they are rebuilt.
        if (this.isNavigationStarted()) {
            this.stopNavigation();
        }

        Logs.debug(this, "itinerary: " + pItinerary);

        this.normalItineraries = new ArrayList<>();
        this.optionalItineraries = new ArrayList<>();
        this.variantItineraries = new ArrayList<>();

        // OPTION and VARIANT go to their own lists; any other priority, including null, counts as
        // normal.
        for (Itinerary itinerary : pItineraries) {
            if (itinerary.priority == ItineraryPriority.OPTION) {
                this.optionalItineraries.add(itinerary);
            } else if (itinerary.priority == ItineraryPriority.VARIANT) {
                this.variantItineraries.add(itinerary);
            } else {
                this.normalItineraries.add(itinerary);
            }
        }

        // The subclass prepares the first section before the session is flagged as started.
        this.startNavigationForItinerary(pItinerary);
        this.geoLocationHistoryRepository.enable();
        this.isNavigationStarted = true;
        this.isNavigationPaused = false;

        // Do not reset the startDateTime when recalculating
        if (!pIsAfterRecalculating) {
            // Kept across recalculations, so timeSinceNavigationStarted measures the whole trip.
            this.startDateTime = new DateTime();
            // Geolocation and state histories are cleared only on a fresh start, so a recalculation
            // keeps the recorded track.
            this.geoLocationHistoryRepository.clear();
            this.navigationStateHistory.clear();
        }

        // Same key that getLastItineraryId reads and clearLastItinerary nulls.
        Prefs.editObject(this.context, "navigation_last_itinerary_id", pItinerary.id);
    }

    public void startNavigationForItinerary(Itinerary pItinerary) {
        this.currentItinerary = pItinerary;
        this.prepareStartNavigation(currentItinerary, currentItinerary.getFirstSection());
    }

    @Override
    public void continueNavigationUsingNextSection() {

        ItinerarySection nextSection = this.getNextSection();

        if (nextSection != null) {
            this.currentSection = nextSection;
            this.prepareStartNavigation(this.currentItinerary, this.currentSection);
            // Clears any pause so the new section is running at once.
            this.resumeNavigation();

            Logs.info(this, "Navigation using next section prepared");
        } else {
            Logs.warn(this, "Next section is null");
        }
    }

    @Override
    public void pauseNavigation() {
        // Does nothing when navigation is not started, so a stopped session cannot be paused.
        if (this.isNavigationStarted()) {
            this.isNavigationPaused = true;
        }
    }

    @Override
    public void resumeNavigation() {
        if (this.isNavigationStarted()) {
            this.isNavigationPaused = false;
        }
    }

    @Override
    public void stopNavigation() {
        if (this.isNavigationStarted()) {
            this.isNavigationStarted = false;
            // A stopped session also reports paused, so isNavigationRunning returns false.
            this.isNavigationPaused = true;
            this.normalItineraries = new ArrayList<>();
            this.optionalItineraries = new ArrayList<>();
            this.variantItineraries = new ArrayList<>();
            this.currentItinerary = null;
            this.currentSection = null;
            this.isOptionalItinerary = false;
            // The state history is kept, so getCurrentState and the statistics still return the
            // last session's data after stopping.
            this.geoLocationHistoryRepository.disable();
        }
    }

    @Override
    public void setAsCalculating(boolean pIsCalculating) {
        this.isRecalculating = pIsCalculating;
    }

    @Override
    public Itinerary getCurrentItinerary() {
        return this.currentItinerary;
    }

    @Override
    public ItinerarySection getCurrentSection() {
        return this.currentSection;
    }

    @Override
    public boolean isCalculating() {
        return this.isRecalculating;
    }

    @Override
    public boolean isNavigationStarted() {
        return this.isNavigationStarted;
    }

    @Override
    public boolean isNavigationRunning() {
        return this.isNavigationStarted() && !this.isNavigationPaused;
    }

    @Override
    public Itinerary getNextItinerary() {

        Itinerary nextItinerary = null;

        if (this.isNavigationStarted() && this.currentItinerary != null) {
            // Searches only normalItineraries by id; returns null when the id is empty or no match
            // exists.
            if (!Strings.isNullOrEmpty(this.currentItinerary.nextItineraryId)) {
                for (Itinerary itinerary : this.normalItineraries) {
                    if (itinerary.id.equals(this.currentItinerary.nextItineraryId)) {
                        nextItinerary = itinerary;
                        break;
                    }
                }
            }
        }

        return nextItinerary;
    }

    @Override
    public boolean hasNextSection() {
        return this.getNextSection() != null;
    }

    @Override
    public ItinerarySection getNextSection() {

        ItinerarySection nextSection = null;

        if (this.isNavigationStarted() && this.currentItinerary != null) {
            // Reads currentSection.order, so the subclass must have set currentSection for a
            // started session.
            int currentOrder = this.currentSection.order;
            for (ItinerarySection section : this.currentItinerary.sections) {
                // Keeps the smallest order above the current one; for orders 1, 3, 2 with current
                // 1 the result is 2, and with equal orders the first in the list wins.
                if (section.order > currentOrder && (nextSection == null || section.order < nextSection.order)) {
                    nextSection = section;
                }
            }
        }

        return nextSection;
    }

    @Override
    public List<Itinerary> getOptionalItineraries() {
        return this.optionalItineraries;
    }

    @Override
    public List<Itinerary> getVariantItineraries() {
        return this.variantItineraries;
    }

    public List<Itinerary> getNearestVariantItineraries(GeoPoint pCurrentLocation) {
        // Filters only the variant list with the shared helper and a limit of 200.
        return Itineraries.getNearestItinerariesFromLocationToStartOrEnd(this.variantItineraries, pCurrentLocation, 200);
    }

    public List<Itinerary> getNearestOptionalItineraries(GeoPoint pCurrentLocation) {
        return Itineraries.getNearestItinerariesFromLocationToStartOrEnd(this.optionalItineraries, pCurrentLocation, 200);
    }

    @Override
    public NavigationState getCurrentState() {
        NavigationState state = null;
        if (this.navigationStateHistory != null && !this.navigationStateHistory.isEmpty()) {
            // The most recently appended state.
            state = this.navigationStateHistory.getLast();
        }
        return state;
    }

    @Override
    public String getLastItineraryId() {
        return (String) Prefs.getObject(this.context, "navigation_last_itinerary_id", String.class);
    }

    @Override
    public void clearLastItinerary() {
        Prefs.editObject(this.context, "navigation_last_itinerary_id", null);
    }

    @Override
    public long timeSinceNavigationStarted() {
        DateTime now = new DateTime();
        // Whole seconds, truncated; 90 500 ms gives 90, and startDateTime must have been set by a
        // fresh start.
        return (now.getMillis() - this.startDateTime.getMillis()) / 1000;
    }

    @Override
    public long distanceSinceNavigationStarted() {
        long distance = 0;
        NavigationState previousState = null;
        for (NavigationState state : this.navigationStateHistory) {
            // Counts a pair only when its earlier state was on route and located; for states A, B
            // (too far) and C, only A to B is added.
            if (previousState != null && !previousState.isTooFar && previousState.realLocation != null) {
                distance += previousState.realLocation.distanceTo(state.realLocation);
            }
            previousState = state;
        }
        return distance;
    }

    @Override
    public double averageSpeedSinceNavigationStarted() {
        long count = 0;
        double speedSum = 0;
        for (NavigationState state : this.navigationStateHistory) {
            if (!state.isTooFar && state.lastGeoLocationHistory != null) {
                speedSum += state.lastGeoLocationHistory.getSpeed();
                ++count;
            }
        }
        // Arithmetic mean over on-route states with a location sample; returns 0 when there are
        // none instead of dividing by zero.
        return count == 0 ? 0 : speedSum / count;
    }

    @Override
    public void updateLocation(GeoPoint pLocation) {
        // A null location is ignored and the previous one kept.
        if (pLocation != null) {
            this.currentLocation = pLocation;
            this.updateState();
        }
    }

    protected void updateState() {
        if (this.currentLocation != null) {
            NavigationState state = this.getStateFromGeoPoint(this.currentLocation);
            // Too-far states are appended too; the statistics skip them.
            this.navigationStateHistory.addLast(state);
        }
    }

    /**
     * Subclass hook that sets up navigation for the given section of the itinerary.
     */
    protected abstract void prepareStartNavigation(Itinerary pItinerary, ItinerarySection pSection);
}
