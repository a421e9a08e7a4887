/*
 * Shows a recalculate panel when navigation reports that the position is too far from the route.
 * It hides the panel on start, resume and pause, and on state updates that carry a non-null state
 * while navigation is started. recalculateNavigation posts a recalculation request on the bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.StartNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class MapNavigationRecalculateView extends BaseRelativeLayout {

    protected ViewGroup layNavigationRecalculate;

    @Inject
    protected NavigationGuideManager navigationGuideManager;

    @Inject
    protected Analytics analytics;

    public MapNavigationRecalculateView(Context context) {
        super(context);
    }

    public MapNavigationRecalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationRecalculateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // The panel stays hidden until a too-far event arrives.
        this.layNavigationRecalculate.setVisibility(View.GONE);
    }

    public void recalculateNavigation() {
        // The click is logged even when a calculation is already running.
        analytics.click("NavigationResume");
        // Skips posting while the manager is calculating, so repeated taps do not post duplicate
        // recalculation requests.
        if (!navigationGuideManager.isCalculating()) {
            bus.post(new RecalculateNavigationEvent());
        }
    }

    @Subscribe
    public void startNavigation(StartNavigationEvent event) {
        this.layNavigationRecalculate.setVisibility(View.GONE);
    }

    @Subscribe
    public void resumeNavigation(OnNavigationResumedEvent event) {
        this.layNavigationRecalculate.setVisibility(View.GONE);
    }

    @Subscribe
    public void pauseNavigation(OnNavigationPausedEvent event) {
        this.layNavigationRecalculate.setVisibility(View.GONE);
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        // A null state, or any state before navigation starts, leaves the panel as it is.
        if (navigationGuideManager.isNavigationStarted() && (event.state != null)) {
            this.layNavigationRecalculate.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void navigationStateTooFar(NavigationStateTooFarEvent event) {
        // The only handler that shows the panel; a later start, resume, pause or qualifying state
        // event hides it again.
        this.layNavigationRecalculate.setVisibility(View.VISIBLE);
    }

}
