/*
 * Tests the itinerary form's steps and the guard on calculation. The first test drives
 * StepsAdapter directly with a counting listener and checks the step list after add, reverse and
 * remove. The other tests attach ItineraryFragment to a bare FragmentActivity with commitNow. They
 * then change its steps through the adapter and read the progress button or the app's allowed
 * transport modes after calculateItinerary.
 */
package fr.nornetor.views.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.views.itinerary.adapters.StepsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The itinerary form: its steps and what it refuses to calculate.
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryFormTest {

    /**
     * GeoAddress from a name and coordinates; the names only make failures readable.
     */
    private static GeoAddress at(String name, double lat, double lng) {
        return new GeoAddress(name, lat, lng);
    }

    @Test
    public void stepsAreAddedReplacedRemovedAndReordered() {
        // A one-slot array, because the anonymous listener can only capture effectively final
        // locals but may change their contents.
        final int[] changes = {0};
        GeoAddress a = at("A", 45.19, 5.72), b = at("B", 45.18, 5.73), c = at("C", 45.17, 5.74);
        // The activity is built but not set up; the adapter only needs it as a context. The list
        // starts as A plus an empty placeholder.
        StepsAdapter adapter = new StepsAdapter(Robolectric.buildActivity(FragmentActivity.class).get(),
                Arrays.asList(a, GeoAddress.getEmpty()), new StepsAdapter.StepsAdapterListener() {
            public void onStepClicked(int index, GeoAddress geoAddress) {}
            public void onAddStep() {}
            public void onDataChanged() { changes[0]++; }
        });

        // Clears any notifications from construction so that only addStep(b) counts.
        changes[0] = 0;
        adapter.addStep(b);        // the empty last step is replaced
        assertEquals(Arrays.asList(a, b), adapter.getSteps());
        assertTrue(changes[0] > 0);
        // From here, addStep, reverseOrder and removeStep must each notify exactly once: 3 in
        // total.
        changes[0] = 0;
        adapter.addStep(c);        // a valid last step is kept: appended
        assertEquals(Arrays.asList(a, b, c), adapter.getSteps());
        adapter.reverseOrder();
        assertEquals(Arrays.asList(c, b, a), adapter.getSteps());
        // After reversing to C, B, A, A sits at index 2.
        assertEquals(2, adapter.getPositionFromObject(a));
        adapter.removeStep(1);
        assertEquals(Arrays.asList(c, a), adapter.getSteps());
        // A removed step is no longer found and yields -1.
        assertEquals(-1, adapter.getPositionFromObject(b));
        assertEquals(3, changes[0]);
    }

    @Test
    public void calculationIsRefusedUntilEveryStepIsValid() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedPrefsAccountManager.getInstance(activity).unsetUser();   // signed out: the default speed, profile and bike
        ItineraryFragment fragment = ItineraryFragment_.builder().build();
        // commitNow attaches the fragment at once, so its views and adapter exist for the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // departure: the current position; arrival: an empty placeholder
        assertEquals(2, fragment.lstStepsAdapter.getSteps().size());
        assertFalse(fragment.isItineraryCompleted());
        fragment.calculateItinerary();
        // Progress stays at 0, meaning calculation never started while a step is a placeholder.
        assertEquals(0, fragment.btnCalculateItinerary.getProgress());

        // A replaces the current-position departure and B replaces the empty arrival, giving A, B,
        // which is complete. Removing A leaves B alone, which is refused. Adding C gives B, C.
        fragment.lstStepsAdapter.updateStep(0, at("A", 45.19, 5.72));
        fragment.lstStepsAdapter.addStep(at("B", 45.18, 5.73));
        assertTrue(fragment.isItineraryCompleted());
        fragment.lstStepsAdapter.removeStep(0);
        assertFalse(fragment.isItineraryCompleted());
        fragment.lstStepsAdapter.addStep(at("C", 45.17, 5.74));

        fragment.calculateItinerary();
        // With B, C valid, the button moves from 0 to 50, which the test takes as the calculation
        // having started.
        assertEquals(50, fragment.btnCalculateItinerary.getProgress());
    }

    @Test
    public void aSharedBikeItineraryLeavesTheAppsTransportModesAsTheyWere() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Copied into a new list, so the later comparison is against a snapshot taken before the
        // calculation.
        List<ItineraryTransportMode> allowed = new ArrayList<>(ItineraryTransportMode.getAllowedTransportModes(activity));
        ItineraryFragment fragment = ItineraryFragment_.builder().arrival(at("B", 45.18, 5.73)).build();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The builder supplied only the arrival; the departure is filled at index 0.
        fragment.lstStepsAdapter.updateStep(0, at("A", 45.19, 5.72));
        fragment.bikeType = ItineraryBikeType.BSS;   // "shared bike" picked

        fragment.calculateItinerary();
        // the modes that every later request starts from (the panels' Navigate, the next form)
        assertEquals(allowed, ItineraryTransportMode.getAllowedTransportModes(activity));
    }
}
