/*
 * Hosts each preference fragment in a bare FragmentActivity and clicks its preferences directly.
 * The first test flips switches and reads the values back through Prefs, including keys written
 * under other names. The second registers the test on the Otto bus to record the ShowFragmentEvent
 * posted when a preference is clicked.
 */
package fr.nornetor.views.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.events.ShowFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screens write the preferences that the rest of the app reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fragments recorded by onShow, filled only while this test object is registered on the bus.
     */
    private final List<Object> shown = new ArrayList<>();

    @Subscribe
    public void onShow(ShowFragmentEvent event) {
        shown.add(event.fragment);
    }

    private static PreferenceFragmentCompat show(PreferenceFragmentCompat fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its preferences can be found right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private static void click(PreferenceFragmentCompat fragment, String key) {
        Preference preference = fragment.findPreference(key);
        // findPreference gives null for a key missing from the screen, so the click then fails
        // with a NullPointerException.
        preference.performClick();
    }

    @Test
    public void navigationSwitchesWriteTheKeysTheNavigationReads() {
        PreferenceFragmentCompat fragment = show(SettingsNavigationFragment_.builder().build());
        Context context = fragment.getContext();
        String vibrate = context.getString(R.string.prefs_navigation_vibrate);
        // The starting value is read first, so the test holds whichever way the switch begins.
        boolean vibrating = Prefs.getBoolean(context, vibrate);
        click(fragment, vibrate);
        assertEquals(!vibrating, Prefs.getBoolean(context, vibrate));

        // one switch for voice guidance, read under three names
        String voice = context.getString(R.string.pref_voice_guidance_enabled);
        boolean speaking = Prefs.getBoolean(context, voice);
        click(fragment, voice);
        // The one click must flip both other keys too: false before the click means both read true
        // after it.
        assertEquals(!speaking, Prefs.getBoolean(context, context.getString(R.string.user_voice_feedback_enabled)));
        assertEquals(!speaking, Prefs.getBoolean(context, context.getString(R.string.pref_key_activate_voice_guide)));
    }

    @Test
    public void helpUsOpensItsScreen() {
        PreferenceFragmentCompat fragment = show(SettingsMainFragment_.builder().build());
        // Registered only after the fragment is shown, and unregistered after the click, because
        // the bus instance comes from getInstance and is shared beyond this test.
        AppBusOtto.getInstance().register(this);
        click(fragment, fragment.getString(R.string.preferences_key_contribute));
        AppBusOtto.getInstance().unregister(this);
        // Otto delivers events inside post, so the event is already recorded when the click
        // returns.
        assertTrue(shown.get(0) instanceof SettingsContributeFragment_);
    }
}
