/*
 * Shows a chosen itinerary's start and end addresses inside a map notification panel, and lets the
 * user reopen the itinerary screen or cancel the itinerary. setItinerary stores the itinerary,
 * refreshes the two labels through init and shows the panel. The click handlers reach
 * showItineraryChooser and cancelItinerary, which act only while the view is visible and reach the
 * rest of the app by posting events on the bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.CancelItineraryEvent;

import javax.inject.Inject;

public class MapItinerarySummaryView extends MapNotificationView {

    @Inject protected Analytics analytics;

    protected TextView txtFrom;
    protected TextView txtTo;

    protected Itinerary itinerary;

    public MapItinerarySummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        Logs.debug(this, "init");

        super.init();

        // With no itinerary yet, as when init runs right after inflation, the labels keep their
        // current text.
        if (itinerary != null) {
            // Start point
            String fromText;
            // Addresses longer than 25 characters keep their first 25 and get "..." appended, so a
            // 40-character address becomes 28 characters. A null or empty address shows "??".
            if (!Strings.isNullOrEmpty(itinerary.getStart().getAddress()) && itinerary.getStart().getAddress().length() > 25) {
                fromText = itinerary.getStart().getAddress().substring(0, 25) + "...";
            }
            else if (Strings.isNullOrEmpty(itinerary.getStart().getAddress())) {
                fromText = "??";
            }
            else {
                fromText = itinerary.getStart().getAddress();
            }
            txtFrom.setText(fromText);

            // End point
            String toText;
            // The end label follows the same truncation and "??" rule as the start label.
            if (!Strings.isNullOrEmpty(itinerary.getEnd().getAddress()) && itinerary.getEnd().getAddress().length() > 25) {
                toText = itinerary.getEnd().getAddress().substring(0, 25) + "...";
            }
            else if (Strings.isNullOrEmpty(itinerary.getEnd().getAddress())) {
                toText = "??";
            }
            else {
                toText = itinerary.getEnd().getAddress();
            }
            txtTo.setText(toText);
        }
    }

    public void showItineraryChooser() {
        // Without this visibility check, a click on a hidden panel would still open the itinerary
        // fragment.
        if (itinerary != null && getVisibility() == View.VISIBLE) {
            bus.post(new ShowFragmentEvent(ItineraryFragment_.builder().itinerary(itinerary).build()));
        }
    }

    public void cancelItinerary() {
        // The cancel is reported to analytics even when the panel is hidden; only the event and
        // the hide depend on visibility.
        analytics.view("ItinerarySelectionCancel");
        if (getVisibility() == View.VISIBLE) {
            bus.post(new CancelItineraryEvent());
            hide();
        }
    }

    public void setItinerary(Itinerary itinerary) {
        Logs.debug(this, "itinerary: " + itinerary);
        // init must come after this assignment, because it reads the itinerary to fill the labels.
        this.itinerary = itinerary;
        init();
        show();
    }

}
