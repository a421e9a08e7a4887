/*
 * Shows navigation progress as a system notification, rebuilding it on each state update. For each
 * instruction index it remembers the last builder and whether sound was already decided. Sound is
 * considered only on the first build for an instruction, so later updates to the same instruction
 * refresh silently. A flag limits the continue-with-next-section notice to once until reset or a
 * section change clears it. Muting cancels the direction notification and forgets the current
 * instruction's state so it is rebuilt fresh later.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Notifications;

import java.util.HashMap;
import java.util.Map;

public class InMemoryNavigationNotificationFeedBackManager implements NavigationNotificationFeedBackManager
{
    // region Variables
    protected boolean isMuted = false;

    private static InMemoryNavigationNotificationFeedBackManager instance;

    protected Context context;

    /**
     * Keyed by currentInstruction.index. A null value means that instruction starts over.
     */
    protected Map<Integer, InstructionNotificationState> notifiedInstructions;

    /**
     * Set once the continue notice is shown; cleared by reset and
     * continueNavigationUsingNextSection.
     */
    boolean continueUsingNextSectionDisplayed = false;
    // endregion

    public static InMemoryNavigationNotificationFeedBackManager getInstance(Context context)
    {
        // The first call's context is kept; later contexts are ignored.
        if (instance == null)
        {
            instance = new InMemoryNavigationNotificationFeedBackManager(context);
        }

        return instance;
    }

    public InMemoryNavigationNotificationFeedBackManager(Context context)
    {
        this.context = context;
        this.notifiedInstructions = new HashMap<>();
    }

    @Override
    public void onNavigationStateUpdated(NavigationState state)
    {

        // SI c'est mute on notify pas l'instruction
        Logs.method(this, "isMuted: " + isMuted());

        if (!isMuted())
        {

            // Any failure while building or showing notifications goes to ExceptionsHandler, so
            // the state update itself does not throw.
            try
            {
                // Notify instruction
                this.instruction(state);
                // Notify continue using the next section
                this.continueUsingNextSection(state);
            }
            catch (Exception e)
            {
                ExceptionsHandler.handle(e);
            }

        }
        else
        {
            // Comme l'instruction est devenu mute on reset l'etat de la notification courante
            // Afin de reconstruire correctement une notification.
            notifiedInstructions.put(state.currentInstruction.index, null);
            // Storing null rather than removing has the same effect on the next lookup: a fresh
            // state with sound not yet decided.
            Notifications.cancelDirection(context);
        }
    }

    public void instruction(NavigationState state)
    {

        InstructionNotificationState status = notifiedInstructions.get(state.currentInstruction.index);

        // A missing or nulled entry starts a fresh state.
        if (status == null)
        {
            status = new InstructionNotificationState();
        }

        // Build the notification
        Notifications.NavigationInstructionBuilder notificationBuilder = new Notifications.NavigationInstructionBuilder(context, state);

        // Later updates of the same index pass the saved builder back in.
        if (status.builder != null)
        {
            notificationBuilder.reuseBuilder(status.builder);
        }

        // soundEnabled means the sound preference was checked, not that sound is on. It turns true
        // even when the preference is off, so sound can play at most on an instruction's first
        // build.
        if (!status.soundEnabled)
        {
            // Check pref
            if (Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_notification_sound)))
            {
                notificationBuilder.enableSound();
            }

            status.soundEnabled = true;
        }

        status.builder = notificationBuilder.build();
        // Saving after each build keeps the newest builder for the next update of this index.
        notifiedInstructions.put(state.currentInstruction.index, status);

    }

    public void continueUsingNextSection(NavigationState state)
    {
        // Shown once per section, and only when a next section exists and it is less than 20 away.
        if (state.nextSection != null && !continueUsingNextSectionDisplayed && state.distanceToNextSection < 20)
        {
            Notifications.displayContinueNavigationUsingNextSection(context, state);
            continueUsingNextSectionDisplayed = true;
        }
    }

    // region Methods
    public boolean isAvailable()
    {
        return AppFeature.NAVIGATION_NOTIFICATIONS.isAvailable(context);
    }
    // endregion

    @Override
    public boolean isEnabled()
    {
        // Needs both the feature and the notification preference, read on each call.
        return isAvailable() && Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_notification));
    }

    public boolean isMuted()
    {
        return isMuted;
    }

    @Override
    public void setMute(boolean mute)
    {
        this.isMuted = mute;
    }

    @Override
    public void onNavigationRecalculate()
    {
        Notifications.displayRecalculating(context);
    }

    @Override
    public void reset(boolean isAfterRecalculation)
    {
        // Replacing the map drops every instruction's sound and builder state.
        // isAfterRecalculation is not used here.
        this.notifiedInstructions = new HashMap<>();
        this.continueUsingNextSectionDisplayed = false;
    }

    @Override
    public void startNavigation(NavigationState navigationState, boolean isPreviewMode)
    {
        // nothing to do
    }

    @Override
    public void continueNavigationUsingNextSection()
    {
        // Per-instruction state is cleared and the continue-section notification is re-armed.
        this.notifiedInstructions = new HashMap<>();
        this.continueUsingNextSectionDisplayed = false;
    }

    @Override
    public void stopNavigation()
    {
        // Cancels the visible direction notification before clearing state.
        Notifications.cancelDirection(context);
        this.reset(false);
    }

    // region Classes
    class InstructionNotificationState
    {
        boolean soundEnabled = false;
        NotificationCompat.Builder builder = null;
    }
    // endregion
}
