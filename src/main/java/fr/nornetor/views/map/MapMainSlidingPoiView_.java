/*
 * Subclass that fills the POI panel from its layout resource, binds the text fields, the two
 * details pages and the calculate button, then runs init(). Each constructor registers the view as
 * a listener on its own notifier. onFinishInflate() inflates the layout and notifies that
 * notifier, which leads to onViewChanged(). init(), goToPoi(event), displayLoader() and
 * hideLoader() hand the superclass bodies to UiThreadExecutor, so the itinerary callbacks reach
 * the dialog and the views on the UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.pois.details.PoiDetailsInformationPageView;
import fr.nornetor.views.pois.details.PoiDetailsMapPageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the POI panel layout into itself, binds its views and click handler, and runs init(),
 * the itinerary request and the loader on the UI thread.
 */
public final class MapMainSlidingPoiView_
    extends MapMainSlidingPoiView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards the inflate so a second onFinishInflate() call does not add the layout's children
     * twice.
     */
    private boolean alreadyInflated_ = false;

    public MapMainSlidingPoiView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public MapMainSlidingPoiView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingPoiView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.map_sliding_poi_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's one just long enough to
        // register the listener, then restored, so the registration lands only on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = ((TextView) hasViews.findViewById(R.id.txt_title));
        txtDescription = ((TextView) hasViews.findViewById(R.id.txt_description));
        txtAddress = ((TextView) hasViews.findViewById(R.id.txt_address));
        viewPoiDetailsInformation = ((PoiDetailsInformationPageView) hasViews.findViewById(R.id.viewPoiDetailsInformation));
        viewPoiDetailsMap = ((PoiDetailsMapPageView) hasViews.findViewById(R.id.viewPoiDetailsMap));
        // The click listener is set only when the layout holds this button; the other lookups are
        // cast without a null check.
        View view = hasViews.findViewById(R.id.btn_calculate);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    // Goes through goToPoi(null), which resolves to the override below, so a click
                    // also runs its checks on the UI thread.
                    MapMainSlidingPoiView_.this.goToPoi();
                }

            }
            );
        }
        // Runs after the fields above are bound; before any POI is set the body does nothing.
        init();
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Calls the superclass body directly; calling init() here would re-enter this
                // override and post again.
                MapMainSlidingPoiView_ .super.init();
            }

        }
        , 0L);
    }

    @Override
    @Subscribe
    public void goToPoi(final OnFabPoiClickedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingPoiView_ .super.goToPoi(event);
            }

        }
        , 0L);
    }

    @Override
    public void displayLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingPoiView_ .super.displayLoader();
            }

        }
        , 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingPoiView_ .super.hideLoader();
            }

        }
        , 0L);
    }

}
