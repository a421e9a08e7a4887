/*
 * Subclass that inflates the home page layout, binds its views and click handlers, and moves work
 * between threads. Each constructor registers the view on its own notifier; onFinishInflate
 * inflates the layout once and fires onViewChanged, which binds the views, attaches the taps on
 * the toolbar image and the highlight card, and then calls init. init is posted to the UI thread
 * and from there its loadRides call runs on a background thread. So sorting and repository reads
 * happen off the main thread, while displayRides and the loader methods post their view changes
 * back to the UI thread.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.rides.RideCardView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RidesHomePageView_
    extends RidesHomePageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true when the layout is inflated; a later onFinishInflate skips inflation and only
     * calls the superclass.
     */
    private boolean initialized = false;

    /**
     * Per-instance notifier that holds this view as a listener until the layout is inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RidesHomePageView_(Context context) {
        super(context);
        init_();
    }

    public RidesHomePageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RidesHomePageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For views created in code: the framework does not call onFinishInflate then, so build calls
     * it to inflate and bind.
     */
    public static RidesHomePageView build(Context context) {
        RidesHomePageView_ instance = new RidesHomePageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflated children are attached to this view, which is what onViewChanged searches.
            inflate(getContext(), R.layout.page_view_rides_home, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Replaces the static current notifier only while registering, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // displayRides uses these fields without null checks, so the layout must contain all of
        // these ids before any rides are shown.
        layImgToolbar = ((ViewGroup) hasViews.findViewById(R.id.layImgToolbar));
        imgToolbar = ((ImageView) hasViews.findViewById(R.id.imgToolbar));
        txtNbRides = ((TextView) hasViews.findViewById(R.id.txtNbRides));
        txtProximityRides = ((TextView) hasViews.findViewById(R.id.txtProximityRides));
        viewProximityRide1 = ((RideCardView) hasViews.findViewById(R.id.viewProximityRide1));
        viewProximityRide2 = ((RideCardView) hasViews.findViewById(R.id.viewProximityRide2));
        viewHighlight = ((RideCardView) hasViews.findViewById(R.id.viewHighlight));
        View view_layCardViewHighlight = hasViews.findViewById(R.id.layCardViewHighlight);
        // Click handlers are attached only when the view exists, so binding still completes with a
        // layout that lacks these ids.
        if (imgToolbar != null) {
            imgToolbar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RidesHomePageView_.this.showShownOffRide();
                }
            });
        }
        if (view_layCardViewHighlight != null) {
            // A tap on the highlight container calls showRidesOnMap and not the highlighted ride's
            // own selection.
            view_layCardViewHighlight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RidesHomePageView_.this.showRidesOnMap();
                }
            });
        }
        // Called last, so the views are bound by the time loadRides checks viewProximityRide1.
        init();
    }

    @Override
    public void showLoader() {
        // Delay 0 on the UI executor: the superclass call runs on the main thread whatever thread
        // calls this method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesHomePageView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesHomePageView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesHomePageView_.super.init();
            }

        }
        , 0);
    }

    @Override
    public void displayRides(final List<Ride> rides) {
        // Reached from the background loadRides; posting keeps the text, visibility and image
        // changes on the UI thread, and the task reads the captured list when it runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesHomePageView_.super.displayRides(rides);
            }

        }
        , 0);
    }

    @Override
    public void loadRides() {
        // Runs the inherited, synchronized loadRides on a background thread; a throwable goes to
        // the default uncaught exception handler rather than being dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RidesHomePageView_.super.loadRides();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
