package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.map.osmdroid.overlays.BssCluster;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;

/** Panels over the map: closing one leaves the markers of the view on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapPanelsTest {

    @Rule
    public final RunningApp app = new RunningApp();

    private static void tap(OsmdroidMapView map, Point at) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        Launcher.runFor(1000);
    }

    @Test
    public void stationMarkersStayWhenAStationPanelCloses() throws Exception {
        List<Activity> started = app.start();
        MainActivity_ main = (MainActivity_) started.get(1);
        OsmdroidMapView map = (OsmdroidMapView) ((ViewGroup) main.findViewById(R.id.layMap)).getChildAt(0);
        Launcher.draw(main);   // ends the map's opening move
        GeoPoint station = new GeoPoint(45.7546, 4.8376);   // Central Square
        map.getController().setZoom(16);
        map.getController().setCenter(station);
        Launcher.runFor(1000);
        Launcher.draw(main);   // the user sees the marker before tapping it

        Point at = map.getProjection().toPixels(station, null);
        tap(map, new Point(at.x, at.y - 15));   // the marker stands on its point
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewSlidingVls).getVisibility());
        tap(map, new Point(at.x, at.y / 2));   // on the bare map above: the panel closes
        assertEquals(View.GONE, main.findViewById(R.id.viewSlidingVls).getVisibility());
        assertTrue(map.getOverlays().stream().anyMatch(overlay -> overlay instanceof BssCluster));
    }
}
