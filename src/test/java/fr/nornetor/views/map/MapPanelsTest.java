/*
 * Runs the whole app through a rule and works the osmdroid map with synthetic touch events, while
 * Launcher advances the app and draws frames. openStation zooms and centres on one bike-share
 * station, draws the screen, then taps just above the station's point to open its panel, and both
 * tests start from there. The second test replaces the panel's itinerary client with a proxy that
 * records each request and then forwards the call to the original client, so the request built by
 * "Go there" can be checked while the real work still runs.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.map.osmdroid.overlays.BssCluster;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;

/** Panels over the map: closing one leaves the markers of the view on the map; a station's "Go there". */
@RunWith(RobolectricTestRunner.class)
public class MapPanelsTest {

    /**
     * start() returns the activities started; in these tests the second one is the main activity.
     */
    @Rule
    public final RunningApp app = new RunningApp();

    /**
     * Down and up at the same pixel 50 ms apart, well under the long-press timeout, so the map
     * reads the pair as a tap; the app then runs for 1000 before the caller checks anything.
     */
    private static void tap(OsmdroidMapView map, Point at) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        Launcher.runFor(1000);
    }

    /** Opens Central Square's panel by a tap on its marker; gives the station's point on the map. */
    private static Point openStation(MainActivity_ main, OsmdroidMapView map) throws Exception {
        Launcher.draw(main);   // ends the map's opening move
        GeoPoint station = new GeoPoint(45.7546, 4.8376);   // Central Square
        // Zoom and centre are set before runFor, so the map's move has ended before the marker is
        // looked for.
        map.getController().setZoom(16);
        map.getController().setCenter(station);
        Launcher.runFor(1000);
        Launcher.draw(main);   // the user sees the marker before tapping it

        // The pixel comes from the projection of the frame drawn just before; passing null makes
        // toPixels return a new Point.
        Point at = map.getProjection().toPixels(station, null);
        tap(map, new Point(at.x, at.y - 15));   // the marker stands on its point
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewSlidingVls).getVisibility());
        return at;
    }

    @Test
    public void stationMarkersStayWhenAStationPanelCloses() throws Exception {
        // The main activity is the second one started, as in the other tests.
        MainActivity_ main = (MainActivity_) app.start().get(1);
        // The map view is the first child of the layMap container.
        OsmdroidMapView map = (OsmdroidMapView) ((ViewGroup) main.findViewById(R.id.layMap)).getChildAt(0);
        Point at = openStation(main, map);
        // Halfway between the top of the screen and the station, well clear of the marker.
        tap(map, new Point(at.x, at.y / 2));   // on the bare map above: the panel closes
        assertEquals(View.GONE, main.findViewById(R.id.viewSlidingVls).getVisibility());
        // Passes if any overlay is a BssCluster, that is, the station markers are still on the
        // map.
        assertTrue(map.getOverlays().stream().anyMatch(overlay -> overlay instanceof BssCluster));
    }

    @Test
    public void aStationsGoThereAsksForASharedBikeAndWalking() throws Exception {
        MainActivity_ main = (MainActivity_) app.start().get(1);
        // the user is near the station: a GPS fix
        LocationManager locations = Launcher.gps();
        // The fix is sent before the panel opens, so "Go there" has a start point near the
        // station.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.7600);
        here.setLongitude(4.8300);
        shadowOf(locations).simulateLocation(here);
        OsmdroidMapView map = (OsmdroidMapView) ((ViewGroup) main.findViewById(R.id.layMap)).getChildAt(0);
        openStation(main, map);
        MapMainSlidingBikeStationView panel = (MapMainSlidingBikeStationView) main.findViewById(R.id.viewSlidingVls);
        // the app's client, and the requests that the panel hands it
        final ItineraryCalculatorClient client = panel.itineraryCalculatorClient;
        final List<ItineraryRequest> sent = new ArrayList<>();
        // The proxy implements only the client interface; the lambda sees every call made through
        // it.
        panel.itineraryCalculatorClient = (ItineraryCalculatorClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ItineraryCalculatorClient.class}, (proxy, method, args) -> {
                    // Only arguments that are requests are recorded; every call goes on to the
                    // real client either way.
                    if (args[0] instanceof ItineraryRequest) {
                        sent.add((ItineraryRequest) args[0]);
                    }
                    // Forwarding keeps the app's real behaviour; an exception thrown by the client
                    // comes back wrapped in InvocationTargetException.
                    return method.invoke(client, args);
                });
        main.findViewById(R.id.view_goToStation).performClick();
        Launcher.runFor(1000);
        // List equality checks order too: bike first, then walking.
        assertEquals(Arrays.asList(ItineraryTransportMode.BIKE, ItineraryTransportMode.PEDESTRIAN), sent.get(0).transportModes);
        // The bike must be a shared one, a bike-share bike rather than the user's own.
        assertEquals(ItineraryBikeType.BSS, sent.get(0).bikeDetails.bikeType);
    }
}
