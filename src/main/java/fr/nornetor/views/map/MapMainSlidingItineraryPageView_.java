/*
 * Concrete page view that inflates the layout, binds its child views into the inherited fields,
 * wires two click targets and then calls init(). Instances come from build(), which runs
 * onFinishInflate() by hand. The constructor registers this object as listener on its own
 * OnViewChangedNotifier; inflating fires that notifier, which calls onViewChanged() to do the
 * binding. Any itinerary must be set after build() returns, once the fields are bound.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import fr.nornetor.R;
import fr.nornetor.core.views.itinerary.ItineraryWaysPreviewView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingItineraryPageView_
    extends MapMainSlidingItineraryPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, since onFinishInflate() can run both from build()
     * and from an XML inflation.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static MapMainSlidingItineraryPageView build(Context context) {
        MapMainSlidingItineraryPageView_ instance = new MapMainSlidingItineraryPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public MapMainSlidingItineraryPageView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.map_main_sliding_itinerary_page_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs every time, even when inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration and then restores the
        // previous one, so the listener is added to viewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtDistance = (TextView) hasViews.findViewById(R.id.txtDistance);
        txtTime = (TextView) hasViews.findViewById(R.id.txtTime);
        txtRouteTitle = (TextView) hasViews.findViewById(R.id.txtRouteTitle);
        txtRouteDirection = (TextView) hasViews.findViewById(R.id.txtRouteDirection);
        txtWaysExplanation = (TextView) hasViews.findViewById(R.id.txtWaysExplanation);
        lstSteps = (ListView) hasViews.findViewById(R.id.lstSteps);
        imgArrowLeft = (ImageView) hasViews.findViewById(R.id.imgArrowLeft);
        imgArrowRight = (ImageView) hasViews.findViewById(R.id.imgArrowRight);
        laySlidingItineraryHeader = (ViewGroup) hasViews.findViewById(R.id.laySlidingItineraryHeader);
        layAltimetryExplanationNoSlope = (ViewGroup) hasViews.findViewById(R.id.layAltimetryExplanationNoSlope);
        layAltimetryExplanationEasySlope = (ViewGroup) hasViews.findViewById(R.id.layAltimetryExplanationEasySlope);
        layAltimetryExplanationHardSlope = (ViewGroup) hasViews.findViewById(R.id.layAltimetryExplanationHardSlope);
        skbRecommendedWays = (ItineraryWaysPreviewView) hasViews.findViewById(R.id.skbRecommendedWays);
        viewAltimetry = (LineChart) hasViews.findViewById(R.id.viewAltimetry);
        {
            View view = hasViews.findViewById(2131755631);
            // A listener is attached only when a view with this id exists in the inflated layout;
            // otherwise the click does nothing.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapMainSlidingItineraryPageView_.this.shareItinerary();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(2131755668);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapMainSlidingItineraryPageView_.this.sendItineraryFeedback();
                    }
                });
            }
        }
        // Runs after all fields are bound; with no itinerary set yet, it only logs.
        init();
    }

}
