/*
 * Drives a base-data reload from start to end. A parking row is altered and the reload flag set in
 * Prefs, the splash activity is built, and the service it asked for is run by hand, since
 * Robolectric only records started services. The test registers itself on the Otto bus to catch
 * OnBaseAppDataLoadedEvent and polls until it arrives. It then checks that the row was
 * overwritten, that the loaded flag is set and that the agglo manager is not dirty.
 */
package fr.nornetor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.geoagglos.managers.SimpleGeoAggloManager;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.host.RunningApp;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.injects.modules.ManagerModule;
import fr.nornetor.injects.modules.RepositoryModule;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reloading the base data: the splash starts the service, which replaces the precached rows with the server's. */
@RunWith(RobolectricTestRunner.class)
public class BaseDataLoaderServiceTest {

    /**
     * Starts the server the service loads from, and stops it after the test.
     */
    @Rule
    public final RunningApp server = new RunningApp();

    /**
     * Set by onLoaded when the loader's completion event is delivered; null until then.
     */
    private OnBaseAppDataLoadedEvent loaded;

    @Subscribe
    public void onLoaded(OnBaseAppDataLoadedEvent event) {
        loaded = event;
    }

    @Test
    public void theSplashReloadsTheBaseDataFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BikeParkingRepository parkings = RepositoryModule.provideBikeParkingRepository(app);
        // a precached row that the server no longer has as it is
        BikeParking parking = parkings.get("1");
        // Capacity 3 differs from the server's 40, so the final check passes only if the reload
        // rewrote this row.
        parking.capacity = 3;
        parking.save();
        // Marks the base data as needing a reload before the splash is created.
        Prefs.editBoolean(app, "base_data_needs_reloading", true);
        // Registered before the service runs, so its completion event cannot be posted before the
        // test listens.
        AppBusOtto.getInstance().register(this);

        Robolectric.buildActivity(SplashScreenActivity_.class).setup();
        // The splash only asks for the service; Robolectric records the intent without running it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BaseDataLoaderService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, as for a first start.
        Robolectric.buildService(BaseDataLoaderService.class, started).create().startCommand(0, 1);
        // Up to 200 rounds of 50 ms: the sleep lets background work go on, and idleFor moves the
        // main looper on so that posted events are delivered.
        for (int i = 0; i < 200 && loaded == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Unregistered before the assertions, so the test object does not stay on the bus when a
        // check fails.
        AppBusOtto.getInstance().unregister(this);

        assertNotNull(loaded);
        assertEquals(40, parkings.get("1").capacity);
        assertTrue(Prefs.getBoolean(app, "base_data_loaded"));
        // the agglos just fetched are fresh, so the next launch does not fetch them again
        assertFalse(((SimpleGeoAggloManager) new ManagerModule().provideGeoAggloManager()).isDirty());
    }
}
