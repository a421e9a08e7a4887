/*
 * Fans navigation events out to four feedback channels: notification, voice, vibration and popup.
 * Update, recalculate, start and continue-section events reach only the channels whose isEnabled
 * is true at that call. stopNavigation and reset reach all four regardless. The channels are fixed
 * at construction, and getInstance keeps one shared instance. The composite reports itself always
 * enabled, and setMute here does nothing; muting lives in each channel.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

public class InMemoryNavigationFeedBackManager implements NavigationFeedBackManager
{

    // region Variables
    private static InMemoryNavigationFeedBackManager instance;


    protected Context context;
    protected NavigationNotificationFeedBackManager notificationManager;
    protected NavigationVoiceFeedBackManager voiceGuideManager;
    protected NavigationVibrationFeedBackManager vibrationManager;
    protected NavigationPopupFeedBackManager popupFeedBackManager;

    // endregion

    // region Constructor
    public static InMemoryNavigationFeedBackManager getInstance(Context context, NavigationNotificationFeedBackManager notificationManager, NavigationVoiceFeedBackManager voiceGuideManager, NavigationVibrationFeedBackManager vibrationManager, NavigationPopupFeedBackManager popupFeedBackManager)
    {
        // Arguments matter only on the first call. Later calls return the existing instance and
        // ignore the given context and channels.
        if (instance == null)
        {
            instance = new InMemoryNavigationFeedBackManager(context, notificationManager, voiceGuideManager, vibrationManager, popupFeedBackManager);
        }

        return instance;
    }

    /**
     * Calling the public constructor directly gives an instance separate from the shared one.
     */
    public InMemoryNavigationFeedBackManager(Context context, NavigationNotificationFeedBackManager notificationManager, NavigationVoiceFeedBackManager voiceGuideManager, NavigationVibrationFeedBackManager vibrationManager, NavigationPopupFeedBackManager popupFeedBackManager)
    {
        this.context = context;
        this.notificationManager = notificationManager;
        this.voiceGuideManager = voiceGuideManager;
        this.vibrationManager = vibrationManager;
        this.popupFeedBackManager = popupFeedBackManager;
    }
    // endregion

    // region Overrides
    @Override
    public void onNavigationStateUpdated(NavigationState state)
    {

        // isEnabled is asked on every update, so a channel can switch on or off between updates.
        if (notificationManager.isEnabled())
        {
            notificationManager.onNavigationStateUpdated(state);
        }

        if (vibrationManager.isEnabled())
        {
            vibrationManager.onNavigationStateUpdated(state);
        }

        if (voiceGuideManager.isEnabled())
        {
            voiceGuideManager.onNavigationStateUpdated(state);
        }

        if (popupFeedBackManager.isEnabled())
        {
            popupFeedBackManager.onNavigationStateUpdated(state);
        }
    }

    @Override
    public void stopNavigation()
    {
        // Not gated by isEnabled, so a channel disabled mid-navigation still clears its state.
        vibrationManager.stopNavigation();
        notificationManager.stopNavigation();
        voiceGuideManager.stopNavigation();
        popupFeedBackManager.stopNavigation();
    }

    // endregion

    @Override
    public boolean isEnabled()
    {
        // Gating happens per channel, not here.
        return true;
    }

    /**
     * Intentionally empty; each channel holds its own mute flag.
     */
    @Override
    public void setMute(boolean mute)
    {
    }

    @Override
    public void onNavigationRecalculate()
    {
        // Recalculation goes to vibration first, then notification, voice and popup, an order
        // different from the update path.
        if (vibrationManager.isEnabled())
        {
            vibrationManager.onNavigationRecalculate();
        }
        if (notificationManager.isEnabled())
        {
            notificationManager.onNavigationRecalculate();
        }
        if (voiceGuideManager.isEnabled())
        {
            voiceGuideManager.onNavigationRecalculate();
        }
        if (popupFeedBackManager.isEnabled())
        {
            popupFeedBackManager.onNavigationRecalculate();
        }

    }

    @Override
    public void reset(boolean isAfterRecalculation)
    {
        vibrationManager.reset(isAfterRecalculation);
        notificationManager.reset(isAfterRecalculation);
        voiceGuideManager.reset(isAfterRecalculation);
        popupFeedBackManager.reset(isAfterRecalculation);

    }

    @Override
    public void startNavigation(NavigationState navigationState, boolean isPreviewMode)
    {
        // The preview flag is passed through unchanged to each enabled channel.
        if (notificationManager.isEnabled())
        {
            notificationManager.startNavigation(navigationState, isPreviewMode);
        }
        if (voiceGuideManager.isEnabled())
        {
            voiceGuideManager.startNavigation(navigationState, isPreviewMode);
        }
        if (vibrationManager.isEnabled())
        {
            vibrationManager.startNavigation(navigationState, isPreviewMode);
        }
        if (popupFeedBackManager.isEnabled())
        {
            popupFeedBackManager.startNavigation(navigationState, isPreviewMode);
        }
    }

    @Override
    public void continueNavigationUsingNextSection()
    {
        // Only enabled channels clear their per-section state here, unlike reset, which reaches
        // all four.
        if (notificationManager.isEnabled())
        {
            notificationManager.continueNavigationUsingNextSection();
        }
        if (voiceGuideManager.isEnabled())
        {
            voiceGuideManager.continueNavigationUsingNextSection();
        }
        if (vibrationManager.isEnabled())
        {
            vibrationManager.continueNavigationUsingNextSection();
        }
        if (popupFeedBackManager.isEnabled())
        {
            popupFeedBackManager.continueNavigationUsingNextSection();
        }
    }
}
