/*
 * Keeps a swipeable pager of itinerary steps in step with navigation: page 0 is the start, the
 * last page is the arrival, and each page between them shows one merged instruction. State events
 * from the bus move the pager to the current step through displayInstruction. A user swipe works
 * the other way: it pauses navigation and posts events that center the map on the swiped step and
 * force its state. The isResuming flag tells these two kinds of page change apart, and init needs
 * the pager bound and the guide manager injected before it runs.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.events.NavigationStateForceUpdatedEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.map.adapters.NavigationInstructionsAdapter;
import fr.nornetor.views.map.events.ShowItineraryInstructionEvent;

import javax.inject.Inject;

public class MapNavigationInstructionsView extends BaseLinearLayout {

    @Inject
    protected Analytics analytics;

    protected ViewPager vpgNavigationSteps;

    protected NavigationInstructionsAdapter adapter;

    /**
     * True while a programmatic page change is pending. It starts true so that no swipe handling
     * happens before the first displayInstruction task has run.
     */
    protected boolean isResuming = true;
    /**
     * Last instruction reported by a state update. It is used to restore the page on resume and to
     * skip pausing again when the user swipes back to it.
     */
    protected ItineraryInstruction currentInstruction;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected NavigationGuideManager navigationGuideManager;

    public MapNavigationInstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // Does nothing in the layout editor or before navigation starts, because the adapter is
        // built from the current itinerary.
        if (!isInEditMode() && navigationGuideManager.isNavigationStarted()) {
            Logs.debug(this, "init");

            adapter = new NavigationInstructionsAdapter(context, navigationGuideManager.getCurrentItinerary());
            vpgNavigationSteps.setAdapter(adapter);

            vpgNavigationSteps.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    Logs.debug(this, "position:" + position);

                    // Page changes made by displayInstruction arrive here while isResuming is
                    // still true and are ignored, so merely following the route never pauses it.
                    if (isResuming) {
                        Logs.debug(this, "resuming, noPageChanged for real");
                    }
                    else {

                        MapNavigationInstructionsView.this.analytics.swipe("NavigationStep");

                        if (position == 0) {
                            bus.post(new PauseNavigationEvent());
                            bus.post(new ShowItineraryInstructionEvent(navigationGuideManager.getCurrentItinerary().getStart().toGeoPoint()));
                            bus.post(new NavigationStateForceUpdatedEvent(navigationGuideManager.getStateFromGeoPoint(navigationGuideManager.getCurrentItinerary().getStart().toGeoPoint())));
                        }
                        else if (position == adapter.getCount() - 1) {
                            bus.post(new PauseNavigationEvent());
                            bus.post(new ShowItineraryInstructionEvent(navigationGuideManager.getCurrentItinerary().getEnd().toGeoPoint()));
                            bus.post(new NavigationStateForceUpdatedEvent(navigationGuideManager.getStateFromGeoPoint(navigationGuideManager.getCurrentItinerary().getEnd().toGeoPoint())));
                        }
                        else {
                            // Middle pages are offset by one for the start page; for example, page
                            // 3 shows merged instruction 2.
                            ItineraryInstruction instruction = navigationGuideManager.getCurrentItinerary().getSectionsMergedInstructions().get(position - 1);
                            // Skips the pause when the page is the instruction already being
                            // followed and navigation is still running.
                            if (instruction != null && (!instruction.equals(currentInstruction) || !navigationGuideManager.isNavigationRunning())) {
                                GeoPoint geoPoint = navigationGuideManager.getCurrentItinerary().sections.get(instruction.sectionOrder).geometry.get(instruction.geometryIndex);
                                bus.post(new PauseNavigationEvent());
                                bus.post(new ShowItineraryInstructionEvent(geoPoint));
                                bus.post(new NavigationStateForceUpdatedEvent(navigationGuideManager.getStateFromGeoPoint(geoPoint)));
                            }
                        }
                    }
                }
            });

            // Opens on page 1, the first instruction after the start page.
            displayInstruction(1);
        }

    }

    public void displayInstruction(final int position) {
        try {
            if (vpgNavigationSteps != null) {
                isResuming = true;
                // The flag is set before the post and cleared only after setCurrentItem runs, so
                // the page-selected callback it triggers sees a programmatic change.
                vpgNavigationSteps.post(new Runnable() {
                    public void run() {
                        vpgNavigationSteps.setCurrentItem(position);
                        isResuming = false;
                    }
                });
            }
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Subscribe
    public void onNavigationResumed(ResumeNavigationEvent event) {
        // getItemPosition maps the stored instruction back to its page. POSITION_NONE means the
        // instruction has no page, so the pager is left where it is.
        if (currentInstruction != null) {
            int position = adapter.getItemPosition(this.currentInstruction);
            if (position != PagerAdapter.POSITION_NONE) {
                displayInstruction(position);
            }
        }
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        if (event != null && event.state != null && !event.state.isTooFar && adapter != null) {
            this.currentInstruction = event.state.currentInstruction;
            // Near arrival, the arrival page takes priority over the current instruction: a
            // distance of 29 shows page count-1, while 30 shows the instruction's own page.
            if (event.state.distanceToArrival < 30) {
                displayInstruction(adapter.getCount() - 1);
            }
            else {
                displayInstruction(adapter.getItemPosition(event.state.currentInstruction));
            }
        }
    }

    public void startNavigation() {
        // Rebuilds the adapter and the swipe listener from the current itinerary through init.
        init();
    }
}
