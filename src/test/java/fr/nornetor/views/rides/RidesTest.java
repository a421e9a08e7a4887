/*
 * Starts the app with the RunningApp rule, opens the rides list from the rides button, checks the
 * ride count and the first card, and opens that card. It then checks that the sliding panel shows
 * the same title and that the map holds a RideOverlay with a route of several points.
 */
package fr.nornetor.views.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.map.osmdroid.overlays.RideOverlay;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;

/** Rides: the drawer's entry lists the zone's rides; a ride opened from the list is drawn on the map with its panel. */
@RunWith(RobolectricTestRunner.class)
public class RidesTest {

    @Rule
    public final RunningApp app = new RunningApp();

    @Test
    public void aRideOpenedFromTheListIsDrawnOnTheMapWithItsPanel() throws Exception {
        List<Activity> started = app.start();
        // The second activity started is the main screen, so index 1 is cast to MainActivity_.
        MainActivity_ main = (MainActivity_) started.get(1);

        main.findViewById(R.id.btnRides).performClick();
        // The click only starts the load, so time must pass before the count and cards are read.
        Launcher.runFor(1000);
        // the zone's two rides, the nearest first
        assertEquals("2 " + main.getString(R.string.ride), ((TextView) main.findViewById(R.id.txtNbRides)).getText().toString());
        View card = main.findViewById(R.id.viewProximityRide1);
        String title = ((TextView) card.findViewById(R.id.txtRide)).getText().toString();
        // Either of the zone's two rides may come first, so the title is kept to compare with the
        // panel.
        assertTrue(title.equals("Quays ride") || title.equals("Island ride"));

        card.findViewById(R.id.crdRide).performClick();
        Launcher.runFor(1000);
        View panel = main.findViewById(R.id.viewSlidingRide);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(title, ((TextView) panel.findViewById(R.id.txtTitle)).getText().toString());
        int routePoints = 0;
        // The map view is the first child of layMap; points are summed over every RideOverlay, and
        // other overlays add 0.
        for (Overlay overlay : ((OsmdroidMapView) ((ViewGroup) main.findViewById(R.id.layMap)).getChildAt(0)).getOverlays()) {
            routePoints += overlay instanceof RideOverlay ? ((RideOverlay) overlay).getPoints().size() : 0;
        }
        // At least two points are needed to draw a route line.
        assertTrue(routePoints > 1);
    }
}
