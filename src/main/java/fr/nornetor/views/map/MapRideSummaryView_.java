/*
 * Subclass of MapRideSummaryView that binds the children declared inside it in the layout, wires
 * the show and cancel buttons, and loads the in and out animations while it registers for view
 * changes. show(), hide() and init() each build a task per call and post it to UiThreadExecutor.
 * Each task reaches the superclass body through a static helper and a private method that calls
 * super. waitBeforeHide() instead runs the superclass body on BackgroundExecutor after a delay.
 * Only the two-argument constructor exists, so the view is always built from attributes, as from a
 * layout.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import fr.nornetor.R;

/**
 * Binds the icon, title and click handlers. Runs show, hide and init on the
 * UI thread through the ShowTask, HideTask and InitTask tasks, and waitBeforeHide in the
 * background.
 */
public final class MapRideSummaryView_
    extends MapRideSummaryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the notify run once, even if onFinishInflate() is called again.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public MapRideSummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the listener and sets animIn and animOut before onFinishInflate() can bind the
        // children.
        initAnimations();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // The view is annotated without a layout: its children come from the layout that
            // declares it.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnimations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // animIn and animOut are superclass fields, loaded once per view from the context.
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.map_notification_view_in);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.map_notification_view_out);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgIcon = ((ImageView) hasViews.findViewById(R.id.imgIcon));
        txtTitle = ((TextView) hasViews.findViewById(R.id.txtTitle));
        // Both buttons are looked up first and get a listener only when present; imgIcon and
        // txtTitle are cast without a null check.
        View showRide = hasViews.findViewById(R.id.showRide);
        View cancelRide = hasViews.findViewById(R.id.cancelRide);
        if (showRide!= null) {
            showRide.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRideSummaryView_.this.showRide();
                }

            }
            );
        }
        if (cancelRide!= null) {
            cancelRide.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapRideSummaryView_.this.cancelRide();
                }

            }
            );
        }
        // Goes through the override below, so the superclass init() runs on the UI thread after
        // the icon and title are bound.
        init();
    }

    @Override
    public void show() {
        // The task is built on the calling thread; only its run() executes on the UI thread.
        final ShowTask task = new ShowTask(this);
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                task.run();
            }

        }
        , 0L);
    }

    @Override
    public void hide() {
        final HideTask task = new HideTask(this);
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                task.run();
            }

        }
        , 0L);
    }

    @Override
    public void init() {
        final InitTask task = new InitTask(this);
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                task.run();
            }

        }
        , 0L);
    }

    @Override
    public void waitBeforeHide() {
        // The 5000L argument is the delay in milliseconds, so the superclass body starts about
        // five seconds after the call, on a background thread rather than the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000L, "") {


            @Override
            public void execute() {
                try {
                    // Any Throwable goes to the default uncaught-exception handler, so a failure
                    // surfaces as it would on a plain thread instead of ending inside the
                    // executor.
                    MapRideSummaryView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /** Runs the superclass show for ShowTask. */
    static void runSuperShow(MapRideSummaryView_ view) {
        view.superShow();
    }

    /** Runs the superclass hide for HideTask. */
    static void runSuperHide(MapRideSummaryView_ view) {
        view.superHide();
    }

    /** Runs the superclass init for InitTask. */
    static void runSuperInit(MapRideSummaryView_ view) {
        view.superInit();
    }

    private void superShow() {
        // Calls the superclass directly; a plain show() call would re-enter the override and post
        // again without end. superHide() and superInit() below follow the same rule.
        super.show();
    }

    private void superHide() {
        super.hide();
    }

    private void superInit() {
        super.init();
    }

    /**
     * Task that forwards run to MapRideSummaryView_.runSuperShow on the held view.
     */
    private static class ShowTask
    {

        /**
         * Holds the view until the posted runnable has run; HideTask and InitTask do the same.
         */
        final MapRideSummaryView_ view;

        ShowTask(MapRideSummaryView_ view) {
            this.view = view;
        }

        public void run() {
            MapRideSummaryView_.runSuperShow(view);
        }

    }

    /**
     * Task that forwards run to MapRideSummaryView_.runSuperHide on the held view.
     */
    private static class HideTask
    {

        final MapRideSummaryView_ view;

        HideTask(MapRideSummaryView_ view) {
            this.view = view;
        }

        public void run() {
            MapRideSummaryView_.runSuperHide(view);
        }

    }

    /**
     * Task that forwards run to MapRideSummaryView_.runSuperInit on the held view.
     */
    private static class InitTask
    {

        final MapRideSummaryView_ view;

        InitTask(MapRideSummaryView_ view) {
            this.view = view;
        }

        public void run() {
            MapRideSummaryView_.runSuperInit(view);
        }

    }

}
