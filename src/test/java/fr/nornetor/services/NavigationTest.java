/*
 * Runs MainActivity_ under Robolectric with simulated GPS fixes and a service loop driven by hand
 * to test navigation: a ride 445 m north with an off-route fix, guidance stopped, voice guidance
 * toggled, a second ride's speed and distance, and a recorded trace read back from the server.
 * Each test starts with start, which takes the GPS location manager from Launcher, signs the user
 * out, builds the activity and gives a first fix; stop tears all this down and puts Joda back on
 * the system clock. Each fix moves Joda's clock 20 s on and then calls run, which idles the main
 * looper and creates, starts and destroys the services the app asks for.
 */
package fr.nornetor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.speeches.AndroidNativeSpeecher;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.RunningApp;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment_;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * A ride navigated from the map: guidance along it, a recalculation off it (none from a fix too imprecise), stop; then its
 * trace on the server; a second ride's summary.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Starts the server before each test and stops it after; itineraries and traces come from it.
     */
    @Rule
    public final RunningApp server = new RunningApp();

    /**
     * Kept so that stop can pause, stop and destroy the activity in that order.
     */
    private ActivityController<MainActivity_> controller;
    private MainActivity_ activity;
    /**
     * The location service the app listens to, with GPS turned on; every fix is simulated on it.
     */
    private LocationManager locations;
    /**
     * Services created by run, keyed by class name: one entry per class, so a later start reuses
     * the existing controller; entries leave when the app stops the service, and stop destroys
     * those left.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Joda's clock runs ahead by this, 20 s more at each fix and never back: the app's singletons keep times. */
    private static long clock = 0;

    @Before
    public void start() throws Exception {
        // Fetched before the activity is built, so the first fix can be simulated as soon as it
        // exists.
        locations = Launcher.gps();
        // as in a new process: the uploader's static flag unset
        UserTraceUploaderIntentService.isRunning = false;
        SharedPrefsAccountManager.getInstance(RuntimeEnvironment.getApplication()).unsetUser();   // signed out, here and after
        // setup runs create, start and resume, so the activity is showing before the first fix.
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        activity = controller.get();
        // The rides' starting point; the destination lies 445 m north of it.
        fix(45.7600, 4.8300);
    }

    @After
    public void stop() {
        SharedPrefsAccountManager.getInstance(activity).unsetUser();
        // Pause, stop and destroy follow Android's order for an activity that goes.
        controller.pause().stop().destroy();
        // Services the app did not stop by itself are destroyed here.
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        // Puts Joda back on the system clock; the static clock field is left as it is, so the next
        // test's fixes go on ahead of this one's.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Lets the app run, and creates and stops the services it asks for, as Android would. */
    @SuppressWarnings("unchecked")
    private void run(long millis) throws Exception {
        // Steps of 100 ms: with millis 1000 the loop runs ten times.
        for (long t = 0; t < millis; t += 100) {
            // Moves the main looper's clock 100 ms on, running the messages that fall due, delayed
            // posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            // Handles every start request recorded since the last step: a service is created on
            // its first request only, and each request gets a startCommand.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
                }
                services.get(name).startCommand(0, 1);
            }
            // Stopped services leave the map and are destroyed, so a later start creates them
            // anew.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
                services.remove(intent.getComponent().getClassName()).destroy();
            }
            // A short real sleep lets background threads, such as network calls, progress between
            // steps.
            Thread.sleep(10);
        }
    }

    /** A GPS fix, 20 seconds after the previous one. */
    private void fix(double latitude, double longitude) throws Exception {
        // 5 m accuracy; the imprecise-fix test passes 40 instead.
        fix(latitude, longitude, 5);
    }

    private void fix(double latitude, double longitude, float accuracy) throws Exception {
        // clock += 20000 moves the offset before it is used: the first fix is 20 s ahead, the
        // second 40 s, and so on.
        DateTimeUtils.setCurrentMillisOffset(clock += 20000);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // Stamped from Robolectric's SystemClock, the clock that the looper moves.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivers the fix to the listeners on this manager, then run gives the app a second to
        // react.
        shadowOf(locations).simulateLocation(location);
        run(1000);
    }

    private NavigationGuideService guide() {
        // The running guide service, found by NavigationGuideService_'s class name; if the app has
        // not started it, get on the missing entry throws a NullPointerException.
        return (NavigationGuideService) services.get(NavigationGuideService_.class.getName()).get();
    }

    /** Long press there, navigate there and start. */
    private void navigateTo(double latitude, double longitude) throws Exception {
        // what a long press on the map posts
        AppBusOtto.getInstance().post(new OnAddressSelectedEvent(new GeoAddress("", latitude, longitude)));
        // Runs a second so that the event is handled before the button below is looked up.
        run(1000);
        // Navigate on the address view, then the slider's button starts the ride; each step gets
        // two seconds.
        activity.findViewById(R.id.viewAddressBtnNavigate).performClick();
        run(2000);
        activity.findViewById(R.id.fabSlider).performClick();
        run(2000);
    }

    /**
     * Long press 445 m north, navigate there, start (and turn on recording when asked); ride with a fix 230 m off the
     * route on the way. Returns the itinerary first calculated.
     */
    private String ride(boolean record) throws Exception {
        // Turns on automatic recalculation, so the off-route fix below leads to a new itinerary.
        Prefs.editBoolean(activity, activity.getString(R.string.prefs_auto_recalculate), true);
        // 45.7640 is 0.004 degrees of latitude north of the start, about 445 m.
        navigateTo(45.7640, 4.8300);
        if (record) {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        }
        // The itinerary's id before any ride fix, kept to compare with the one after the
        // recalculation.
        String itinerary = guide().navigationGuideManager.getCurrentItinerary().id;
        fix(45.7610, 4.8300);
        // Longitude 4.8330 is 0.003 degrees east, about 0.003 × 111 320 × cos(45.76°) ≈ 233 m, off
        // the northbound route.
        fix(45.7620, 4.8330);
        fix(45.7630, 4.8315);
        fix(45.7640, 4.8300);
        return itinerary;
    }

    @Test
    public void guidanceFollowsTheRideAndStopReturnsToTheItinerary() throws Exception {
        String calculated = ride(false);
        // A different id shows that the off-route fix led to a recalculated itinerary.
        assertNotEquals(calculated, guide().navigationGuideManager.getCurrentItinerary().id);
        View navigation = activity.findViewById(R.id.viewSlidingNavigation);
        // The last fix, at the destination, brings up the reached-destination panel.
        assertEquals(View.VISIBLE, navigation.findViewById(R.id.lay_navigation_reached_destination).getVisibility());

        activity.findViewById(R.id.btn_stop_navigation).performClick();
        run(1000);
        assertEquals(View.GONE, navigation.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewSlidingItinerary).getVisibility());
        // Stopping navigation also stops the guide service, which run has removed from the map.
        assertFalse(services.containsKey(NavigationGuideService_.class.getName()));
    }

    @Test
    public void aFixOffTheRouteTooImpreciseToRecalculateFromLeavesTheGuidanceRunning() throws Exception {
        Prefs.editBoolean(activity, activity.getString(R.string.prefs_auto_recalculate), true);
        navigateTo(45.7640, 4.8300);
        fix(45.7610, 4.8300);
        // The same point off the route as in ride, but with 40 m accuracy; the test expects
        // guidance to go on and still reach the destination.
        fix(45.7620, 4.8330, 40);
        fix(45.7630, 4.8300);
        fix(45.7640, 4.8300);
        View navigation = activity.findViewById(R.id.viewSlidingNavigation);
        assertEquals(View.VISIBLE, navigation.findViewById(R.id.lay_navigation_reached_destination).getVisibility());
        activity.findViewById(R.id.btn_stop_navigation).performClick();
        run(1000);
    }

    @Test
    public void theSecondRideShowsItsSpeedAndCountsOnlyItsOwnDistance() throws Exception {
        // The first ride is stopped without running the looper; the run inside the next navigateTo
        // handles the stop.
        ride(false);
        activity.findViewById(R.id.btn_stop_navigation).performClick();
        // a second ride, back to the start
        navigateTo(45.7600, 4.8300);
        // After one fix on the way back, the speed panel is visible.
        fix(45.7620, 4.8300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layNavigationSpeed).getVisibility());
        fix(45.7600, 4.8300);
        // 445 m back south, shown to 25 m below
        assertEquals("425m", ((TextView) activity.findViewById(R.id.txt_distance_since_start)).getText().toString());
        activity.findViewById(R.id.btn_stop_navigation).performClick();
        run(1000);
    }

    @Test
    public void theVoiceGuideButtonTurnsTheSpokenInstructionsOffAndOn() throws Exception {
        // Reads the TextToSpeech held by the app's speecher singleton, so that its shadow can
        // report what was spoken.
        ShadowTextToSpeech speech = shadowOf((TextToSpeech) ReflectionHelpers.getField(AndroidNativeSpeecher.getInstance(activity), "textToSpeech"));
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);   // the engine ready, as on a device
        navigateTo(45.7640, 4.8300);
        FloatingActionButton button = activity.findViewById(R.id.imgNavigationVoiceGuide);
        // Voice guidance starts on: the button shows the loader_on colour.
        assertEquals(activity.getResources().getColor(R.color.loader_on), button.getColorNormal());

        button.performClick();
        // The count is taken after turning it off; the two fixes that follow must add nothing.
        int before = speech.getSpokenTextList().size();
        fix(45.7610, 4.8300);
        fix(45.7620, 4.8300);
        assertEquals(before, speech.getSpokenTextList().size());
        assertEquals(activity.getResources().getColor(R.color.loader_off), button.getColorNormal());
        assertFalse(Prefs.getBoolean(activity, activity.getString(R.string.pref_voice_guidance_enabled)));   // the Settings switch

        button.performClick();
        fix(45.7630, 4.8300);
        fix(45.7640, 4.8300);
        assertEquals(activity.getResources().getColor(R.color.loader_on), button.getColorNormal());
        // Once turned back on, the fixes up to the destination add spoken text.
        assertNotEquals(before, speech.getSpokenTextList().size());
        activity.findViewById(R.id.btn_stop_navigation).performClick();
        run(1000);
    }

    @Test
    public void theRideIsSentOnceRecordingIsTurnedOn() throws Exception {
        // Signs in through the account fragment's login dialog, then goes back to the map before
        // the ride.
        AppBusOtto.getInstance().post(new ShowRootPlusFragmentEvent(MyAccountAuthenticationNornetorFragment_.builder().build()));
        run(1000);
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.edt_email)).setText("demo@example.org");
        ((EditText) login.findViewById(R.id.edt_password)).setText("demo");
        login.getActionButton(DialogAction.POSITIVE).performClick();
        run(2000);
        activity.onBackPressed();
        run(1000);

        // true clicks the positive button of the dialog that asks whether to record.
        ride(true);
        NavigationGuideService guide = guide();
        // The itinerary at stop, after the recalculation; the trace is expected to name this
        // route.
        String ridden = guide.navigationGuideManager.getCurrentItinerary().id;
        activity.findViewById(R.id.btn_stop_navigation).performClick();
        // Three seconds for the stop to hand the trace over and for it to reach the server.
        run(3000);

        final List<String> sent = new ArrayList<>();
        // The guide's own client asks the server for the user's traces; the callback collects
        // their route ids.
        guide.userTraceClient.getUserTraces(new NornetorCallback<List<UserTrace>>() {
            public void onSuccess(List<UserTrace> traces) {
                for (UserTrace trace : traces) {
                    sent.add(trace.computedRouteId);
                }
            }

            public void onFailure(ClientFailure failure) {
            }
        });
        run(1000);
        // The recalculated itinerary, not the first one, is expected among the traces' route ids.
        assertTrue(sent.contains(ridden));
    }
}
