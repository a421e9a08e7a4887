/*
 * Fullscreen navigation panel that shows either a textual or a compass sub-view, and mutes
 * notification, voice and vibration feedback while the compass is shown. The mode is chosen
 * automatically once per navigation, on the first state update after start or after a stop event.
 * After that it changes only through switchFullscreenMode, which toggles it, saves its ordinal
 * under the preference key fullscreen_mode and refreshes the display. The child view fields are
 * not assigned here, so init and the display methods need them set before they run.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.map.events.ShowNavigationFullscreenEvent;

import javax.inject.Inject;

public class MapNavigationFullscreenView extends BaseRelativeLayout {

    protected MapNavigationFullscreenTextualView viewFullscreenTextual;

    protected MapNavigationFullscreenCompassView viewFullscreenCompass;

    protected MapNavigationVoiceGuideView viewNavigationVoiceGuide;

    protected MapNavigationRecalculateView viewNavigationFullscreenRecalculate;

    protected FloatingActionButton btnSwitch;

    protected FloatingActionButton imgNavigationFullscreenSwitch;

    @Inject
    protected NavigationNotificationFeedBackManager notificationFeedBackManager;

    @Inject
    protected NavigationVoiceFeedBackManager voiceFeedBackManager;

    @Inject
    protected NavigationVibrationFeedBackManager vibrationFeedBackManager;

    @Inject
    protected NavigationGuideManager navigationGuideManager;

    /**
     * Stays TEXTUAL until the first handled state update picks a mode.
     */
    protected FullscreenMode fullscreenMode = FullscreenMode.TEXTUAL;

    /**
     * Set by the first handled state update and cleared by the stop event, so the automatic choice
     * happens once per navigation.
     */
    protected boolean isAutoInitDone = false;

    public MapNavigationFullscreenView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Refreshes the switch icon and sub-view visibility from the current mode without changing
     * feedback muting, then initialises the voice guide view.
     */
    public void init() {

        Logs.debug(this, "init");

        imgNavigationFullscreenSwitch.setImageResource(2130837763);

        updateFullscreenModeDisplay();
        viewNavigationVoiceGuide.init();
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {

        // Init
        if (!isAutoInitDone) {
            // Pedestrian sections always start in compass mode and ignore the saved preference;
            // this requires event.state and its currentSection to be non-null.
            if (event.state.currentSection.transportMode == ItineraryTransportMode.PEDESTRIAN) {
                fullscreenMode = FullscreenMode.COMPASS;
            } else {
                fullscreenMode = FullscreenMode.TEXTUAL;
                int fullscreenModeInt = Prefs.getInt(context, "fullscreen_mode");
                // The stored value is an enum ordinal. 0 is TEXTUAL, which is set just above,
                // so only a positive ordinal changes the mode.
                if (fullscreenModeInt > 0) {
                    // Example: a saved value of 1 selects COMPASS for a non-pedestrian section,
                    // while a saved 0 leaves TEXTUAL.
                    fullscreenMode = FullscreenMode.values()[fullscreenModeInt];
                }
            }
            // Muting is applied along with the display, so a navigation that starts in compass
            // mode is silent from its first update.
            muteOrUnMuteFeedBacks();
            updateFullscreenModeDisplay();
            isAutoInitDone = true;
        }

    }

    @Subscribe
    public void onNavigationStopped(OnNavigationStoppedEvent event) {
        // The next state update after this runs the automatic mode choice again.
        isAutoInitDone = false;
    }

    public void switchFullscreenMode() {
        // The automatic pedestrian choice is never saved; only this manual toggle writes the
        // preference.
        if (fullscreenMode == FullscreenMode.TEXTUAL) {
            fullscreenMode = FullscreenMode.COMPASS;
        } else if (fullscreenMode == FullscreenMode.COMPASS) {
            fullscreenMode = FullscreenMode.TEXTUAL;
        }
        muteOrUnMuteFeedBacks();
        Prefs.editInt(context, "fullscreen_mode", fullscreenMode.ordinal());
        updateFullscreenModeDisplay();
    }

    public void backToMap() {
        // Posts the event on the bus inherited from the base class; this view does not change its
        // own visibility here.
        bus.post(new ShowNavigationFullscreenEvent());
    }

    public void muteOrUnMuteFeedBacks() {
        // All three feedback channels are muted together in compass mode and unmuted together in
        // textual mode.
        boolean isCompassMode = fullscreenMode == FullscreenMode.COMPASS;
        notificationFeedBackManager.setMute(isCompassMode);
        voiceFeedBackManager.setMute(isCompassMode);
        vibrationFeedBackManager.setMute(isCompassMode);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, including hiding, re-runs init after the parent has applied the
        // new visibility.
        super.setVisibility(visibility);
        init();
    }

    public void updateFullscreenModeDisplay() {
        // Exactly one of the two sub-views is VISIBLE; the other is GONE, so it takes no layout
        // space.
        viewFullscreenTextual.setVisibility(fullscreenMode == FullscreenMode.TEXTUAL ? VISIBLE : GONE);
        viewFullscreenCompass.setVisibility(fullscreenMode == FullscreenMode.COMPASS ? VISIBLE : GONE);
        btnSwitch.setImageResource(fullscreenMode == FullscreenMode.COMPASS ? 2130837758 : 2130837757);
    }


    /**
     * Ordinals are saved to preferences, so reordering these constants changes what the saved
     * values mean.
     */
    enum FullscreenMode {TEXTUAL, COMPASS}
}
