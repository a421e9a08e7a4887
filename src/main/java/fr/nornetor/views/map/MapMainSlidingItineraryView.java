/*
 * Panel content that lists candidate itineraries as pages of a ViewPager inside a sliding-up
 * panel, and starts navigation on the selected one. setItineraries stores the list and calls init.
 * If the list is null or empty, init shows the no-results text. Otherwise it shows the pager,
 * builds a fresh adapter, and on each page change makes that page's header the panel's drag handle
 * and posts a ShowItinerariesSelectionEvent on the bus. When the floating button event arrives,
 * the pager's current itinerary is sent as a StartNavigationEvent if GPS is on. laySlider,
 * vpgItineraries and txtNoResults must be assigned before init sees a non-empty list.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.navigation.events.StartNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;
import fr.nornetor.views.map.adapters.ItineraryAdapter;
import fr.nornetor.views.map.events.ShowItinerariesSelectionEvent;

import java.util.List;

import javax.inject.Inject;

public class MapMainSlidingItineraryView extends BaseLinearLayout {
    @Inject protected Analytics analytics;
    @Inject protected GeoLocationManager geoLocationManager;
    /**
     * Assigned only through setLaySlider. init hands it each shown page's header as the drag area.
     */
    protected SlidingUpPanelLayout laySlider;
    
    protected ViewPager vpgItineraries;
    protected TextView txtNoResults;

    protected ItineraryAdapter adapter;
    /**
     * Drives both init and getCurrentItinerary. A null list and an empty list are treated alike.
     */
    protected List<Itinerary> itineraries;
    
    public MapMainSlidingItineraryView(Context context) {
        super(context);
    }

    public MapMainSlidingItineraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingItineraryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs each time the list is set or the views are bound. Every call with items creates a new
     * adapter and a new page listener in place of the old ones.
     */
    public void init() {
        Logs.debug(this, "init");

        if (itineraries == null || itineraries.isEmpty()) {
            txtNoResults.setVisibility(View.VISIBLE);
            vpgItineraries.setVisibility(View.GONE);
        }
        else {
            analytics.view("ItinerarySlideUp");
            analytics.goal("SeeItineraries");
            txtNoResults.setVisibility(View.GONE);
            vpgItineraries.setVisibility(View.VISIBLE);

            // Fires when the adapter creates the first page. Because no page change occurs for the
            // page shown at start, index 0 is announced here, and its header is made the drag
            // handle.
            adapter = new ItineraryAdapter(context, itineraries, new ItineraryAdapter.OnCreateFirstViewListener() {
                @Override
                public void viewCreated(MapMainSlidingItineraryPageView view) {
                    laySlider.setDragView(view.getHeaderLayout());
                    bus.post(new ShowItinerariesSelectionEvent(0, itineraries.get(0)));
                }
            });
            vpgItineraries.setAdapter(adapter);

            vpgItineraries.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    analytics.swipe("ItinerarySelectionSwitch");
                    // Pages are found by a tag equal to their position, so the adapter must tag
                    // each page with its index as an Integer for this lookup to return a view.
                    MapMainSlidingItineraryPageView view = (MapMainSlidingItineraryPageView) vpgItineraries.findViewWithTag(position);
                    laySlider.setDragView(view.getHeaderLayout());
                    bus.post(new ShowItinerariesSelectionEvent(position, itineraries.get(position)));
                }
            });
        }
    }

    /**
     * Receives the floating-button event from the bus. GPS state is checked before anything is
     * posted.
     */
    @Subscribe
    public void navigateToCurrentItinerary(OnFabItineraryClickedEvent event) {
        analytics.menuClick("MenuMainNavigation");
        
        // If GPS not activated, show a dialog message to notify user
        if(geoLocationManager.isGPSEnabled()) {
            // A null result means there is no list, the list is empty, or there is no pager, and
            // in each of these cases nothing is posted.
            if(getCurrentItinerary() != null) {
            	bus.post(new StartNavigationEvent(getCurrentItinerary()));
            }
            
        }
        else {
            Dialogs.notifyGPSNeeded(context);
        }
    }

    public void setLaySlider(SlidingUpPanelLayout laySlider) {
        this.laySlider = laySlider;
    }

    public void setItineraries(List<Itinerary> itineraries) {
        Logs.debug(this, "itineraries: " + itineraries);
        this.itineraries = itineraries;
        // init re-runs at once, so a new list replaces the pages and the selection restarts at
        // index 0.
        init();
    }

    /**
     * Reads the pager's current page index, so with 3 itineraries and the pager on page 1, the
     * second itinerary is returned.
     */
    public Itinerary getCurrentItinerary() {
        return itineraries != null && itineraries.size() > 0 && vpgItineraries != null ? itineraries.get(vpgItineraries.getCurrentItem()) : null;
    }
}
