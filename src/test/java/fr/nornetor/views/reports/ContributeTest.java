/*
 * Runs the app end to end against its server. Each test signs in through the authentication client
 * before the app starts, selects an address by posting the event on the bus, and works the report
 * and rating screens by clicking their views. Results are checked by fetching the user's reports
 * and ratings back from the server. Result holds a value delivered by callback, and await waits
 * for it. reportMarkers reads the marker list out of the top fragment's report overlay.
 */
package fr.nornetor.views.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import fr.nornetor.R;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.user.User;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.Result;
import fr.nornetor.host.RunningApp;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.injects.modules.ManagerModule;
import fr.nornetor.injects.modules.WebServicesModule;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.osmdroid.overlays.ReportPoiOverlay;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Contributing from an address's panel: a map-error report and a cyclability rating reach the server, and the report
 * is kept for the next report map; a report without description is refused; on the report's map, a second report's popup opens. */
@RunWith(RobolectricTestRunner.class)
public class ContributeTest {

    /**
     * The rule starts the app; start() returns the activities it launched.
     */
    @Rule
    public final RunningApp app = new RunningApp();

    /**
     * Clears the signed-in user after each test.
     */
    @After
    public void signOut() {
        // the account manager is a singleton that outlives the test
        ManagerModule.provideAccountManager(RuntimeEnvironment.getApplication()).unsetUser();
    }

    @Test
    public void reportAndRatingFromTheAddressPanelReachTheServer() throws Exception {
        Result<User> signIn = new Result<>();
        new WebServicesModule().provideAuthenticationClient().loginWithNornetor("demo@example.org", "demo", signIn);
        // The sign-in must succeed before the app starts, so the app opens signed in.
        assertNotNull(signIn.await());
        List<Activity> started = app.start();
        MainActivity_ main = (MainActivity_) started.get(1);
        Result<List<Report>> before = new Result<>();
        WebServicesModule.provideReportClient(main).getUserReports(before);
        // Counting first keeps the check independent of reports left by earlier runs.
        int reports = before.await().size();

        // a long press on the map opens the panel of the address there
        AppBusOtto.getInstance().post(new OnAddressSelectedEvent(new GeoAddress("", 45.7546, 4.8376)));
        Launcher.runFor(1000);
        main.findViewById(R.id.mapSlidingMenuBtnReport).performClick();
        Launcher.runFor(500);
        // Sending without a description must show the refusal message.
        main.findViewById(R.id.btnSend).performClick();
        assertEquals(main.getString(R.string.msg_report_description_needed),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // Dismissed, so the later lookups of the latest dialog do not find it.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) main.findViewById(R.id.edtDescription)).setText("The bike lane ends here");
        main.findViewById(R.id.btnSend).performClick();
        // Sent with a description this time.
        Launcher.runFor(1000);

        main.findViewById(R.id.mapSlidingMenuBtnReportFriendly).performClick();
        // The rating screen gets a longer wait than the report screen before its send button is
        // used.
        Launcher.runFor(1500);
        main.findViewById(R.id.btnSend).performClick();
        Launcher.runFor(1000);

        Result<List<Report>> after = new Result<>();
        WebServicesModule.provideReportClient(main).getUserReports(after);
        List<Report> sent = after.await();
        // Exactly one new report, found at the old count's index; for example, with 3 before there
        // are 4 after and the new one is at index 3.
        assertEquals(reports + 1, sent.size());
        assertEquals("The bike lane ends here", sent.get(reports).description);
        Result<List<CyclabilityRating>> ratings = new Result<>();
        new WebServicesModule().provideCyclabilityClient().getUserCyclabilityRating(ratings);
        List<CyclabilityRating> rated = ratings.await();
        // a bike-friendly rating of the nearest street
        assertEquals("Harbour Road", rated.get(rated.size() - 1).osmName);
        // A bike-friendly rating is sent with the value 5.
        assertEquals(5, rated.get(rated.size() - 1).rating);

        // the sent report is on the next report map
        main.findViewById(R.id.mapSlidingMenuBtnReport).performClick();
        // Opening the report screen again builds a new map with the stored reports.
        Launcher.runFor(500);
        List<Marker> markers = reportMarkers(main);
        // The last marker's related object is the report just sent.
        assertEquals("The bike lane ends here", ((Report) markers.get(markers.size() - 1).getRelatedObject()).description);
    }

    @Test
    public void aSecondReportPopupOpensOnTheReportMap() throws Exception {
        Result<User> signIn = new Result<>();
        new WebServicesModule().provideAuthenticationClient().loginWithNornetor("demo@example.org", "demo", signIn);
        assertNotNull(signIn.await());
        List<Activity> started = app.start();
        MainActivity_ main = (MainActivity_) started.get(1);
        // the zone's reports, stored as a reload of the base data stores them
        Result<List<Report>> reports = new Result<>();
        WebServicesModule.provideReportClient(main).getReports(reports);
        // Waiting for the result makes sure the reports are stored before the report map opens.
        assertNotNull(reports.await());
        AppBusOtto.getInstance().post(new OnAddressSelectedEvent(new GeoAddress("", 45.7546, 4.8376)));
        Launcher.runFor(1000);
        main.findViewById(R.id.mapSlidingMenuBtnReport).performClick();
        Launcher.runFor(500);

        List<Marker> markers = reportMarkers(main);
        // what a tap on one report's marker does, then on another's
        markers.get(0).showInfoWindow();
        markers.get(1).showInfoWindow();
        // Opening the second popup closes the first.
        assertTrue(markers.get(1).isInfoWindowOpen());
        assertFalse(markers.get(0).isInfoWindowOpen());
    }

    /** The report markers on the map of the report screen last opened. */
    private static List<Marker> reportMarkers(MainActivity_ main) {
        // The last fragment is the report screen on top.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // The map is the first child of that screen's layMap container.
        MapView map = (MapView) ((ViewGroup) fragments.get(fragments.size() - 1).getView().findViewById(R.id.layMap)).getChildAt(0);
        List<Marker> markers = null;
        for (Overlay overlay : map.getOverlays()) {
            // Keeps the marker list of the last report overlay found; it stays null when there is
            // none. The list is read by reflection from the private field "mItems".
            markers = overlay instanceof ReportPoiOverlay ? ReflectionHelpers.<List<Marker>>getField(overlay, "mItems") : markers;
        }
        return markers;
    }
}
