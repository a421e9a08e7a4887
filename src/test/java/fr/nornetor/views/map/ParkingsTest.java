package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Bike parkings: at close zoom a parking's marker is on the map, and a tap on it opens its panel, collapsed,
 * whose Share sends its address and capacity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParkingsTest {

    @Rule
    public final RunningApp app = new RunningApp();

    /** Draws the screen, as the device does between the user's moves; the map moves and lays out its markers then. */
    private static void frame(MainActivity_ main) {
        View screen = main.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aTapOnAParkingAtCloseZoomOpensItsPanelToShareIt() throws Exception {
        List<Activity> started = app.start();
        MainActivity_ main = (MainActivity_) started.get(1);
        OsmdroidMapView map = (OsmdroidMapView) ((ViewGroup) main.findViewById(R.id.layMap)).getChildAt(0);
        frame(main);   // ends the map's opening move

        // the first parking of the zone, a 40-slot one
        GeoPoint parking = new GeoPoint(45.7551, 4.8366);
        map.getController().setZoom(18);
        map.getController().setCenter(parking);
        Launcher.runFor(1000);
        assertTrue(map.isParkingShowing());
        frame(main);   // the user sees the marker before tapping it

        Point at = map.getProjection().toPixels(parking, null);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        Launcher.runFor(1000);
        View panel = main.findViewById(R.id.viewSlidingParking);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(main.getString(R.string.capacite) + " : 40 " + main.getString(R.string.emplacements),
                ((TextView) panel.findViewById(R.id.txt_capacity)).getText().toString());
        assertEquals("1 Central Square, 69002 Lyon", ((TextView) panel.findViewById(R.id.txt_address)).getText().toString());
        // collapsed, the panel shows its capacity whole; the centre-on-me button stands above it, at the screen's end
        View screen = main.getWindow().getDecorView();
        assertTrue(bottom(panel.findViewById(R.id.txt_capacity)) <= screen.getHeight());
        View centre = main.findViewById(R.id.viewCenterToPosition);
        assertTrue(bottom(centre) <= top(main.findViewById(R.id.laySliding)));
        assertEquals(screen.getWidth(), left(centre) + centre.getWidth());

        panel.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("1 Central Square, 69002 Lyon") && text.contains("Capacity : 40 slots"));
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    private static int left(View view) {
        return at(view)[0];
    }

    private static int top(View view) {
        return at(view)[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
