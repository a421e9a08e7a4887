/*
 * Subclasses MapMainSlidingRideView to inflate view_map_main_sliding_ride into itself, bind its
 * child views and click handlers, and move selected methods onto the right thread. Each
 * constructor registers this view on its own OnViewChangedNotifier. onFinishInflate then inflates
 * the layout once and fires that notifier, which runs onViewChanged to look up the children,
 * attach listeners and call init. load runs the parent's load on a background thread. init,
 * display, goToRide(event), displayLoader, displayError and hideLoader post the parent's version
 * to the main thread through UiThreadExecutor, so any thread may call them.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;

import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingRideView_ extends MapMainSlidingRideView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated into this view only once; a
     * repeat call goes straight to the parent.
     */
    private boolean inflated = false;

    /**
     * Per-instance notifier: registerNotifier attaches this view to it, and onFinishInflate fires
     * it once the layout is in place.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapMainSlidingRideView_(Context context) {
        super(context);
        registerNotifier();
    }

    public MapMainSlidingRideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public MapMainSlidingRideView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates with this as the root, so the layout's views become children of this view
            // and findViewById can reach them in onViewChanged.
            inflate(getContext(), R.layout.view_map_main_sliding_ride, this);
            // Must follow inflate, because it calls onViewChanged, which looks up the children
            // just added.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // replaceNotifier swaps the shared current notifier and returns the old one. Registering
        // while this view's notifier is current ties the listener to it, and restoring the
        // previous one afterwards leaves any other view's notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds each widget field by id; a lookup that finds nothing leaves the field null.
        imgIcon = (ImageView) hasViews.findViewById(R.id.imgIcon);
        txtDescription = (TextView) hasViews.findViewById(R.id.txtDescription);
        txtDistance = (TextView) hasViews.findViewById(R.id.txtDistance);
        txtDuration = (TextView) hasViews.findViewById(R.id.txtDuration);
        txtTitle = (TextView) hasViews.findViewById(R.id.txtTitle);
        txtThemes = (TextView) hasViews.findViewById(R.id.txtThemes);
        layThemes = (ViewGroup) hasViews.findViewById(R.id.layThemes);
        laySteps = (ViewGroup) hasViews.findViewById(R.id.laySteps);
        layStepsList = (ViewGroup) hasViews.findViewById(R.id.layStepsList);
        layPhotos = (ViewGroup) hasViews.findViewById(R.id.layPhotos);
        layDescription = (ViewGroup) hasViews.findViewById(R.id.layDescription);
        viewPhoto1 = (PhotoCardView) hasViews.findViewById(R.id.viewPhoto1);
        viewPhoto2 = (PhotoCardView) hasViews.findViewById(R.id.viewPhoto2);
        btnSeeMorePhoto = (TextView) hasViews.findViewById(R.id.btnSeeMorePhoto);
        layPois = (ViewGroup) hasViews.findViewById(R.id.layPois);
        layMainCategories = (ViewGroup) hasViews.findViewById(R.id.layMainCategories);
        btnSeeMorePoi = (TextView) hasViews.findViewById(R.id.btnSeeMorePoi);
        layRideSets = (ViewGroup) hasViews.findViewById(R.id.layRideSets);
        txtRideSets = (TextView) hasViews.findViewById(R.id.txtRideSets);
        // These two buttons need only a click listener, so they are kept in locals rather than
        // fields.
        View rideListView = hasViews.findViewById(R.id.btnSeeAllRides);
        View goToRideView = hasViews.findViewById(R.id.btnGoToRide);
        // Each listener is attached only when its view exists in the layout, so a layout without
        // one of these ids does not throw here.
        if (layRideSets != null) {
            layRideSets.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    {
                        MapMainSlidingRideView_.this.showRideSet();
                    }
                }
            });
        }
        if (rideListView != null) {
            rideListView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    {
                        MapMainSlidingRideView_.this.showRideList();
                    }
                }
            });
        }
        if (btnSeeMorePhoto != null) {
            btnSeeMorePhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    {
                        MapMainSlidingRideView_.this.showRidePhoto();
                    }
                }
            });
        }
        if (btnSeeMorePoi != null) {
            btnSeeMorePoi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    {
                        MapMainSlidingRideView_.this.showRidePois();
                    }
                }
            });
        }
        if (goToRideView != null) {
            goToRideView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    {
                        // Calls the no-argument goToRide, not the bus handler
                        // goToRide(OnFabRideClickedEvent) overridden below.
                        MapMainSlidingRideView_.this.goToRide();
                    }
                }
            });
        }
        // Runs last, after every field and listener is set, so init works on bound views.
        init();
    }

    @Override
    public void init() {
        // Posts the parent's init to the main thread with an empty task id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingRideView_.super.init();
            }
        }, 0);
    }

    @Override
    public void display(final List<RideTheme> themes, final Map<PoiCategory, List<Poi>> pois) {
        // themes and pois are final so the posted task can capture them; the parent's display
        // later runs on the main thread with these same references.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingRideView_.super.display(themes, pois);
            }
        }, 0);
    }

    @Override
    @Subscribe
    public void goToRide(final OnFabRideClickedEvent event) {
        // Otto delivers events on the posting thread, so the parent's handler is re-posted to the
        // main thread before it touches any view.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingRideView_.super.goToRide(event);
            }
        }, 0);
    }

    @Override
    public void displayLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingRideView_.super.displayLoader();
            }
        }, 0);
    }

    @Override
    public void displayError() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingRideView_.super.displayError();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapMainSlidingRideView_.super.hideLoader();
            }
        }, 0);
    }

    @Override
    public void load() {
        // Runs the parent's load on a background thread through BackgroundExecutor, with an empty
        // id and serial and no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MapMainSlidingRideView_.super.load();
                } catch (Throwable e) {
                    // Any Throwable from load is handed to the default uncaught-exception handler,
                    // so a background failure is reported the same way as an uncaught exception.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
