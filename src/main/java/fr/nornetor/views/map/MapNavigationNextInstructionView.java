/*
 * Shows an icon for the upcoming turn when the current instruction is close to it, and hides the
 * icon on pause. Every state source goes through updateNextInstruction: live updates, forced
 * updates from swiping, and the manager's current state on resume. That method hides the panel
 * first and shows it again only if the state qualifies.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.navigation.events.NavigationStateForceUpdatedEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class MapNavigationNextInstructionView extends BaseRelativeLayout {

    protected ViewGroup layNavigationInstructionNext;
    protected ImageView imgNextInstruction;

    @Inject
    protected NavigationGuideManager navigationGuideManager;

    public MapNavigationNextInstructionView(Context context) {
        super(context);
    }

    public MapNavigationNextInstructionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationNextInstructionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // The panel starts hidden until a qualifying state arrives.
        layNavigationInstructionNext.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        // The resume event carries no state, so the current state is read from the guide manager.
        updateNextInstruction(navigationGuideManager.getCurrentState());
    }

    @Subscribe
    public void onNavigationPaused(OnNavigationPausedEvent event) {
        this.layNavigationInstructionNext.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        updateNextInstruction(event.state);
    }

    @Subscribe
    public void onNavigationStateForceUpdated(NavigationStateForceUpdatedEvent event) {
        updateNextInstruction(event.state);
    }

    public void updateNextInstruction(NavigationState state) {

        // Hiding first means that any null, too-far or non-qualifying state leaves the panel
        // hidden.
        layNavigationInstructionNext.setVisibility(View.INVISIBLE);

        if (state != null && !state.isTooFar) {
            if (state.currentInstruction != null && state.nextInstruction != null) {
                // The panel needs a distance under 30 to the next instruction and a direction
                // other than GO_STRAIGHT. For example, 25 with any other direction shows the icon,
                // while 30, or GO_STRAIGHT at any distance, keeps it hidden.
                if (state.currentInstruction.distanceToNextInstruction < 30 && state.nextInstruction.direction != ItineraryInstruction.Direction.GO_STRAIGHT) {
                    layNavigationInstructionNext.setVisibility(View.VISIBLE);
                    imgNextInstruction.setImageResource(state.nextInstruction.direction.toImageResource());

                }
            }
        }

    }
}
