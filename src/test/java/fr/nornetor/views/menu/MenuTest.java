/*
 * Builds the drawer's menu view inside a bare activity and registers the test itself on the menu's
 * bus, so each fragment that "my account" asks to show is captured. The test checks the label and
 * the visible entries while signed out, then saves a user, posts the account-updated event, and
 * checks again. Each click's target is read by its index in the captured list.
 */
package fr.nornetor.views.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.UserAccountUpdatedEvent;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.acounts.MyAccountFragment_;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer: the entries it shows, and where "my account" leads, for a signed-out and a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Index 0 holds what the signed-out click showed; index 1 holds what the signed-in click
     * showed.
     */
    private final List<Object> shown = new ArrayList<>();

    /**
     * Called by the bus once the test is registered; it records only the fragment.
     */
    @Subscribe
    public void onShowRootPlus(ShowRootPlusFragmentEvent event) {
        shown.add(event.fragment);
    }

    @Test
    public void showsTheAccountOfTheSignedInUserAndHidesReports() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The view is built in code, not inflated, so onFinishInflate is called by hand before its
        // buttons are read.
        Menu_ menu = new Menu_(activity, null);
        menu.onFinishInflate();
        activity.setContentView(menu);
        // Registering the test after the view exists lets it receive the events the buttons post.
        menu.bus.register(this);

        // signed out
        assertEquals(activity.getString(R.string.lb_myaccount_status_disconnected), menu.btnMyAccount.getText().toString());
        // Every one of these entries shows for a signed-out user.
        for (View entry : new View[]{menu.btnMyAccount, menu.btnStats, menu.btnRides, menu.btnVls, menu.btnSettings, menu.btnHelpNornetor, menu.btnForumIdeaBox}) {
            assertEquals(View.VISIBLE, entry.getVisibility());
        }
        // Reports stay hidden for a signed-out user.
        assertEquals(View.GONE, menu.btnReports.getVisibility());
        menu.btnMyAccount.performClick();
        assertTrue(shown.get(0) instanceof MyAccountAuthenticationFragment_);

        // signed in: the update event refreshes the label, "my account" opens the account
        User user = new User();
        user.setUsername("Camille");
        // The user is saved first, so the label can read it when the event arrives.
        menu.accountManager.saveUser(user);
        menu.bus.post(new UserAccountUpdatedEvent());
        // Runs what the update event queued before the label is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camille", menu.btnMyAccount.getText().toString());
        // Signing in does not show reports either.
        assertEquals(View.GONE, menu.btnReports.getVisibility());
        menu.btnMyAccount.performClick();
        assertTrue(shown.get(1) instanceof MyAccountFragment_);
    }
}
