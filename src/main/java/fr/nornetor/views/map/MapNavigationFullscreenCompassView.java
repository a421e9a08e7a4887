/*
 * Shows a full-screen compass for turn-by-turn navigation. On each NavigationStateUpdatedEvent
 * from the bus, it points the compass at the last waypoint of the current section and fills in the
 * distance to the next section and the destination address. Both compass views start when this
 * view is made visible and stop when it is hidden or detached, except in the layout editor.
 * MapNavigationFullscreenCompassView_ sets the widget fields and moves the event handler onto the
 * main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.compass.CompassOrientationView;
import fr.nornetor.views.compass.CompassTargetsView;

public class MapNavigationFullscreenCompassView extends BaseRelativeLayout {

    protected CompassOrientationView viewCompassOrientation;

    protected CompassTargetsView viewCompassTargets;

    protected TextView txtDistance;

    protected TextView txtDestination;

    public MapNavigationFullscreenCompassView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        Logs.debug(this, "init");
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        // Ignores events with no state, with the too-far flag set, or with no current instruction;
        // the views then keep their last values.
        if (event.state == null || event.state.isTooFar || event.state.currentInstruction == null) {
            return;
        }
        viewCompassOrientation.showBackground(true);
        viewCompassOrientation.showBackground(true);
        // The target is the final waypoint of currentSection, at index size() - 1; with three
        // waypoints, that is index 2.
        viewCompassOrientation.setTarget(event.state.currentSection.waypoints.get(event.state.currentSection.waypoints.size() - 1).toGeoPoint());
        // Distances.format returns markup, which Html.fromHtml turns into styled text.
        txtDistance.setText(Html.fromHtml(Distances.format(event.state.distanceToNextSection)));
        String address = event.state.currentSection.waypoints.get(event.state.currentSection.waypoints.size() - 1).getAddress();
        // Builds the line from the localized Routing_To string, a space and the address.
        txtDestination.setText(context.getString(R.string.Routing_To) + " " + address);
    }

    @Override
    protected void onDetachedFromWindow() {
        // In edit mode the compass views are never started, so they are not stopped either.
        if (!isInEditMode()) {
            viewCompassOrientation.stop();
            viewCompassTargets.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!isInEditMode()) {
            // Any value other than VISIBLE, so INVISIBLE as well as GONE, stops both compass
            // views.
            if (visibility == View.VISIBLE) {
                viewCompassOrientation.start();
                viewCompassTargets.start();
            } else {
                viewCompassOrientation.stop();
                viewCompassTargets.stop();
            }
        }
    }

}
