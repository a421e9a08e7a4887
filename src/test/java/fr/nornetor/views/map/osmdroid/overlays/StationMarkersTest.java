/*
 * Tests how BssMarker picks one of its preloaded drawables from a station's bikes and free places,
 * and how BssCluster merges stations into one. The helper builds open stations with the given
 * counts and latitude. loadBitmaps must run before getDrawable, because the test compares by
 * identity the static drawables it fills.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoPoint;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Station markers on the map: the icon tells the share of bikes, a group shows its stations' average. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StationMarkersTest {

    /**
     * The application Robolectric creates; the config swaps in the plain Application class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static BikeStation station(int bikes, int places, double latitude) {
        BikeStation station = new BikeStation();
        station.availableBikes = bikes;
        station.availablePlaces = places;
        station.status = BikeStation.Status.OPEN;
        station.location = new GeoPoint(latitude, 4);
        return station;
    }

    @Test
    public void iconGoesUpInStepsOfFivePercent() {
        BssMarker.loadBitmaps(context);

        // 3 bikes of 3 + 9 = 12 is 25 %.
        assertSame(BssMarker.drwMarker25, BssMarker.getDrawable(context, station(3, 9, 45)));
        // 12.5 % rounds up to the next step
        assertSame(BssMarker.drwMarker15, BssMarker.getDrawable(context, station(1, 7, 45)));
        // 8 bikes and no free places is 100 %; the total of 8 keeps the share defined.
        assertSame(BssMarker.drwMarker100, BssMarker.getDrawable(context, station(8, 0, 45)));
        // 0 of 10 is the empty icon.
        assertSame(BssMarker.drwMarker0, BssMarker.getDrawable(context, station(0, 10, 45)));
        // Makes sure the identity checks can tell an empty station from a full one.
        assertNotSame(BssMarker.drwMarker0, BssMarker.drwMarker100);

        BikeStation closed = station(5, 5, 45);
        closed.status = BikeStation.Status.CLOSED;
        // Closed, a half-full station still gets the empty icon.
        assertSame(BssMarker.drwMarker0, BssMarker.getDrawable(context, closed));
    }

    @Test
    public void groupAveragesItsStations() {
        BikeStation group = BssCluster.regroupStations(Arrays.asList(station(3, 10, 45), station(4, 11, 46)));

        // (3 + 4) / 2 = 3.5 comes out as 3, and (10 + 11) / 2 = 10.5 as 10: the counts drop their
        // fraction.
        assertEquals(3, group.availableBikes);
        assertEquals(10, group.availablePlaces);
        // The latitude is the mean, (45 + 46) / 2 = 45.5.
        assertEquals(45.5, group.location.getLatitude(), 1e-9);
    }
}
