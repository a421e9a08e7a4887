package fr.nornetor.core.navigation;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.navigation.Utils.NavigationFeedbackManagers;
import fr.nornetor.core.utils.Vibrators;

import java.util.HashMap;
import java.util.Map;

/**
 * For each instruction index, gives a short buzz when it first becomes current and a direction
 * vibration when it gets close.
 */
public class InMemoryNavigationVibrationFeedBackManager implements NavigationVibrationFeedBackManager
{
    // region Variables
    protected boolean isMuted = false;

    private static InMemoryNavigationVibrationFeedBackManager instance;

    protected Context context;

    protected Map<Integer, InstructionVibrationState> notifiedInstructions;
    // endregion

    public static InMemoryNavigationVibrationFeedBackManager getInstance(Context context)
    {
        // Only the first context passed is kept for the shared instance.
        if (instance == null)
        {
            instance = new InMemoryNavigationVibrationFeedBackManager(context);
        }

        return instance;
    }

    public InMemoryNavigationVibrationFeedBackManager(Context context)
    {
        this.context = context;
        this.notifiedInstructions = new HashMap<>();
    }

    @Override
    public void onNavigationStateUpdated(NavigationState state)
    {
        Logs.method(this, "isMuted: " + isMuted());

        // SI c'est mute on notify pas l'instruction
        if (!isMuted())
        {

            //
            // Notify instruction vibration
            //
            InstructionVibrationState status = notifiedInstructions.get(state.currentInstruction.index);

            // Etat not existing we create one
            if (status == null)
            {
                status = new InstructionVibrationState();
            }

            // Si on est proche de l'instruction on vibre la direction
            double metersBeforeDirectionFeedback = NavigationFeedbackManagers.getMetersBeforeLastDirectionFeedback(state.lastGeoLocationHistory.getSpeed());

            // The distance threshold comes from the speed of the last known location. Unlike
            // notifications, exceptions here are not caught.
            if (state.distanceToNextInstruction < metersBeforeDirectionFeedback)
            {
                // Si la direction feedback jamais joué
                if (!status.directionVibrated)
                {
                    Logs.debug(this, "Vibrate DIRECTION, instruction n°" + state.currentInstruction.index);

                    // Check direction setting
                    if (Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_vibrate_direction)))
                    {
                        // Vibrate with the complex vibration according to direction
                        Vibrators.vibrateWithPattern(context, Vibrators.getNavigationDirectionPattern(state));
                    }
                    else
                    {
                        // Vibrate a simple
                        Vibrators.vibrateShort(context);
                    }

                    // Direction feedback plays once per instruction index until the map is
                    // cleared.
                    status.directionVibrated = true;
                }

                // Setting this also suppresses the first-time buzz when an instruction is already
                // close on its first update.
                status.vibrated = true;
            }

            // Si l'instruction n'a pas encore été vibré on note qu'on la vibre
            else if (!status.vibrated)
            {
                // The first update for an instruction that is still far away gives one short
                // vibration.
                Logs.debug(this, "Vibrate FIRST_TIME, instruction n°" + state.currentInstruction.index);

                /// On vibre un petit coup
                Vibrators.vibrateShort(context);
                status.vibrated = true;
            }

            // On enregistre l'état des vibrations
            notifiedInstructions.put(state.currentInstruction.index, status);

        }

    }

    // region Methods
    public boolean isAvailable()
    {
        return AppFeature.NAVIGATION_VIBRATIONS.isAvailable(context);
    }
    // endregion

    @Override
    public boolean isEnabled()
    {
        // Needs both the feature to be available and the vibration preference to be on.
        return isAvailable() && Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_vibrate));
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
        // Vibrates the default pattern without checking isMuted.
        Vibrators.vibrateWithPattern(context, Vibrators.getDefault());
    }

    @Override
    public void reset(boolean isAfterRecalculation)
    {
        this.notifiedInstructions = new HashMap<>();
    }

    @Override
    public void startNavigation(NavigationState navigationState, boolean isPreviewMode)
    {
        // nothing to do
    }

    @Override
    public void continueNavigationUsingNextSection()
    {
        // Clearing the map lets every index vibrate again, including indexes already seen.
        this.notifiedInstructions = new HashMap<>();
    }

    @Override
    public void stopNavigation()
    {
        this.reset(false);
    }

    // region Classes
    class InstructionVibrationState
    {
        // If already vibrated
        boolean vibrated = false;
        // If the direction has already been vibrated
        boolean directionVibrated = false;
    }
    // endregion
}
