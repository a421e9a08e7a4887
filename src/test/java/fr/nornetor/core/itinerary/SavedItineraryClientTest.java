/*
 * Loads two saved itineraries by id through the client from WebServicesModule, against the server
 * that the RunningApp rule starts. It checks the list handed to the callback and that the
 * repository from RepositoryModule is no longer empty afterwards. The client answers
 * asynchronously, so the test polls, letting the main looper run, until a callback has set the
 * result.
 */
package fr.nornetor.core.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.host.RunningApp;
import fr.nornetor.injects.modules.RepositoryModule;
import fr.nornetor.injects.modules.WebServicesModule;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved itineraries that rides name come from the server and are kept in the precached database. */
@RunWith(RobolectricTestRunner.class)
public class SavedItineraryClientTest {

    /**
     * Starts the server before each test and stops it after; no activity is started here.
     */
    @Rule
    public final RunningApp server = new RunningApp();


    @Test
    public void loadedItinerariesAreKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SavedItineraryRepository repository = RepositoryModule.provideSavedItineraryRepository(context);
        // Empty at first, so the later non-empty check shows that the client stored what it
        // loaded.
        assertTrue(repository.isEmpty());

        // One slot holds the list or the ClientFailure, whichever callback runs; null means
        // neither has run yet.
        final Object[] result = new Object[1];
        WebServicesModule.provideSavedItineraryClient(context).loadSavedItineraries(Arrays.asList("si-1", "si-2"),
                new NornetorCallback<List<SavedItinerary>>() {
                    @Override
                    public void onSuccess(List<SavedItinerary> itineraries) {
                        result[0] = itineraries;
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        result[0] = failure;
                    }
                });
        // Up to 200 rounds of 50 ms, about ten seconds: the sleep lets network threads work, and
        // idle runs the callbacks posted to the main looper.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // After a failure or a timeout the slot holds a ClientFailure or null, and the cast or the
        // size call then fails the test.
        assertEquals(2, ((List<?>) result[0]).size());
        assertFalse(repository.isEmpty());
    }
}
