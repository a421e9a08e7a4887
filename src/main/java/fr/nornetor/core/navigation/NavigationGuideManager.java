package fr.nornetor.core.navigation;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.List;

/**
 * Drives navigation along an itinerary made of ordered sections. A navigation is started, may be
 * paused and resumed, moved to the next section and stopped, and a state is recomputed from each
 * location update. In ItineraryNavigationGuideManager, stopping keeps the state history and start
 * time. startNavigationAfterRecalculating keeps both the start time and the geolocation history,
 * so elapsed time, distance and average speed span recalculations.
 */
public interface NavigationGuideManager {

    /**
     * Start the navigation for pItinerary
     *
     * @param pItinerary an itinerary to start navigation to
     */
    void startNavigation(Itinerary pItinerary);

    /**
     * Start the navigation after recalculating an itinerary
     * Does not reset the time since we started navigation
     * @param pItinerary the recalculated itinerary to start navigation to
     */
    void startNavigationAfterRecalculating(Itinerary pItinerary);

    /**
     * Continue the navigation with the next section
     *
     * @see NavigationGuideManager#getNextSection()
     */
    void continueNavigationUsingNextSection();

    /**
     * Pause navigation
     */
    void pauseNavigation();

    /**
     * Resume paused navigation
     */
    void resumeNavigation();

    /**
     * Stop navigation
     */
    void stopNavigation();

    /**
     * @param pGeoPoint a geo point to compute the navigationState from
     * @return the NavigationState from a geo point
     */
    NavigationState getStateFromGeoPoint(GeoPoint pGeoPoint);

    /**
     * Calculating refers to navigation itinerary recalculation
     */
    void setAsCalculating(boolean pIsCalculating);

    /**
     * @return the current itinerary
     */
    Itinerary getCurrentItinerary();

    /**
     * @return the current section
     */
    ItinerarySection getCurrentSection();

    /**
     * @return true if the navigation itinerary is getting calculating
     */
    boolean isCalculating();

    /**
     * @return true if the navigation has started
     */
    boolean isNavigationStarted();

    /**
     * @return true if navigation is possible from pGeoPoint
     */
    boolean isNavigationFromGeoPointPossible(GeoPoint pGeoPoint);

    /**
     * @return true if navigation is running
     */
    boolean isNavigationRunning();

    /**
     * @return the next itinerary, not null if the current itinerary has a nextItineraryId
     */
    Itinerary getNextItinerary();

    /**
     * @return true if has next section
     */
    boolean hasNextSection();

    /**
     * @return the next section, i.e. the section with the smallest order greater than the current section's order
     */
    ItinerarySection getNextSection();

    /**
     * @return a list of optional itineraries
     */
    List<Itinerary> getOptionalItineraries();

    /**
     * @return a list of variant itineraries
     */
    List<Itinerary> getVariantItineraries();

    /**
     * @return the current navigationState
     */
    NavigationState getCurrentState();

    /**
     * @return the last itinerary id stored in the Prefs
     */
    String getLastItineraryId();

    /**
     * Clear the last itinerary in the Prefs
     */
    void clearLastItinerary();

    /**
     * calculate the time since navigation started depending on its start dateTime
     *
     * @return long
     */
    long timeSinceNavigationStarted();

    /**
     * calculate the distance since navigation started depending on navigation history
     *
     * @return long
     */
    long distanceSinceNavigationStarted();

    /**
     * calculate the average speed since navigation started depending on navigation history
     *
     * @return double
     */
    double averageSpeedSinceNavigationStarted();

    /**
     * Update the current location and record the resulting navigation state
     *
     * @param pLocation the new location
     */
    void updateLocation(GeoPoint pLocation);
}
