/*
 * Drives the real main activity under Robolectric: each test posts selection or tap events on the
 * app's bus singleton, drains the main looper, then checks the map fragment's panels, the layers
 * dialog and the weather widget. JUnit builds a new instance for each test, so every test gets its
 * own activity, which close() winds down afterwards. Each test idles the looper before anything
 * else, so the work queued while the activity started has run before the first event arrives. The
 * weather test also runs a local server that answers the forecast and icon requests.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.injects.modules.RepositoryModule;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.events.OnMapSingleTapEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.NornetorServer;

/**
 * Browsing the map: a selected point of interest opens its panel, a tap on the map closes it; the panel's website
 * button and categories; the layers dialog; the weather widget.
 */
@RunWith(RobolectricTestRunner.class)
public class MapMainFragmentTest {

    /**
     * setup() takes the activity through create, start and resume, and a new controller is built
     * for each test method.
     */
    private final ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
    private final MainActivity_ activity = controller.get();

    /** Closed, the activity leaves the app's bus, which outlives the test. */
    @After
    public void close() {
        // The lifecycle calls run in this order, each from the state the previous one left.
        controller.pause().stop().destroy();
    }

    /**
     * Idling after the post runs whatever the subscribers queued on the main thread, so the view
     * changes are done before the caller asserts.
     */
    private void post(Object event) {
        AppBusOtto.getInstance().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedPoiOpensItsPanelAndATapClosesIt() {
        // Lets the fragment finish its startup, so it is listening and its panel exists before the
        // event is posted.
        shadowOf(Looper.getMainLooper()).idle();
        Poi poi = new Poi();
        poi.title = "Fontaine";
        // The position is filled both as a GeoPoint and as raw latitude and longitude, with the
        // same values.
        poi.geoPoint = new GeoPoint(45.76, 4.83);
        poi.latitude = 45.76;
        poi.longitude = 4.83;

        post(new OnPoiSelectedEvent(poi));
        View panel = activity.findViewById(R.id.viewSlidingPoi);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Fontaine", ((TextView) panel.findViewById(R.id.txt_title)).getText().toString());

        // The same panel view is checked again; it must now be GONE, not merely INVISIBLE.
        post(new OnMapSingleTapEvent());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void poiPanelShowsItsDetailsAndOpensItsWebsite() {
        shadowOf(Looper.getMainLooper()).idle();
        Poi poi = new Poi();
        poi.title = "Fontaine";
        // This is the address the website button must open; the intent's data is compared with its
        // parsed Uri.
        poi.web = "http://example.org/fontaine";
        poi.geoPoint = new GeoPoint(45.76, 4.83);

        post(new OnPoiSelectedEvent(poi));
        View details = activity.findViewById(R.id.viewSlidingPoi).findViewById(R.id.viewPoiDetailsInformation);
        assertEquals("Fontaine", ((TextView) details.findViewById(R.id.txtTitle)).getText().toString());
        details.findViewById(R.id.btnWebsite).performClick();
        // Takes the intent the activity asked to start; if the click started nothing it is null,
        // and the next line fails.
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse(poi.web), website.getData());
    }

    @Test
    public void poiDetailsListOnlyItsOwnCategories() {
        shadowOf(Looper.getMainLooper()).idle();
        // The Spoke, a bike shop of the shipped data
        post(new OnPoiSelectedEvent(RepositoryModule.providePoiRepository(activity).get(1L)));
        View details = activity.findViewById(R.id.viewSlidingPoi).findViewById(R.id.viewPoiDetailsInformation);
        // The text must equal this single label exactly, so a category belonging to another point
        // would make it fail.
        assertEquals("Bike shops", ((TextView) details.findViewById(R.id.txtCategories)).getText().toString());
    }

    @Test
    public void layerSwitchesKeepTheirPreferences() {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_layers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog has one row per layer; the parkings row is found by its id, then its checkbox
        // inside it.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.check_show_parkings);
        // Reading the value first lets the test hold whatever the stored default is.
        boolean before = Prefs.getBoolean(activity, "show_parkings");

        dialog.findViewById(R.id.maps_layerscheckbox_view_ckb_layer).performClick();
        // The preference is already flipped right after the click, with no looper idle in between.
        assertEquals(!before, Prefs.getBoolean(activity, "show_parkings"));
    }

    @Test
    public void weatherSwitchShowsTheForecastIconsAndHidesThem() throws Exception {
        // The server is started before the activity asks for anything; the finally block stops it
        // even when an assertion fails.
        NornetorServer server = NornetorServer.start(NornetorServer.DEFAULT_PORT);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            View widget = activity.findViewById(R.id.viewMapWeather);
            // The widget stays hidden until weather is switched on.
            assertEquals(View.GONE, widget.getVisibility());
            activity.findViewById(R.id.img_layers).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View weatherSwitch = ShadowDialog.getLatestDialog().findViewById(R.id.check_show_weather)
                    .findViewById(R.id.maps_layerscheckbox_view_ckb_layer);

            weatherSwitch.performClick();
            ImageView now = activity.findViewById(R.id.img_weather_now);
            ImageView later = activity.findViewById(R.id.img_weather_later);
            // the forecast, then each icon, come from the stand-in server on other threads
            for (int i = 0; i < 100 && !(now.getDrawable() instanceof BitmapDrawable
                    && later.getDrawable() instanceof BitmapDrawable); i++) {
                // At most 100 rounds of 100 ms, about ten seconds; the loop stops once both icons
                // are bitmaps, and each idle runs the callbacks the worker threads posted to the
                // main thread.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // These checks come after the loop, so a timeout shows up as a failure rather than a
            // hang.
            assertEquals(View.VISIBLE, widget.getVisibility());
            assertTrue(now.getDrawable() instanceof BitmapDrawable);
            assertTrue(later.getDrawable() instanceof BitmapDrawable);

            // A second click switches weather off again, and the idle lets the hide run.
            weatherSwitch.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, widget.getVisibility());
        } finally {
            server.stop();
        }
    }
}
