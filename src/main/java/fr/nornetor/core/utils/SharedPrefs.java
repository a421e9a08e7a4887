package fr.nornetor.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Static access to the app's default shared preferences, which the settings screens write too. A
 * missing key reads as false, 0 or null. Objects are stored as JSON.
 */
public class SharedPrefs {

    /**
     * Set by the subclass: the app's name, and whether preferences are reset at every launch or at
     * each new version (see shouldReset).
     */
    protected static String app;
    protected static boolean resetAtLaunch;
    protected static boolean resetAtVersion;

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * True at every launch when resetAtLaunch is set, or, when resetAtVersion is set, while this
     * version has not yet been marked as seen (stored as a true boolean under its name).
     */
    public static boolean shouldReset(Context context, String version) {
        return resetAtLaunch || (resetAtVersion && !getBoolean(context, version));
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void editBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void editInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void editLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void editString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public static DateTime getDateTime(Context context, String key) {
        return prefs(context).contains(key) ? new DateTime(getLong(context, key)) : null;
    }

    public static void editDateTime(Context context, String key, DateTime value) {
        editLong(context, key, value.getMillis());
    }

    /**
     * type is the object's class, or a generic type such as a List of GeoAddress. Null when the
     * key is missing.
     */
    public static Object getObject(Context context, String key, Type type) {
        String json = getString(context, key);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /**
     * A null object removes the key.
     */
    public static void editObject(Context context, String key, Object object) {
        if (object == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            editString(context, key, new Gson().toJson(object));
        }
    }
}
