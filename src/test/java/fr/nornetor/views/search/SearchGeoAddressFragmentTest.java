/*
 * Builds the main activity directly and shows the search fragment in it, flagged as coming from
 * the map. It then types a query, checks the first listed address, picks it and checks the address
 * shown on the map.
 */
package fr.nornetor.views.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.events.ShowFragmentEvent;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The map's search: a typed query lists the places found, and the one picked opens on the map. */
@RunWith(RobolectricTestRunner.class)
public class SearchGeoAddressFragmentTest {

    @Rule
    public final RunningApp server = new RunningApp();

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class);

    @After
    public void stop() {
        controller.pause().stop();   // off the bus, which outlives the test
    }

    @Test
    public void aPickedPlaceOpensOnTheMap() throws Exception {
        // setup() runs create, start and resume; idling the main looper then runs what those steps
        // posted.
        MainActivity_ activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // what the map's search item posts, handed to this activity alone
        SearchGeoAddressFragment search = SearchGeoAddressFragment_.builder().isComingFromMap(true).build();
        activity.showFragment(new ShowFragmentEvent(search));
        // searchView stays null until the fragment has its views, so typing must wait for it.
        Launcher.idleUntil(() -> search.searchView != null);

        // false only sets the text without submitting, so the results come from typing alone.
        search.searchView.setQuery("Garden", false);
        ListView results = (ListView) activity.findViewById(R.id.lstAddress);
        Launcher.idleUntil(() -> results.getChildCount() > 0);
        assertEquals("30 Garden Lane, 69004 Lyon", results.getAdapter().getItem(0));
        results.performItemClick(results.getChildAt(0), 0, 0);
        TextView address = (TextView) activity.findViewById(R.id.viewAddressTxtAddress);
        Launcher.idleUntil(() -> address.isShown());

        // The map shows the street part of the picked entry, "30 Garden Lane, 69004 Lyon", without
        // the postcode and city.
        assertEquals("30 Garden Lane", address.getText().toString());
    }
}
