/*
 * Checks that a first start, with DBFlow initialised the way the app does it, finds reference data
 * already in the databases: a POI by id and the bike stations in the build's zone. There is no
 * @Before; the test initialises FlowManager itself, and the @After destroys it.
 */
package fr.nornetor.core.common.repositories.dbflow;

import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.InMemoryBikeStationAvailabilityRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiRepository;
import fr.nornetor.core.utils.Zones;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The app's first start: the precached database comes from the one the tools built, shipped in the assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrecachedDatabaseTest {

    @After
    public void destroy() {
        // Resets FlowManager so that a later test's init does not meet this one's databases.
        FlowManager.destroy();
    }

    @Test
    public void firstStartReadsTheShippedReferenceData() {
        Context context = RuntimeEnvironment.getApplication();
        // as BaseApplication starts DBFlow
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(DbFlowDatabaseHolder.class).openDatabasesOnInit(true).build());

        // The POI repository is built with null as its second argument; get(1L) reads the row with
        // id 1 from the shipped data.
        assertEquals("The Spoke", DBFlowPoiRepository.getInstance(context, null).get(1L).title);
        // The station repository takes an availability repository, here an in-memory one; four
        // stations of the shipped data lie within the zone's bounds.
        assertEquals(4, DbFlowBikeStationRepository.getInstance(context, new InMemoryBikeStationAvailabilityRepository(context))
                .inBounds(Zones.getBounds(context)).size());
    }
}
