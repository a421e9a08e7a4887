/*
 * Switches the map between the online tile source and the mapsforge offline provider through the
 * settings screens, as a user would, and checks the map view after each switch. chooseMapMode
 * opens the drawer's settings, then the map settings, picks a mode by its position in the list
 * dialog, and backs out twice to the map. The offline check compares the copied map's size with
 * the asset's, then renders one tile and compares its centre pixel with the theme's background
 * colour. Native graphics mode gives the bitmaps real pixels to read.
 */
package fr.nornetor.views.map.osmdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.ViewGroup;
import android.widget.ListView;

import fr.nornetor.R;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.host.RunningApp;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.mapsforge.MapsForgeTileProvider;
import org.osmdroid.mapsforge.MapsForgeTileSource;
import org.osmdroid.tileprovider.MapTile;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The map's offline mode, chosen in the map settings: the shipped zone.map drawn by mapsforge with the
 * app's render theme, and back online. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineMapTest {

    /**
     * The rule starts the whole app; start() returns the activities it launched.
     */
    @Rule
    public final RunningApp app = new RunningApp();

    /** Drawer, settings, map settings, then the map mode's list; back to the map. */
    private static void chooseMapMode(MainActivity_ main, int item) {
        // Each click is followed by an idle, so the next fragment or dialog exists before it is
        // looked up.
        main.findViewById(R.id.btnSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings(main).findPreference(main.getString(R.string.preferences_key_map_settings)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The map mode preference is found by its key.
        settings(main).findPreference("map_mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position picks the mode: 0 is online and 1 is offline in these tests.
        modes.performItemClick(modes.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
        // Two backs: one leaves the map settings, the other leaves the settings.
        main.onBackPressed();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last fragment in the manager is the screen on top; the cast fails if it is not a
     * preference screen.
     */
    private static PreferenceFragmentCompat settings(MainActivity_ main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return (PreferenceFragmentCompat) fragments.get(fragments.size() - 1);
    }

    @Test
    public void offlineModeDrawsTheShippedZoneMap() throws Exception {
        List<Activity> started = app.start();
        MainActivity_ main = (MainActivity_) started.get(1);
        OsmdroidMapView map = (OsmdroidMapView) ((ViewGroup) main.findViewById(R.id.layMap)).getChildAt(0);
        // The map starts online.
        assertEquals("NORNETOR_ONLINE", map.getTileProvider().getTileSource().name());

        chooseMapMode(main, 1);
        assertTrue(map.getTileProvider() instanceof MapsForgeTileProvider);
        // the tiles are read from a copy of the shipped map
        assertEquals(main.getAssets().open("zone.map").available(), new File(main.getCacheDir(), "zone.map").length());
        // with the app's own theme: its background
        MapsForgeTileSource tiles = (MapsForgeTileSource) map.getTileProvider().getTileSource();
        // Renders the given tile synchronously on this thread and returns it as a drawable.
        Bitmap tile = ((BitmapDrawable) tiles.renderTile(new MapTile(14, 8411, 5839))).getBitmap();
        // A 1×1 bitmap in the tile's own config, so the expected colour goes through the same
        // pixel format as the tile.
        Bitmap background = Bitmap.createBitmap(1, 1, tile.getConfig());
        background.eraseColor(0xFFF2EFE9);
        // Reads the tile's centre pixel, where the theme's background should show.
        assertEquals(background.getPixel(0, 0), tile.getPixel(128, 128));

        chooseMapMode(main, 0);
        // Choosing position 0 brings the online source back.
        assertEquals("NORNETOR_ONLINE", map.getTileProvider().getTileSource().name());
    }
}
