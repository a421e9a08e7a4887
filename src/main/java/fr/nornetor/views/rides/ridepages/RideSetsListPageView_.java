/*
 * Subclass that inflates the ride sets page layout, binds grdRideSets and moves calls onto worker
 * or UI threads. Each constructor registers the instance as a listener on its own notifier;
 * onFinishInflate, called by build or by the framework after XML inflation, inflates the layout
 * once and fires the notifier, which binds the grid and calls init. init, showLoader, hideLoader
 * and displayRideSets are posted to the UI thread, while reload runs on a background executor. So
 * a reload reads its fields off the main thread, and its displayRideSets step returns to the UI
 * thread for the view changes.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import fr.nornetor.R;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideSetsListPageView_
    extends RideSetsListPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set the first time onFinishInflate runs, so a second call (from build and then the
     * framework, for example) does not add the layout twice.
     */
    private boolean initialized = false;

    /**
     * Per-instance notifier that holds the listener registered during construction and fires it
     * once the layout has been inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideSetsListPageView_(Context context) {
        super(context);
        init_();
    }

    public RideSetsListPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideSetsListPageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For views created in code rather than from XML: the framework does not call onFinishInflate
     * in that case, so build calls it to inflate and bind the views.
     */
    public static RideSetsListPageView build(Context context) {
        RideSetsListPageView_ instance = new RideSetsListPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Attaches the inflated children to this view, so the lookups in onViewChanged can
            // find them.
            inflate(getContext(), R.layout.page_view_rides_sets_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in only for the registration and then restores the previous
        // one, so the static current notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The grid must be assigned before init, otherwise reload's null check stops the display.
        grdRideSets = ((GridLayout) hasViews.findViewById(R.id.grdRideSets));
        init();
    }

    @Override
    public void showLoader() {
        // Posted with a delay of 0 so the superclass call always runs on the UI thread, whichever
        // thread calls this method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.init();
            }

        }
        , 0);
    }

    @Override
    public void displayRideSets(final List<RideSet> rideSets) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.displayRideSets(rideSets);
            }

        }
        , 0);
    }

    @Override
    public void reload() {
        // Runs the inherited reload on a background thread; any throwable is passed to the default
        // uncaught exception handler instead of being dropped inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RideSetsListPageView_.super.reload();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
