/*
 * Stores the app's preferences through the SharedPrefs base class, whose static settings are fixed
 * when this class loads. init runs at startup and can run up to three steps in a fixed order:
 * update handling, a reset when shouldReset allows it, and a one-time reset guarded by a flag.
 * reset writes every default and marks the current version and "preferences_created" as seen. On a
 * first install, no update is detected, the guarded reset runs, and the version is marked. A later
 * launch of a newer version finds its key unset while "preferences_created" is set, so onUpdate
 * runs.
 */
package fr.nornetor;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapTextSize;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.SharedPrefs;
import fr.nornetor.views.map.utils.MapUtils;

public class Prefs extends SharedPrefs {

    static {
        app = "nornetor";
        resetAtLaunch = false;
        resetAtVersion = false;
    }


    public static void init(Context context, Analytics analytics) {

        Logs.info(Prefs.class, AppUtils.getVersion(context));
        final String version = AppUtils.getVersion(context);
        // An update: this version was never seen, but preferences already exist
        boolean isUpdate = !getBoolean(context, version) && getBoolean(context, "preferences_created");
        if (isUpdate) {
            onUpdate(context, version, analytics);
        }

        if (shouldReset(context, version)) {
            reset(context);
        }

        // Because the flag is written only after reset finishes, each install resets once here,
        // and again if the flag is ever cleared.
        if (!getBoolean(context, "version_reset_before_5")) {
            reset(context);
            editBoolean(context, "version_reset_before_5", true);
        }

    }


    public static void onUpdate(Context context, String version, Analytics analytics) {
        Logs.info(Prefs.class, version);
        // Marking the version key makes later launches of the same version fail the update check
        // in init.
        SharedPrefs.editBoolean(context, version, true);
        analytics.appUpdate(version);
        SharedPrefs.editInt(context, "previous_version", 65000);
    }

    public static void reset(Context context) {
        Logs.info(Prefs.class, (String) null);

        SharedPrefs.editString(context, "zone_name", context.getString(R.string.default_city));
        SharedPrefs.editBoolean(context, "is_first_time_launch", true);
        SharedPrefs.editBoolean(context, "show_facilities", true);
        // Bike station display defaults to on only when the BSS feature is available for this
        // context.
        SharedPrefs.editBoolean(context, "show_vls", AppFeature.BSS.isAvailable(context));
        SharedPrefs.editBoolean(context, "show_bikes_slots", true);
        SharedPrefs.editBoolean(context, "show_reports", false);
        SharedPrefs.editBoolean(context, "show_parkings", true);
        SharedPrefs.editBoolean(context, "show_pois", true);
        SharedPrefs.editString(context, "map_mode", MapMode.Online.getName());
        Logs.debug(Prefs.class, "TextSize : " + MapTextSize.getForConfiguration(context).getName());
        // The default text size follows the device configuration rather than a fixed value.
        SharedPrefs.editString(context, "text_size", MapTextSize.getForConfiguration(context).getName());
        SharedPrefs.editInt(context, "zoom_level", getZoomLevel(context));
        SharedPrefs.editObject(context, "last_known_position", null);
        SharedPrefs.editBoolean(context, context.getString(R.string.key_geolocation_pedibus), false);
        SharedPrefs.editBoolean(context, context.getString(R.string.key_geolocation_vibration), true);
        SharedPrefs.editBoolean(context, context.getString(R.string.key_geolocation_vocal), true);
        SharedPrefs.editBoolean(context, "navigation_enable_map_rotation", true);
        SharedPrefs.editInt(context, "previous_version", 65000);
        // Writing these two keys means the next init sees the current version as known and does
        // not treat it as an update.
        SharedPrefs.editBoolean(context, AppUtils.getVersion(context), true);
        SharedPrefs.editBoolean(context, "preferences_created", true);

    }

    /**
     * Picks the initial zoom from the display width given by MapUtils. Widths below 480 give 13,
     * widths from 480 to 719 give 14, and anything wider gives 15. For example, a width of 600
     * returns 14 and 1080 returns 15.
     */
    private static int getZoomLevel(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = MapUtils.getDisplaySize(wm.getDefaultDisplay());
        int width = p.x;
        if (width < 480) {
            return 13;
        }
        if (width < 720) {
            return 14;
        }
        return 15;
    }

}
