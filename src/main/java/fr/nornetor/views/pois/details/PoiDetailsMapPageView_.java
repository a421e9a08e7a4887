/*
 * Registers each new view with its own notifier, and the first onFinishInflate fires it, so
 * onViewChanged calls init. A view built in code whose onFinishInflate is never called never
 * reaches init. Loader and init calls are queued on the main thread and come back to the parent's
 * methods, not to the overrides here.
 */
package fr.nornetor.views.pois.details;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Map page with no layout of its own: once inflated it runs init. The UI-thread wrappers hand their
 * work to the holders ShowLoaderTask, HideLoaderTask and InitTask, which come back through the
 * static accessors.
 */
public final class PoiDetailsMapPageView_ extends PoiDetailsMapPageView
    implements HasViews, OnViewChangedListener {

    /**
     * Makes the notifier fire only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiDetailsMapPageView_(Context context) {
        super(context);
        init_();
    }

    public PoiDetailsMapPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PoiDetailsMapPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Nothing is inflated before firing; onViewChanged binds no fields and only calls
            // init.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current while registering, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * These are static because the task holders have no enclosing instance and so cannot use
     * PoiDetailsMapPageView_.super themselves.
     */
    static void runSuperShowLoader(PoiDetailsMapPageView_ view) {
        view.superShowLoader();
    }

    static void runSuperHideLoader(PoiDetailsMapPageView_ view) {
        view.superHideLoader();
    }

    static void runSuperInit(PoiDetailsMapPageView_ view) {
        view.superInit();
    }

    /**
     * Calls the parent's version directly; calling showLoader() instead would post the task again.
     */
    private void superShowLoader() {
        super.showLoader();
    }

    private void superHideLoader() {
        super.hideLoader();
    }

    private void superInit() {
        super.init();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    public void showLoader() {
        // Queued with no delay; the method returns before the parent's showLoader runs.
        final ShowLoaderTask action = new ShowLoaderTask(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void hideLoader() {
        final HideLoaderTask action = new HideLoaderTask(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void init() {
        // This is also reached from onViewChanged, so the parent's init runs on the main thread
        // after inflation has finished.
        final InitTask action = new InitTask(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    /**
     * Keeps the view and forwards runAction to a static accessor on PoiDetailsMapPageView_.
     */
    private static class ShowLoaderTask
    {

        final PoiDetailsMapPageView_ view;

        ShowLoaderTask(PoiDetailsMapPageView_ outerView)
        {
            view = outerView;
        }

        public void runAction()
        {
            PoiDetailsMapPageView_.runSuperShowLoader(view);
        }
    }

    /**
     * Keeps the view and forwards runAction to a static accessor on PoiDetailsMapPageView_.
     */
    private static class HideLoaderTask
    {

        final PoiDetailsMapPageView_ view;

        HideLoaderTask(PoiDetailsMapPageView_ outerView)
        {
            view = outerView;
        }

        public void runAction()
        {
            PoiDetailsMapPageView_.runSuperHideLoader(view);
        }
    }

    /**
     * Keeps the view and forwards runAction to a static accessor on PoiDetailsMapPageView_.
     */
    private static class InitTask
    {

        final PoiDetailsMapPageView_ view;

        InitTask(PoiDetailsMapPageView_ outerView)
        {
            view = outerView;
        }

        public void runAction()
        {
            PoiDetailsMapPageView_.runSuperInit(view);
        }
    }

}
