/*
 * Shows one step of an itinerary: the departure address, the arrival address, or a single
 * instruction with its distance, road name, direction icon and optional facility icon. Each setter
 * stores its value and calls init. init shows departure first, then arrival, then instruction, and
 * changes nothing when all three are null. While navigating, the bus handler replaces the distance
 * text with the live distance to the next instruction when this page's instruction is the current
 * one.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseLinearLayout;

public class MapNavigationInstructionsPageView extends BaseLinearLayout {

    protected ImageView imgArrowLeft;

    protected ImageView imgArrowRight;

    protected TextView txtDistance;

    protected TextView txtDirection;

    protected ImageView imgDirection;

    protected ImageView imgFacility;

    /**
     * If several of these three fields are set, init shows only the first in the order departure,
     * arrival, instruction.
     */
    private ItineraryInstruction instruction;

    private GeoAddress departure;

    private GeoAddress arrival;

    public MapNavigationInstructionsPageView(Context context) {
        super(context);
    }

    public void init() {
        Logs.debug(this, "init");

        // Address pages hide the distance and facility views and show the address with a fixed
        // icon.
        if (departure != null) {
            txtDistance.setVisibility(GONE);
            txtDirection.setText(departure.getAddress());
            imgDirection.setImageResource(2130837782);
            imgFacility.setVisibility(GONE);

        } else if (arrival != null) {
            txtDistance.setVisibility(GONE);
            txtDirection.setText(arrival.getAddress());
            imgDirection.setImageResource(2130837779);
            imgFacility.setVisibility(GONE);

        } else if (instruction != null) {

            // Distance
            if (instruction.direction == ItineraryInstruction.Direction.HEAD_ON) {
                // HEAD_ON shows no distance; every other direction shows the distance from the
                // previous instruction, formatted as HTML by Distances.format.
                txtDistance.setVisibility(GONE);
            } else {
                txtDistance.setVisibility(VISIBLE);
                txtDistance.setText(Html.fromHtml(Distances.format(instruction.distanceFromPreviousInstruction)));
            }

            // Street
            txtDirection.setText((Strings.isNullOrEmpty(instruction.roadName)) ? "" : Html.fromHtml(instruction.roadName));

            // Direction
            if (instruction.direction == ItineraryInstruction.Direction.REACHED_YOUR_DESTINATION) {
                // Reaching the destination uses a fixed icon instead of the direction's own image
                // mapping.
                imgDirection.setImageResource(2130837893);
            } else {
                imgDirection.setImageResource(instruction.direction.toImageResource());
            }

            // Facility
            if (instruction.facility.toImageResource() != -1) {
                // toImageResource returns -1 when the facility has no icon, and that hides the
                // facility view.
                imgFacility.setVisibility(VISIBLE);
                imgFacility.setImageResource(instruction.facility.toImageResource());
            } else {
                imgFacility.setVisibility(GONE);
            }
        }

    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        // Only the page showing the current instruction is updated, and only when the state is not
        // flagged isTooFar; other pages keep the static distance set by init. Example: when the
        // current instruction equals this page's instruction, its text becomes the formatted
        // distanceToNextInstruction.
        if (instruction != null && event.state != null && !event.state.isTooFar && event.state.currentInstruction != null && event.state.currentInstruction.equals(instruction)) {
            // Visibility is not changed here, so a HEAD_ON page keeps its distance hidden even
            // though the text is updated.
            txtDistance.setText(Html.fromHtml(Distances.format(event.state.distanceToNextInstruction)));
        }
    }

    public void showFacilityExplanations() {
        Dialogs.showFacilitiesExplanation(context);
    }

    public void setInstruction(ItineraryInstruction instruction) {
        Logs.debug(this, "instruction: " + instruction);
        this.instruction = instruction;
        init();
    }

    public void hideLeftArrow() {
        // INVISIBLE keeps the arrow's space, so the page layout does not shift when the arrow is
        // hidden.
        imgArrowLeft.setVisibility(INVISIBLE);
    }

    public void hideRightArrow() {
        imgArrowRight.setVisibility(INVISIBLE);
    }

    public void setDeparture(GeoAddress departure) {
        this.departure = departure;
        init();
    }

    public void setArrival(GeoAddress arrival) {
        this.arrival = arrival;
        init();
    }
}
