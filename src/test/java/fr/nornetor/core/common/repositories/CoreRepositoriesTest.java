/*
 * Exercises three DBFlow-backed repositories against the app's databases under Robolectric:
 * parkings saved and then queried by zone and by id, favourite stations added and removed, and POI
 * labels read back by id. Each test runs between openDatabases, which initialises FlowManager with
 * the database holder and opens its databases, and closeDatabases, which destroys FlowManager so
 * the next test initialises it anew. The static builders at the end fill only the fields that the
 * assertions read.
 */
package fr.nornetor.core.common.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.repositories.DBFlowBikeParkingRepository;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.repositories.DBFlowPoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.utils.Zones;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The repositories write to and query the two databases through the DBFlow stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRepositoriesTest {

    /**
     * Robolectric's application, set before each test and passed to every repository constructor.
     */
    private Context context;

    @Before
    public void openDatabases() {
        context = RuntimeEnvironment.getApplication();
        // openDatabasesOnInit(true) opens the databases here rather than at the first query, so
        // the repositories find them ready; this init must come before any repository call.
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(DbFlowDatabaseHolder.class).openDatabasesOnInit(true).build());
    }

    @After
    public void closeDatabases() {
        // Resets FlowManager so that the next test's init starts over rather than meeting this
        // test's configuration and open databases.
        FlowManager.destroy();
    }

    @Test
    public void parkingsAreFoundInTheZoneAndById() {
        // An anonymous subclass with no overrides, so the repository behaves as the DBFlow class
        // itself.
        BikeParkingRepository parkings = new DBFlowBikeParkingRepository(context) {};
        // the first start reads the parkings of the precached database that the app ships
        assertFalse(parkings.isEmpty());

        // A one-element array lets the anonymous listener record the callback, since a local
        // captured by it must be effectively final.
        final boolean[] ended = {false};
        parkings.save(Arrays.asList(parking(101, 45.76, 4.83), parking(102, 48.85, 2.35)), new RepositoryTransactionListener() {
            @Override
            public void onTransactionEnd() {
                ended[0] = true;
            }
        });
        // Checked as soon as save returns, so the test expects the transaction's end to be
        // reported before save comes back.
        assertTrue(ended[0]);

        // the zone of this build is Lyon: the Paris parking lies outside
        List<BikeParking> inZone = parkings.inBounds(Zones.getBounds(context));
        // a save replaces what was there
        assertEquals(1, inZone.size());
        // 101 is the parking saved at latitude 45.76, longitude 4.83.
        assertEquals(101, inZone.get(0).id);
        // get takes the id as a String; 102 is still stored even though it lies outside the zone,
        // so a lookup by id does not filter by bounds.
        assertEquals(2.35, parkings.get("102").longitude, 1e-9);
        // An id never saved gives null rather than an exception.
        assertNull(parkings.get("103"));
    }

    @Test
    public void favouriteStationsComeAndGo() {
        UserBikeStationRepository favourites = new DBFlowUserBikeStationRepository(context) {};
        // Only idBikeStation is set, and isFavorite(12) is then expected to find this station by
        // that id.
        UserBikeStation station = favourite(12);
        favourites.add(station);
        assertTrue(favourites.isFavorite(12));
        assertFalse(favourites.isFavorite(13));

        // remove gets the same object that was added; afterwards isEmpty holds, so the table held
        // nothing else.
        favourites.remove(station);
        assertFalse(favourites.isFavorite(12));
        assertTrue(favourites.isEmpty());
    }

    @Test
    public void poiLabelsAreReadBackByTheirIds() {
        PoiLabelRepository labels = new DBFlowPoiLabelRepository(context) {};
        // Saved with no listener, unlike the parkings.
        labels.save(Arrays.asList(label(3), label(4), label(5)));

        // Ids 3 and 5 match two of the three saved labels; 4 is not asked for.
        List<PoiLabel> found = labels.getFromIds(new Long[]{3L, 5L});
        assertEquals(2, found.size());
        // An empty id array gives an empty list, not null or an error.
        assertTrue(labels.getFromIds(new Long[0]).isEmpty());
    }

    /**
     * A parking with only its id and position set, enough for the zone and id queries.
     */
    static BikeParking parking(long id, double latitude, double longitude) {
        BikeParking parking = new BikeParking();
        parking.id = id;
        parking.latitude = latitude;
        parking.longitude = longitude;
        return parking;
    }

    static UserBikeStation favourite(long stationId) {
        UserBikeStation station = new UserBikeStation();
        station.idBikeStation = stationId;
        return station;
    }

    /**
     * The code is built from the id, so each label gets a distinct one.
     */
    static PoiLabel label(long id) {
        PoiLabel label = new PoiLabel();
        label.id = id;
        label.code = "code_" + id;
        return label;
    }
}
