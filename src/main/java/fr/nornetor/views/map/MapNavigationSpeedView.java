/*
 * Shows the current speed while navigation runs. Each state update, forced update or resume feeds
 * a NavigationState to updateSpeed, which writes a whole-number speed into txtSpeed. Pause and
 * resume toggle the visibility of layNavigationSpeed. The two view fields are not set here and
 * must be bound before any of these events arrive.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.navigation.events.NavigationStateForceUpdatedEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class MapNavigationSpeedView
        extends BaseRelativeLayout
{

    protected ViewGroup               layNavigationSpeed;
    protected TextView                txtSpeed;

    @Inject
    protected NavigationGuideManager  navigationGuideManager;

    public MapNavigationSpeedView(Context context) {
        super(context);
    }

    public MapNavigationSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
    }

    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent navigationResumedEvent) {
        // The state is read from the manager on resume, so the text is current when the panel
        // reappears without waiting for the next update event.
        updateSpeed(navigationGuideManager.getCurrentState());
        layNavigationSpeed.setVisibility(VISIBLE);
    }

    @Subscribe
    public void onNavigationPaused(OnNavigationPausedEvent navigationPausedEvent) {
        // INVISIBLE keeps the panel's space in the layout, so surrounding views do not shift while
        // paused.
        layNavigationSpeed.setVisibility(INVISIBLE);
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent navigationStateUpdatedEvent) {
        updateSpeed(navigationStateUpdatedEvent.state);
    }

    @Subscribe
    public void onNavigationStateForceUpdated(NavigationStateForceUpdatedEvent navigationStateForceUpdatedEvent) {
        updateSpeed(navigationStateForceUpdatedEvent.state);
    }

    public void updateSpeed(NavigationState newState) {
        // newState must not be null. A too-far state, or one with no lastGeoLocationHistory, shows
        // 0. Otherwise the int cast drops any fraction, so 13.8 is shown as 13.
        if (newState.isTooFar || (newState.lastGeoLocationHistory == null)) {
            txtSpeed.setText("0");
        }
        else {
            txtSpeed.setText((int) newState.lastGeoLocationHistory.getSpeed() + "");
        }
    }
}
