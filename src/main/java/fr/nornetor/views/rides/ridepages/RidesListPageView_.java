/*
 * Subclass that inflates the rides list layout, binds grdRides and moves work between threads.
 * Each constructor registers the view on its own notifier; onFinishInflate inflates the layout
 * once and fires onViewChanged, which binds the grid and calls init. loadRides runs the inherited
 * filtering and sorting on a background thread, while init, displayRides and the loader methods
 * are posted to the UI thread. So a render started by setTheme or setAllRides sorts off the main
 * thread and adds the cards on it.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import fr.nornetor.R;
import fr.nornetor.core.rides.Ride;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RidesListPageView_
    extends RidesListPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once, even if the method runs
     * twice.
     */
    private boolean initialized = false;

    /**
     * Per-instance notifier that keeps this view as a listener until inflation fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RidesListPageView_(Context context) {
        super(context);
        init_();
    }

    public RidesListPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RidesListPageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For views created in code: the framework does not call onFinishInflate then, so build calls
     * it to inflate and bind.
     */
    public static RidesListPageView build(Context context) {
        RidesListPageView_ instance = new RidesListPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflates into this view, so the lookup in onViewChanged searches the new children.
            inflate(getContext(), R.layout.page_view_rides_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Replaces the static current notifier only for the registration, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init here only logs, so binding the grid does not draw anything; the first render comes
        // from setTheme or setAllRides once the grid is set.
        grdRides = ((GridLayout) hasViews.findViewById(R.id.grdRides));
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesListPageView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesListPageView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void init() {
        // Delay 0 on the UI executor: the superclass call runs on the main thread whatever thread
        // calls this method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesListPageView_.super.init();
            }

        }
        , 0);
    }

    @Override
    public void displayRides(final List<Ride> rides) {
        // Called from the background loadRides; posting moves the grid changes onto the UI thread,
        // and the task uses the sorted copy it was given.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesListPageView_.super.displayRides(rides);
            }

        }
        , 0);
    }

    @Override
    public void loadRides() {
        // Runs the inherited loadRides on a background thread; a throwable goes to the default
        // uncaught exception handler instead of being dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RidesListPageView_.super.loadRides();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
