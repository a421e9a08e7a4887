package fr.nornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import fr.nornetor.host.Launcher;
import fr.nornetor.host.RunningApp;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.map.MapMainFragment_;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: App, then the launcher activity, then the main screen with the map at its root, drawn with its tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Rule
    public final RunningApp app = new RunningApp();

    @Test
    public void theSplashScreenOpensTheMapScreen() throws Exception {
        List<Activity> started = app.start();

        assertTrue(started.get(0) instanceof SplashScreenActivity_);
        assertTrue(started.get(0).isFinishing());
        assertTrue(started.get(1) instanceof MainActivity_);
        // the map is the root; Play services, which this host lacks, add their own fragments beside it
        boolean mapShown = false;
        for (Fragment fragment : ((MainActivity_) started.get(1)).getSupportFragmentManager().getFragments()) {
            mapShown |= fragment instanceof MapMainFragment_ && fragment.isVisible();
        }
        assertTrue(mapShown);
        // the online map draws the stand-in's base tiles, not osmdroid's grey loading grid
        assertEquals(Color.rgb(0xEE, 0xEA, 0xE0), Launcher.draw(started.get(1)).getPixel(360, 400));
    }
}
