/*
 * Runs the parking and favourite-station managers against real DBFlow repositories and in-test
 * fakes. It checks when each manager counts as dirty, when it calls the server and that its
 * listener is told the data is loaded. Each test first opens the databases from
 * DbFlowDatabaseHolder and destroys FlowManager afterwards, so repositories built inside a test
 * have an initialised store.
 */
package fr.nornetor.core.common.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.bikestations.managers.SimpleUserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.managers.SimpleBikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.repositories.DBFlowBikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.user.User;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** When the managers go to the server, and when they tell the app their data is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreManagersTest {

    private Context context;

    @Before
    public void openDatabases() {
        context = RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(DbFlowDatabaseHolder.class).openDatabasesOnInit(true).build());
    }

    @After
    public void closeDatabases() {
        FlowManager.destroy();
    }

    @Test
    public void parkingsAreFetchedWhenMissingOrStaleAndAreReadyEvenAfterAFailure() {
        final BikeParkingRepository parkings = new DBFlowBikeParkingRepository(context) {};
        // Single-element arrays let the anonymous classes below change these values, since
        // captured locals must be effectively final.
        final boolean[] fail = {false};
        final int[] calls = {0};
        // The fake server counts each call. On success it saves one parking into the repository
        // the manager was given before answering, and on failure it reports an UNKNOWN failure.
        ParkingsClient server = new ParkingsClient() {
            @Override
            public void loadParkings(NornetorCallback<List<BikeParking>> callback) {
                calls[0]++;
                if (fail[0]) {
                    callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN));
                } else {
                    List<BikeParking> list = Arrays.asList(CoreRepositoriesTest.parking(1, 45.76, 4.83));
                    parkings.save(list, null);
                    callback.onSuccess(list);
                }
            }
        };
        final int[] loaded = {0};
        BikeParkingManager.ParkingManagerListener listener = new BikeParkingManager.ParkingManagerListener() {
            @Override
            public void onParkingsLoaded() {
                loaded[0]++;
            }
        };
        SimpleBikeParkingManager manager = new SimpleBikeParkingManager(context, server, parkings);

        // With nothing loaded yet the manager starts dirty, so the first load goes to the server.
        assertTrue(manager.isDirty());
        manager.load(listener);
        assertEquals(1, calls[0]);
        assertTrue(manager.isReady());
        assertFalse(manager.isDirty());

        // fresh data: no call, but the listener still hears back
        manager.load(listener);
        assertEquals(1, calls[0]);
        // loaded counts notifications across loads: one from the first load and one from this one.
        assertEquals(2, loaded[0]);

        // Forcing dirty makes the next load call the server again; with the server failing, the
        // manager is still ready and notifies the listener a third time.
        manager.setAsDirty();
        fail[0] = true;
        manager.load(listener);
        assertEquals(2, calls[0]);
        assertTrue(manager.isReady());
        assertEquals(3, loaded[0]);
    }

    @Test
    public void favouriteStationsAreRefreshedForAConnectedUserOnceAYear() {
        SharedPrefsAccountManager account = new SharedPrefsAccountManager(context);
        UserBikeStationRepository favourites = new DBFlowUserBikeStationRepository(context) {};
        // The third constructor argument is null; this test only checks dirtiness, which here
        // follows the account and the favourites' refresh time.
        SimpleUserBikeStationManager manager = new SimpleUserBikeStationManager(context, account, null, favourites);

        // Without a connected user the manager has nothing to refresh; saving any User, even an
        // empty one, changes that.
        assertFalse(manager.isDirty());
        account.saveUser(new User());
        assertTrue(manager.isDirty());

        // saving stamps the favourites' own refresh time
        favourites.save(Arrays.asList(CoreRepositoriesTest.favourite(12)));
        assertFalse(manager.isDirty());

        // Backdating the stored refresh time by 13 months, past a year, makes the manager dirty
        // again.
        Prefs.editLong(context, "user_bike_station_date_last_refresh", new DateTime().minusMonths(13).getMillis());
        assertTrue(manager.isDirty());
    }
}
