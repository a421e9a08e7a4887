/*
 * Tests bike-station display rules without a network server. It checks the availability icon
 * chosen for stations built in memory and the nearest-first sort. It also checks the notices the
 * list fragment shows when no location fix and no favourite exist. The station factory gives every
 * station a fresh id from a static counter.
 */
package fr.nornetor.views.bikestations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.NativeGeoLocationManager;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.bikestations.comparators.BikeStationDistanceComparator;
import fr.nornetor.views.bikestations.utils.BikeStationAvailabilities;
import fr.nornetor.views.events.ShowFragmentEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bike-station list: the availability icon of each row, the nearest-first order, what it says when it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class BikeStationRulesTest {

    /**
     * Shared by all tests in the JVM run and pre-incremented, so the first station gets id 1 and
     * no two stations share an id.
     */
    private static long ids;

    /**
     * Sets only the fields the rules read: status, bike and place counts, and location.
     */
    private static BikeStation station(BikeStation.Status status, int bikes, int places, double lat, double lng) {
        BikeStation station = new BikeStation();
        station.id = ++ids;
        station.status = status;
        station.availableBikes = bikes;
        station.availablePlaces = places;
        station.location = new GeoPoint(lat, lng);
        return station;
    }

    /**
     * Location is 0,0 because the icon rule under test does not depend on position.
     */
    private static int icon(BikeStation.Status status, int bikes, int places) {
        return BikeStationAvailabilities.getImageResource(RuntimeEnvironment.getApplication(), station(status, bikes, places, 0, 0));
    }

    @Test
    public void availabilityIconFollowsTheShareOfBikes() {
        // The expected icons follow bikes as a share of bikes plus free places. 3 of 12 is 25%, 3
        // of 10 is 30%, 1 of 20 is 5% and gets phone_0, and 5 of 5 is 100%.
        assertEquals(R.drawable.phone_25, icon(BikeStation.Status.OPEN, 3, 9));
        assertEquals(R.drawable.phone_30, icon(BikeStation.Status.OPEN, 3, 7));
        assertEquals(R.drawable.phone_0, icon(BikeStation.Status.OPEN, 1, 19));
        assertEquals(R.drawable.phone_100, icon(BikeStation.Status.OPEN, 5, 0));
        assertEquals(R.drawable.phone_empty, icon(BikeStation.Status.OPEN, 0, 10));
        assertEquals(R.drawable.phone_empty, icon(BikeStation.Status.CLOSED, 5, 5));

        // Turning wifi off and clearing the active network makes the app see no connection. An
        // open station with bikes then also shows phone_empty.
        Context context = RuntimeEnvironment.getApplication();
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(R.drawable.phone_empty, icon(BikeStation.Status.OPEN, 5, 5));
    }

    @Test
    public void stationsAreListedNearestFirst() {
        BikeStation far = station(BikeStation.Status.OPEN, 1, 1, 45.30, 5.80);
        BikeStation near = station(BikeStation.Status.OPEN, 1, 1, 45.19, 5.72);
        BikeStation middle = station(BikeStation.Status.OPEN, 1, 1, 45.22, 5.75);
        // Arrays.asList is fixed-size but backed by an array, so Collections.sort can reorder it
        // in place.
        List<BikeStation> stations = Arrays.asList(far, near, middle);

        // From origin 45.188, 5.724, near (45.19, 5.72) is a few thousandths of a degree away.
        // Middle (45.22, 5.75) is about 0.03 away and far (45.30, 5.80) about 0.1, which gives
        // near, middle, far.
        Collections.sort(stations, new BikeStationDistanceComparator(new GeoPoint(45.188, 5.724)));
        assertEquals(Arrays.asList(near, middle, far), stations);

        // without an origin the order is left as it is
        Collections.sort(stations, new BikeStationDistanceComparator(null));
        assertEquals(Arrays.asList(near, middle, far), stations);
    }

    @Test
    public void withoutLocationNorFavouriteTheListSaysSo() {
        // the location manager is a singleton that outlives an earlier test's app, with its last fix
        ReflectionHelpers.setStaticField(NativeGeoLocationManager.class, "instance", null);
        // A fresh activity for this test only, with its own fragment manager and view tree.
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        // handed to this activity alone: the app's bus outlives the test
        controller.get().showFragment(new ShowFragmentEvent(BikeStationsListFragment_.builder().build()));
        // Runs the fragment's commit and its first load, so the notices have their final
        // visibility.
        shadowOf(Looper.getMainLooper()).idle();
        // Each notice must be both shown and filled with text, so a visible but empty view still
        // fails.
        for (int id : new int[]{R.id.viewNoGps, R.id.viewNoFavorites}) {
            TextView notice = controller.get().findViewById(id);
            assertEquals(View.VISIBLE, notice.getVisibility());
            assertTrue(notice.getText().length() > 0);
        }
        controller.pause().stop().destroy();
    }
}
