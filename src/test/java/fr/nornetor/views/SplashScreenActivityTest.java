package fr.nornetor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash screens hand over to the main screen: once the account is loaded (none signed in here), or when the
 * reload is put off. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void opensTheMainScreen() throws InterruptedException {
        SplashScreenActivity_ splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();

        // the loaders run on background threads and the splash stays at least 2 s
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void putsTheReloadOffAndOpensTheMainScreenAlone() {
        SplashScreenReloadDataActivity_ reload = Robolectric.buildActivity(SplashScreenReloadDataActivity_.class).setup().get();

        reload.findViewById(fr.nornetor.R.id.btnLater).performClick();

        Intent next = shadowOf(reload).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(reload.isFinishing());
    }
}
