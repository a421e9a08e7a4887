/*
 * Contract every map implementation meets for the map screens. It covers camera moves (zoom,
 * zoomToArea, navigate), follow-user mode, and overlay layers that each have a show and a clear
 * call (itineraries, markers, parkings, POIs, rides, bike-sharing stations, reports, user places).
 * It also covers the lifecycle hooks onResume and onPause, and a Listener for taps, long presses,
 * zoom, scroll and station picks. MapCenterToPositionView uses getCurrentCenter and the
 * follow-mode methods to decide between recentering and following.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.view.View;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapZoomLevel;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

import org.oscim.theme.ThemeFile;

public interface NornetorMapView
{
    void setUpMap();

    void zoom();

    void zoom(MapZoomLevel mode);

    void zoomToGeoAddress(GeoAddress geoAddress);

    void zoomToArea(Bounds bounds);

    void navigateToGeoAddress(GeoAddress geoAddress);

    void navigateToCurrentLocation();

    void navigateToCurrentLocationOnLowScreen();

    /**
     * MapCenterToPositionView compares this with the user's location to decide whether a tap
     * starts following.
     */
    GeoPoint getCurrentCenter();

    Bounds getCurrentBounds();

    void showUserLocation();

    MapZoomLevel getCurrentZoom();

    /**
     * Receives the gesture and camera callbacks declared in Listener.
     */
    void setMapListener(Listener listener);

    void setTheme(ThemeFile theme);

    void setMapMode(MapMode mapMode);

    /**
     * MapCenterToPositionView picks its icon from isFollowingUserLocation right after calling
     * enable or disable.
     */
    void enableFollowUserLocation();

    void disableFollowUserLocation();

    boolean isFollowingUserLocation();

    void setShowFacilities(boolean show);

    void setShowCyclability(boolean mapCyclability);

    void showNavigationItinerary(Itinerary navigationItinerary);

    void showItineraries(int selectedIndice, List<Itinerary> itineraries);

    void clearItineraries();

    void showItineraryMarkers(GeoAddress from, List<GeoAddress> waypoints, GeoAddress to);

    void clearItineraryMarkers();

    void showParkings(List<BikeParking> markerItems);

    void clearParkings();

    void clearMarkers();

    void showCyclabilityStreet(CyclabilityStreet street);

    void showCyclabilityIntersection(CyclabilityIntersection cyclIntersection);

    void clearUserPlaces();

    void showUserPlaces(List<UserPlace> userPlaces);

    void showRideSet(RideSet rideSet);

    void showRide(Ride ride);

    /**
     * Varargs marker helpers; the first form also takes a drawable resource id for the marker
     * image.
     */
    void showMarkers(int resourceId, GeoAddress... geoAddresses);

    void showMarkers(GeoAddress... geoAddresses);

    void clearRides();

    boolean isUserPlaceShowing();

    void setContext(Context context);

    void showItineraryInstruction(GeoPoint geoPoint);

    void clearItineraryInstruction();

    void showPois(List<Poi> data);

    void clearPois();

    void onResume();

    void onPause();

    void showReportPois(List<Report> reportPois);

    void clearReports();

    void invalidate();

    /**
     * Gives access to the Android view so the map can be placed in a layout.
     */
    View getView();

    void showRidePois(List<Poi> pois);

    void showBicycleSharingSystem(List<BikeStation> bicycleStations);

    void clearBicycleSharingSystem();

    void clearRideSets();

    void showRides(List<Ride> rideSets);

    boolean isParkingShowing();

    /**
     * Callbacks from the map to its owner; points are given as GeoPoint in map coordinates.
     */
    interface Listener
    {
        void onSingleTap(GeoPoint geoPoint);

        void onLongPress(GeoPoint geoPoint);

        /**
         * Handle map zoom change
         */
        void onZoom();

        /**
         * The selected station is given by its identifier string, not by the BikeStation object.
         */
        void onBikeStationSelected(String bssIdentifier);

        /**
         * Handle map scrolling
         */
        void onScroll();
    }
}
