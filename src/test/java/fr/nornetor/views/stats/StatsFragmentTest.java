package fr.nornetor.views.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import fr.nornetor.R;
import fr.nornetor.core.user.User;
import fr.nornetor.host.Launcher;
import fr.nornetor.host.Result;
import fr.nornetor.host.RunningApp;
import fr.nornetor.injects.modules.ManagerModule;
import fr.nornetor.injects.modules.WebServicesModule;
import fr.nornetor.views.MainActivity_;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Riding statistics: the signed-in user's totals for a period, and that period's days on the chart. */
@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {

    @Rule
    public final RunningApp app = new RunningApp();

    @After
    public void signOut() {
        // the account manager is a singleton that outlives the test
        ManagerModule.provideAccountManager(RuntimeEnvironment.getApplication()).unsetUser();
    }

    @Test
    public void showsTheTotalsOfAllTimeAndTheirDayOnTheChart() throws Exception {
        Result<User> signIn = new Result<>();
        new WebServicesModule().provideAuthenticationClient().loginWithNornetor("demo@example.org", "demo", signIn);
        assertNotNull(signIn.await());
        List<Activity> started = app.start();
        MainActivity_ main = (MainActivity_) started.get(1);

        main.findViewById(R.id.btnStats).performClick();
        Launcher.runFor(1500);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        View stats = fragments.get(fragments.size() - 1).getView();
        TabLayout.Tab allTime = ((TabLayout) stats.findViewById(R.id.tabStatPeriods)).getTabAt(2);
        assertEquals(main.getString(R.string.stat_period_all_time), allTime.getText());
        allTime.select();
        Launcher.runFor(1500);
        // the stand-in user's one ride: 1050 m in 5 min, shown rounded (to the km, to the quarter of an hour)
        // each total with its name and unit; the day's block is shown once a day is selected
        assertEquals(Arrays.asList("Rides", "1", "Distance covered", "1", "km", "Duration", "0", "min", "Average speed", "12",
                "km/h", "Vertical gain", "0", "m"), Launcher.texts(stats.findViewById(R.id.layData), "", new ArrayList<String>()));

        // a touch on the chart selects its point: the ride's day
        View chart = stats.findViewById(R.id.viewData);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        Launcher.runFor(200);
        assertEquals(Arrays.asList("2026-12-01", "Distance covered", "1km", "Duration", "0min", "Average speed", "12", "km/h",
                "Vertical gain", "0m"), Launcher.texts(stats.findViewById(R.id.layViewDataItem), "", new ArrayList<String>()));
    }
}
