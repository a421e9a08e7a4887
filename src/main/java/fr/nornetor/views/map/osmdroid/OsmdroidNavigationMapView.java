/*
 * Navigation variant of the osmdroid map view. It switches the user-location overlay between
 * navigation and default modes as guidance starts, pauses, resumes and stops, and moves that
 * overlay in response to bus events. Each navigation-state update clears the too-far flag and
 * places the marker on the itinerary projection when it is close enough, otherwise on the real
 * location. A too-far event sets the flag, so later raw location updates move the marker instead.
 * The overlay's location tracking follows the view's resume and pause.
 */
package fr.nornetor.views.map.osmdroid;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay;

import javax.inject.Inject;

public class OsmdroidNavigationMapView extends OsmdroidMapView
        implements NornetorNavigationMapView {

    @Inject
    protected NavigationGuideManager navigationGuideManager;
    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected GeoLocationHistoryRepository geoLocationHistoryRepository;

    /**
     * Set by onNavigationStateTooFar and cleared by each navigation-state update.
     * onLocationUpdatedEvent moves the marker only while it is true.
     */
    protected boolean isNavigationStateTooFar = false;

    public OsmdroidNavigationMapView(Context context) {
        super(context);
    }

    @Override
    public void startNavigation() {
        Logs.debug(this, "startNavigation");

        currentLocationOverlay.disableMyLocation();
        currentLocationOverlay.enableRotation();
        enableFollowUserLocation();

        currentLocationOverlay
                .setMode(UserLocationOverlay.Mode.NAVIGATION);
    }

    @Subscribe
    public void onNavigationStateUpdatedEvent(NavigationStateUpdatedEvent event) {

        Logs.info(this, "onLocationChanged");
        isNavigationStateTooFar = false;

        if (event.state != null && navigationGuideManager != null && navigationGuideManager.isNavigationRunning()) {

            double currentOrientation = geoLocationManager.getCurrentOrientation();

            // The real location is the default. The projection onto the itinerary replaces it only
            // when distanceTo gives less than 25 between the projection and the real location.
            GeoPoint currentLocation = event.state.realLocation;
            if(event.state != null && event.state.projectedLocation != null) {
                if (event.state.projectedLocation.distanceTo(event.state.realLocation) < 25) {
                    currentLocation = event.state.projectedLocation;
                    Logs.debug(this, "Attach location projection to itinerary");
                } else {
                    Logs.debug(this, "Can not attach location projection to itinerary (distance:"
                            + event.state.projectedLocation.distanceTo(event.state.realLocation)+")");
                }
            } else {
                Logs.debug(this, "Too Far");
            }

            // With this preference on, the map turns to the bearing from the current segment's
            // start to its end, so event.state.currentSegment must be non-null here.
            if(Prefs.getBoolean(context, "navigation_enable_map_rotation")) {
                setMapOrientation((float) event.state.currentSegment.start.bearingTo(event.state.currentSegment.end));
            }

            if (currentLocationOverlay != null) {

                Logs.debug(this, "ForceLocation, update: isRunning="
					+navigationGuideManager.isNavigationRunning()
					+", rotation="+currentOrientation);

                // The flag passed to forceLocationChanged is true here, because the enclosing
                // check already required a running navigation.
                currentLocationOverlay.setRotationAngle(currentOrientation);
                currentLocationOverlay.forceLocationChanged(
                        currentLocation, navigationGuideManager.isNavigationRunning());

            }

        }
    }

    @Subscribe
    public void onNavigationStateTooFar(NavigationStateTooFarEvent event) {
        isNavigationStateTooFar = true;
        // onLocationUpdatedEvent ignores its argument and reads from geoLocationManager. Passing
        // null therefore moves the marker to the raw location at once instead of waiting for the
        // next fix.
        onLocationUpdatedEvent(null);
    }

    @Subscribe
    public void onLocationUpdatedEvent(LocationUpdatedEvent updatedEvent) {

        if (navigationGuideManager != null && navigationGuideManager.isNavigationRunning() && isNavigationStateTooFar) {
            if (currentLocationOverlay != null) {

                double currentOrientation = geoLocationManager.getCurrentOrientation();
                GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();

                currentLocationOverlay.setRotationAngle(currentOrientation);
                currentLocationOverlay.forceLocationChanged(currentLocation, navigationGuideManager.isNavigationRunning());
            }
        }
    }

    @Override
    public void navigateToCurrentLocation() {

        // During running navigation the camera animates to the overlay's own location when it has
        // one. Otherwise the parent's behaviour is used.
        if(navigationGuideManager.isNavigationStarted()
                && navigationGuideManager.isNavigationRunning()) {

            Logs.debug(this, "currentLocation in navigation");

            if (currentLocationOverlay != null
                    && currentLocationOverlay.getMyLocation() != null) {
                getController().animateTo(currentLocationOverlay.getMyLocation());
            } else {
                super.navigateToCurrentLocation();
            }

        } else {
            super.navigateToCurrentLocation();
        }

    }

    @Override
    public void resumeNavigation() {
        // Resuming turns off the view's follow mode but turns on the overlay's, and keeps the
        // overlay's own location updates off, as startNavigation does.
        disableFollowUserLocation();
        currentLocationOverlay.disableMyLocation();
        currentLocationOverlay.enableFollowLocation();
        currentLocationOverlay
                .setMode(UserLocationOverlay.Mode.NAVIGATION);

    }

    @Override
    public void pauseNavigation() {

        disableFollowUserLocation();
        currentLocationOverlay.enableMyLocation();
        currentLocationOverlay.setMode(UserLocationOverlay.Mode.DEFAULT);

    }

    @Override
    public void stopNavigation() {

        // Stopping restores the default overlay mode with its own location updates, turns off
        // rotation and follow mode, and resets the map orientation to 0.
        currentLocationOverlay.enableMyLocation();
        currentLocationOverlay.disableRotation();
        disableFollowUserLocation();
        currentLocationOverlay.setMode(UserLocationOverlay.Mode.DEFAULT);
        setMapOrientation(0f);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates are turned back on only if the overlay exists; onPause does the reverse
        // before calling the parent's pause.
        if (currentLocationOverlay != null) {
            currentLocationOverlay.enableMyLocation();
        }
    }

    @Override
    public void onPause() {
        if (currentLocationOverlay != null) {
            currentLocationOverlay.disableMyLocation();
        }

        super.onPause();
    }

}
