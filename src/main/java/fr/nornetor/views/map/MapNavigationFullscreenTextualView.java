/*
 * Shows the next navigation instruction as text and icons. On each NavigationStateUpdatedEvent, it
 * sets the distance to the next instruction, a direction icon, an optional facility icon and the
 * road name. Tapping the facility icon, which MapNavigationFullscreenTextualView_ wires up, opens
 * a dialog that explains facilities.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseRelativeLayout;

public class MapNavigationFullscreenTextualView extends BaseRelativeLayout {

    protected TextView txtDistance;

    protected TextView txtDirection;

    protected ImageView imgDirection;

    protected ImageView imgFacility;

    public MapNavigationFullscreenTextualView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenTextualView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        Logs.debug(this, "init");
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        // Same early exit as the compass view: no state, the too-far flag, or no current
        // instruction leaves the display unchanged.
        if (event.state == null || event.state.isTooFar || event.state.currentInstruction == null) {
            return;
        }
        Logs.debug(this, "" + event.state.itinerary.waypoints);
        txtDistance.setText(Html.fromHtml(Distances.format(event.state.distanceToNextInstruction)));
        // At the destination, a car icon replaces the direction's own image.
        if (event.state.currentInstruction.direction == ItineraryInstruction.Direction.REACHED_YOUR_DESTINATION) {
            imgDirection.setImageResource(R.drawable.ic_car_white_24dp);
        } else {
            imgDirection.setImageResource(event.state.currentInstruction.direction.toImageResource());
        }
        // A resource of -1 means the facility has no icon, so the view is set to GONE and takes no
        // space; otherwise it is shown with that icon.
        if (event.state.currentInstruction.facility.toImageResource() != -1) {
            imgFacility.setVisibility(VISIBLE);
            imgFacility.setImageResource(event.state.currentInstruction.facility.toImageResource());
        } else {
            imgFacility.setVisibility(GONE);
        }
        // A null or empty road name clears the text; otherwise the name is parsed as HTML.
        txtDirection.setText(Strings.isNullOrEmpty(event.state.currentInstruction.roadName) ? "" : Html.fromHtml(event.state.currentInstruction.roadName));
    }

    public void showFacilityExplanations() {
        Dialogs.showFacilitiesExplanation(context);
    }

}
