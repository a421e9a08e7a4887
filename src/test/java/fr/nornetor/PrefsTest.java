/*
 * Runs Prefs.init three times on one application context with an Analytics subclass that records
 * each reported update version instead of sending it. The runs check the defaults, a user setting
 * and the update path.
 */
package fr.nornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import fr.nornetor.core.utils.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Preferences are reset on the first launch only; a new version is counted and keeps the user's choices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsTest {

    @Test
    public void resetsOnceAndCountsUpdatesWithoutResetting() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> updates = new ArrayList<>();
        Analytics analytics = new Analytics(context, 0) {
            @Override
            public void appUpdate(String version) {
                updates.add(version);
            }
        };

        // A first init on empty preferences fills the defaults, with zone_name set to Lyon, and
        // reports no update.
        Prefs.init(context, analytics);
        assertEquals("Lyon", Prefs.getString(context, "zone_name"));
        assertTrue(updates.isEmpty());

        Prefs.editBoolean(context, "show_reports", true);
        // A setting written between inits must not trigger an update report.
        Prefs.init(context, analytics);
        assertTrue(updates.isEmpty());

        // as if 6.5.0 had just been installed over an older version
        Prefs.editBoolean(context, "6.5.0", false);
        // Setting the 6.5.0 key to false makes init report that version once, and show_reports
        // keeps the value the user set.
        Prefs.init(context, analytics);
        assertEquals(Arrays.asList("6.5.0"), updates);
        assertTrue(Prefs.getBoolean(context, "show_reports"));
        assertEquals(65000, Prefs.getInt(context, "previous_version"));
    }
}
