/*
 * Asks the user whether to continue with the next section by posting an event on the app bus once
 * one exists and is less than 20 away. The questionAsked flag keeps this to once until reset,
 * continueNavigationUsingNextSection or stopNavigation clears it. It is enabled whenever the
 * speech feature is available, with no preference check. Muting suppresses the question without
 * clearing the flag.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

public class InMemoryNavigationPopupFeedBackManager implements NavigationPopupFeedBackManager
{
    // region Variables
    protected boolean isMuted = false;

    private static InMemoryNavigationPopupFeedBackManager instance;

    protected Context context;
    protected AppBus bus;


    boolean questionAsked = false;
    // endregion

    public static InMemoryNavigationPopupFeedBackManager getInstance(Context context, AppBus bus)
    {
        // Only the first call's context and bus are kept.
        if (instance == null)
        {
            instance = new InMemoryNavigationPopupFeedBackManager(context, bus);
        }

        return instance;
    }

    public InMemoryNavigationPopupFeedBackManager(Context context, AppBus bus)
    {
        this.context = context;
        this.bus = bus;
        // reset only clears questionAsked, so the argument has no effect here.
        this.reset(true);
    }

    @Override
    public void onNavigationStateUpdated(NavigationState state)
    {

        // SI c'est mute on notify pas l'instruction
        Logs.method(this, "isMuted: " + isMuted());

        if (!isMuted())
        {
            try
            {

                // The test is strict: 20 or more does nothing, 19.9 posts.
                if (state.nextSection != null && !questionAsked && state.distanceToNextSection < 20)
                {

                    bus.post(new ContinueNavigationUsingNextSectionQuestionEvent(state));

                    // Set after posting, so if post throws the flag stays false and the question
                    // is retried on the next update.
                    questionAsked = true;
                }

            }
            catch (Exception e)
            {
                ExceptionsHandler.handle(e);
            }

        }
    }

    // region Methods
    public boolean isAvailable()
    {
        return AppFeature.NAVIGATION_SPEECHER.isAvailable(context);
    }
    // endregion

    @Override
    public boolean isEnabled()
    {
        return isAvailable();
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
    }

    @Override
    public void reset(boolean isAfterRecalculation)
    {
        this.questionAsked = false;
    }

    @Override
    public void startNavigation(NavigationState navigationState, boolean isPreviewMode)
    {
        // nothing to do
    }

    @Override
    public void continueNavigationUsingNextSection()
    {
        this.questionAsked = false;
    }

    @Override
    public void stopNavigation()
    {
        reset(false);
    }
}
