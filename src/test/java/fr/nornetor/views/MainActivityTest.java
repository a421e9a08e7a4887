/*
 * Tests MainActivity's fragment stack and its data-ready banner by posting events on the app's
 * singleton bus. Each post is followed by idling the main looper, so the fragment transactions
 * that the handlers queue have run before anything is checked. assertStack then compares the stack
 * with the expected classes by index, by entry count and by the last fragment shown. JUnit builds
 * a new instance for each test, so each test gets its own activity from the field initialisers,
 * and @After tears it down.
 */
package fr.nornetor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import fr.nornetor.R;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.common.PhotoListFragment_;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.menu.StartUpMenuFragment_;
import fr.nornetor.views.settings.SettingsMainFragment_;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The stack of fragments MainActivity keeps, driven by the bus events every screen posts; the data-ready banner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the map root is already
     * queued before any test body runs.
     */
    private final ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
    private final MainActivity_ activity = controller.get();

    /** Closed, the activity leaves the app's bus, which outlives the test. */
    @After
    public void close() {
        // Robolectric expects the lifecycle in this order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    /**
     * Hands the event to every subscriber on the shared bus, then runs whatever they queued on the
     * main looper, so the caller sees a settled stack.
     */
    private void post(Object event) {
        AppBusOtto.getInstance().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects classes[i] at back-stack index i, starting with the root. At least one class must be
     * passed, because the last-shown check reads classes[length - 1].
     */
    private void assertStack(Class<?>... classes) {
        for (int i = 0; i < classes.length; i++) {
            assertEquals(i, activity.isInBackstack(classes[i].getName()));
        }
        // The count check fails on extra entries above the expected ones, which the index checks
        // alone would miss.
        assertEquals(classes.length, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(classes[classes.length - 1].getName(), activity.lastFragmentShown);
    }

    @Test
    public void pushesPopsAndGoesBackToTheRoot() {
        // Lets the root fragment's commit from startup finish before the stack is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertStack(MapMainFragment_.class);

        post(new ShowFragmentEvent(AboutFragment_.builder().build()));
        post(new ShowFragmentEvent(PhotoListFragment_.builder().build()));
        // the fragment on top is not pushed twice
        post(new ShowFragmentEvent(PhotoListFragment_.builder().build()));
        // The About, PhotoList, PhotoList posts leave three entries, because the repeated top is
        // ignored.
        assertStack(MapMainFragment_.class, AboutFragment_.class, PhotoListFragment_.class);

        // root plus: what was above the root goes
        post(new ShowRootPlusFragmentEvent(StartUpMenuFragment_.builder().build()));
        assertStack(MapMainFragment_.class, StartUpMenuFragment_.class);

        // pop until: the fragment named and all above it go
        post(new ShowFragmentEvent(AboutFragment_.builder().build()));
        post(new ShowFragmentEvent(PhotoListFragment_.builder().build()));
        // Popping to About removes About and PhotoList above it and leaves the root and the menu.
        post(new PopFragmentEvent(AboutFragment_.class));
        assertStack(MapMainFragment_.class, StartUpMenuFragment_.class);

        // one pop, then back to the root
        post(new ShowFragmentEvent(AboutFragment_.builder().build()));
        // With no class given, only the top entry (About) goes.
        post(new PopFragmentEvent());
        assertStack(MapMainFragment_.class, StartUpMenuFragment_.class);
        post(new ShowRootFragmentEvent());
        assertStack(MapMainFragment_.class);
    }

    @Test
    public void screensPushedOverTheMapHideIt() {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment about = AboutFragment_.builder().build();
        Fragment settings = SettingsMainFragment_.builder().build();
        post(new ShowFragmentEvent(about));
        post(new ShowFragmentEvent(settings));
        for (Fragment screen : new Fragment[]{about, settings}) {
            // An opaque ColorDrawable with alpha 255 covers the map beneath, so each pushed screen
            // hides it.
            assertTrue(screen.getView().getBackground() instanceof ColorDrawable);
            assertEquals(255, screen.getView().getBackground().getAlpha());
        }
    }

    @Test
    public void dataReadyBannerShowsOnceTheDataIsLoadedThenGoes() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View banner = activity.findViewById(R.id.viewBaseDataLoaded);
        assertEquals(View.GONE, banner.getVisibility());

        post(new OnBaseAppDataLoadedEvent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // it waits a few seconds on another thread, then fades out
        for (int i = 0; i < 100 && banner.getVisibility() == View.VISIBLE; i++) {
            // The real sleep gives the other thread time to run. The looper's clock then moves on
            // by the same 100 ms so the delayed fade can fire. Both are capped at 100 rounds,
            // about 10 s.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, banner.getVisibility());
    }
}
