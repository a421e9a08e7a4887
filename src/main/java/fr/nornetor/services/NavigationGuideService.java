/*
 * Runs guided navigation as a long-lived Android service that is driven by Otto bus events. After
 * super.onCreate, onCreate records the single running instance, prepares speech and, if the
 * no-sleep preference is on, holds a partial wake lock. Each location event is passed to
 * NavigationGuideManager. The state it returns then leads to one of three things: a switch to the
 * next section, a recalculation when the position is off route, or delivery to the feedback
 * manager and the bus, with navigation paused on arrival. Stopping gives the itinerary id to
 * UserTraceUploaderIntentService, releases the wake lock and ends the service.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculatingEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.navigation.events.StartNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.navigation.events.StopUserTraceEvent;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseService;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class NavigationGuideService extends BaseService {

    @Inject
    protected ItineraryCalculatorClient itineraryCalculatorClient;
    @Inject
    protected UserTraceClient userTraceClient;
    @Inject
    protected GeoLocationHistoryRepository geoLocationHistoryRepository;
    @Inject
    protected NavigationGuideManager navigationGuideManager;
    @Inject
    protected NavigationFeedBackManager navigationFeedBackManager;
    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected Speecher speecher;

    /**
     * Set in onCreate and cleared in stop. Because it is only set once the service has been
     * created, start and stop use it to tell whether a created service exists.
     */
    private static NavigationGuideService instance;
    /**
     * Acquired only when the no-sleep preference is on at creation time. stopNavigation releases
     * it and sets it back to null.
     */
    protected PowerManager.WakeLock wakeLock;
    /**
     * Makes the arrival branch post StopUserTraceEvent only once for each service instance.
     * onCreate resets it to false.
     */
    protected boolean isStoppingUserTrace;

    /**
     * When instance is already set, a second start only logs a warning and sends no intent.
     */
    public static void start(Context context) {
        if (instance == null) {
            Logs.info(NavigationGuideService.class, "start");
            NavigationGuideService_.intent(context.getApplicationContext()).start();
        } else {
            Logs.warn(NavigationGuideService.class, "already started");
        }
    }

    /**
     * Clears instance before asking the service to stop, so a start that follows is not rejected
     * as already started.
     */
    public static void stop(Context context) {
        if (instance != null) {
            Logs.info(NavigationGuideService.class, "stop");
            instance = null;
            NavigationGuideService_.intent(context.getApplicationContext()).stop();
        } else {
            Logs.warn(NavigationGuideService.class, "already stopped");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logs.info(this, "init");
        instance = this;
        isStoppingUserTrace = false;

        // The null check lets creation go on without speech output if no Speecher was injected.
        if (speecher != null) {
            speecher.init();
        }

        // The preference is read only here. Changing it later has no effect on the wake lock until
        // the service is created again.
        if (Prefs.getBoolean(context, context.getString(R.string.prefs_no_sleep_mode))) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
            wakeLock.acquire();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks Android to recreate the service if the system kills it while it is
        // started.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service is controlled only through start,
        // stop and bus events.
        return null;
    }

    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent event) {
        Logs.info(this, "onLocationChanged");
        // Each guard returns early: no point, no manager, navigation not running, or no state. As
        // a result, location updates that arrive while navigation is paused are dropped.
        if (event.geoPoint == null) {
            return;
        }
        if (navigationGuideManager == null) {
            return;
        }
        if (!navigationGuideManager.isNavigationRunning()) {
            return;
        }

        navigationGuideManager.updateLocation(event.geoPoint);
        NavigationState state = navigationGuideManager.getCurrentState();
        if(state == null) {
            return;
        }

        if (state.isTooFar) {
            Logs.warn(this, "Too Far = " + state);
            if (navigationGuideManager.isNavigationRunning()) {
                // check if the start of the next section is near
                if(navigationGuideManager.hasNextSection()){
                    // The first point of the next section's geometry is compared with the real
                    // position, not the projected one. For example, 180 from that point with
                    // auto-continue on switches sections instead of recalculating, while 300 falls
                    // through.
                    GeoPoint nextSectionStartPoint = navigationGuideManager.getNextSection().geometry.get(0);
                    double deltaDistance = state.realLocation.distanceTo(nextSectionStartPoint);
                    if(deltaDistance < 250 && Prefs.getBoolean(context, context.getString(R.string.prefs_auto_continue_next_section))) {
                        continueUsingNextSection(null);
                        return;
                    }
                }

                // Reached when there is no next section, it is not within 250, or auto-continue is
                // off. A recalculation is attempted only if auto-recalculate is on, and
                // recalculateNavigation still applies its own guards.
                bus.post(new NavigationStateTooFarEvent());
                if (Prefs.getBoolean(context, context.getString(R.string.prefs_auto_recalculate))) {
                    recalculateNavigation(null);
                }
            }
            // Off-route states are never given to the feedback manager and never posted as
            // NavigationStateUpdatedEvent.
            return;
        }

        // Only states that have a position projected onto the route are forwarded.
        if(state.projectedLocation != null) {
            Logs.debug(this, "new navigationState" + state);
            if (navigationGuideManager.isNavigationRunning()) {
                navigationFeedBackManager.onNavigationStateUpdated(state);
                Logs.debug(this, "state: " + state);
                bus.post(new NavigationStateUpdatedEvent(state));
                // Arrival means the last instruction with less than 30 left. For example, 25
                // pauses navigation and 35 does not. The pause is requested through the bus rather
                // than by a direct call.
                if (state.isLastInstruction && state.distanceToArrival < 30) {
                    Logs.info(this, "User is arrived to destination");
                    bus.post(new PauseNavigationEvent());
                    if (isStoppingUserTrace == false) {
                        bus.post(new StopUserTraceEvent());
                        isStoppingUserTrace = true;
                    }
                }
            }
        }
    }



    @Subscribe
    public void resumeNavigation(ResumeNavigationEvent ResumeNavigationEvent) {
        if (navigationGuideManager.isNavigationStarted()) {
            navigationGuideManager.resumeNavigation();
            bus.post(new OnNavigationResumedEvent());
            // Feeds the current location back in straight away, so a new state is computed without
            // waiting for the next location event.
            onLocationChanged(new LocationUpdatedEvent(geoLocationManager.getCurrentLocation()));
        }
    }

    @Subscribe
    public void continueUsingNextSection(ContinueNavigationUsingNextSectionEvent continueUsingNextSectionEvent) {
        // The event argument is never read, which lets onLocationChanged call this method with
        // null.
        if (!navigationGuideManager.isNavigationStarted()) {
            return;
        }
        if (!navigationGuideManager.hasNextSection()) {
            return;
        }
        // Navigation is paused while the manager switches to the next section and resumed
        // afterwards. The feedback manager is then told of the switch as well.
        navigationGuideManager.pauseNavigation();
        navigationGuideManager.continueNavigationUsingNextSection();
        navigationGuideManager.resumeNavigation();
        navigationFeedBackManager.continueNavigationUsingNextSection();
    }

    @Subscribe
    public void pauseNavigation(PauseNavigationEvent PauseNavigationEvent) {
        // Only a started navigation is paused, and OnNavigationPausedEvent is posted only in that
        // case.
        if (navigationGuideManager.isNavigationStarted()) {
            navigationGuideManager.pauseNavigation();
            bus.post(new OnNavigationPausedEvent());
        }
    }

    @Subscribe
    public void recalculateNavigation(RecalculateNavigationEvent recalculateNavigationEvent) {
        if (!Internet.isAvailable(context)) {
            return;
        }

        DateTime lastCalculationDateTime = Prefs.getDateTime(context, "prefs_last_recalcul_date");
        // Throttles recalculation to one every 20 seconds. A recalculation 15 seconds ago is after
        // now minus 20 seconds, so this call returns; one 25 seconds ago lets it continue.
        if (lastCalculationDateTime != null && lastCalculationDateTime.isAfter(new DateTime().minusSeconds(20))) {
            return;
        }

        if (navigationGuideManager.isCalculating()) {
            return;
        }

        // A position whose accuracy value is above 30 is not used as the new starting point.
        if (geoLocationManager.getCurrentAccuracy() > 30) {
            return;
        }

        GeoAddress geoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();
        if (geoAddress == null) {
            Toasts.warn(context, R.string.toast_recalculation_GPS_error);
            return;
        }

        // Paused and flagged as calculating once the position checks pass. Later calls stop at the
        // isCalculating guard until a callback clears the flag.
        navigationGuideManager.pauseNavigation();
        navigationGuideManager.setAsCalculating(true);

        bus.post(new OnNavigationRecalculatingEvent());
        navigationFeedBackManager.onNavigationRecalculate();
        Itinerary itinerary = navigationGuideManager.getCurrentItinerary();
        List<GeoAddress> geoAddresses = itinerary.waypoints;
        // Replaces the first waypoint with the current position, editing the current itinerary's
        // own list: [A, B, C] becomes [here, B, C]. Transport mode, speed, bike type and profile
        // are copied from the itinerary.
        geoAddresses.remove(0);
        geoAddresses.add(0, geoAddress);
        ItineraryRequest.Builder request = new ItineraryRequest.Builder()
                .geoAddresses(geoAddresses)
                .transportModes(itinerary.getTransportModes())
                .averageSpeed(itinerary.getBikeAverageSpeed())
                .bikeType(itinerary.getBikeType())
                .profile(itinerary.getBikeProfile());
        itineraryCalculatorClient.calculateItinerary(request.build(), new NornetorCallback() {
            @Override
            public void onSuccess(Object o) {
                onItinerariesCalculated((List<Itinerary>) o);
            }

            public void onItinerariesCalculated(List<Itinerary> itineraries) {
                // On success the old navigation is stopped and the feedback manager is reset. A
                // StartNavigationEvent is then posted with the first returned itinerary and true.
                // If the list is empty, navigation simply stays stopped.
                navigationGuideManager.setAsCalculating(false);
                navigationGuideManager.stopNavigation();
                navigationFeedBackManager.reset(false);
                if (itineraries.size() > 0) {
                    bus.post(new StartNavigationEvent(itineraries.get(0), true));
                }
            }

            @Override
            public void onFailure(ClientFailure exception) {
                // On failure the flag is cleared and the paused navigation resumes on its old
                // itinerary.
                navigationGuideManager.setAsCalculating(false);
                navigationGuideManager.resumeNavigation();
            }
        });
        // The time is stored once the request has been handed to the client, not when it
        // completes. The 20-second window therefore counts from the request, whatever its outcome.
        Prefs.editDateTime(context, "prefs_last_recalcul_date", new DateTime());
    }

    @Subscribe
    public void stopTrackingUserLocation(StopUserTraceEvent event) {
        Logs.method(this);
        // Only the location history repository is disabled; this method does not touch navigation.
        geoLocationHistoryRepository.disable();
    }

    @Subscribe
    public void stopNavigation(StopNavigationEvent stopNavigationEvent) {
        Logs.debug(this, "stopNavigation");
        try {
            if (navigationGuideManager.getCurrentItinerary() != null) {
                // The itinerary id is read before stopNavigation and is given to the uploader only
                // after OnNavigationStoppedEvent has been posted.
                String itineraryUid = navigationGuideManager.getCurrentItinerary().id;
                navigationGuideManager.stopNavigation();
                navigationFeedBackManager.stopNavigation();

                bus.post(new OnNavigationStoppedEvent());

                UserTraceUploaderIntentService.start(context, itineraryUid);
            }
        } catch (Exception e) {
            // Exceptions are handed to ExceptionsHandler instead of being rethrown, so callers of
            // this handler see none.
            ExceptionsHandler.handle(e);
        } finally {
            // In finally, so the wake lock is released and the service is stopped even when there
            // is no itinerary or stopping throws.
            if(wakeLock != null){
                wakeLock.release();
                wakeLock = null;
            }
            stop(context);
        }
    }
}
