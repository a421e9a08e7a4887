/*
 * Information page of a point's details. Each constructor registers the view with its own
 * notifier. The first onFinishInflate inflates view_poi_details_information into the view and
 * fires that notifier. onViewChanged then binds the title, description and categories text views,
 * sends website, call and go-to clicks to showWebsite, callPoi and goToPoi, and calls init.
 * showLoader, hideLoader, init and displayInformations each wrap a task object in a Runnable
 * queued on the main thread. The task reaches the parent's version through a static runSuper
 * method and a private super method.
 */
package fr.nornetor.views.pois.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.pois.PoiCategory;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the information page, binds its text views and buttons, then runs init. The UI-thread
 * wrappers hand their work to the holders ShowLoaderTask, HideLoaderTask, InitTask and
 * DisplayInformationsTask, which come back through the static accessors.
 */
public final class PoiDetailsInformationPageView_ extends PoiDetailsInformationPageView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is added only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiDetailsInformationPageView_(Context context) {
        super(context);
        init_();
    }

    public PoiDetailsInformationPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PoiDetailsInformationPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_poi_details_information, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current while registering, then restores the previous one so
        // enclosing code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The task holders are static classes with no enclosing instance, so they cannot write
     * PoiDetailsInformationPageView_.super. These statics pass the view to the private methods
     * below, which can.
     */
    static void runSuperShowLoader(PoiDetailsInformationPageView_ view) {
        view.superShowLoader();
    }

    static void runSuperDisplayInformations(PoiDetailsInformationPageView_ view, List poiCategories) {
        view.superDisplayInformations(poiCategories);
    }

    static void runSuperHideLoader(PoiDetailsInformationPageView_ view) {
        view.superHideLoader();
    }

    static void runSuperInit(PoiDetailsInformationPageView_ view) {
        view.superInit();
    }

    /**
     * Each of these calls the parent's version directly. Going through the public override instead
     * would queue the work again rather than perform it.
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

    /**
     * The list arrives untyped from DisplayInformationsTask, so handing it on as List<PoiCategory>
     * is unchecked.
     */
    @SuppressWarnings("unchecked")
    private void superDisplayInformations(List poiCategories) {
        super.displayInformations(poiCategories);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and a missing button gets no
        // listener.
        txtTitle = ((TextView) hasViews.findViewById(R.id.txtTitle));
        txtDescription = ((TextView) hasViews.findViewById(R.id.txtDescription));
        txtCategories = ((TextView) hasViews.findViewById(R.id.txtCategories));
        {
            View view = hasViews.findViewById(R.id.btnWebsite);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PoiDetailsInformationPageView_.this.showWebsite();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnCall);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PoiDetailsInformationPageView_.this.callPoi();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnGoTo);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PoiDetailsInformationPageView_.this.goToPoi();
                    }

                });
            }
        }
        // This only queues the parent's init, which runs after binding is complete.
        init();
    }

    @Override
    public void showLoader() {
        // The task is created on the calling thread, while runAction happens later on the main
        // thread; the call returns without waiting.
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
        final InitTask action = new InitTask(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void displayInformations(final List<PoiCategory> poiCategories) {
        // poiCategories is held by reference, not copied, so any change the caller makes to it
        // before the task runs is what the parent's displayInformations sees.
        final DisplayInformationsTask action = new DisplayInformationsTask(this, poiCategories);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    /**
     * Keeps the view and forwards runAction to a static accessor on PoiDetailsInformationPageView_.
     */
    private static class ShowLoaderTask
    {

        final PoiDetailsInformationPageView_ view;

        ShowLoaderTask(PoiDetailsInformationPageView_ outerView)
        {
            view = outerView;
        }

        public void runAction()
        {
            PoiDetailsInformationPageView_.runSuperShowLoader(view);
        }
    }

    /**
     * Keeps the view and forwards runAction to a static accessor on PoiDetailsInformationPageView_.
     */
    private static class HideLoaderTask
    {

        final PoiDetailsInformationPageView_ view;

        HideLoaderTask(PoiDetailsInformationPageView_ outerView)
        {
            view = outerView;
        }

        public void runAction()
        {
            PoiDetailsInformationPageView_.runSuperHideLoader(view);
        }
    }

    /**
     * Keeps the view and forwards runAction to a static accessor on PoiDetailsInformationPageView_.
     */
    private static class InitTask
    {

        final PoiDetailsInformationPageView_ view;

        InitTask(PoiDetailsInformationPageView_ outerView)
        {
            view = outerView;
        }

        public void runAction()
        {
            PoiDetailsInformationPageView_.runSuperInit(view);
        }
    }

    /**
     * Also keeps the list, so the later forwarded call gets the same items it was created with.
     */
    private static class DisplayInformationsTask
    {

        final PoiDetailsInformationPageView_ view;
        /**
         * Raw List, read back as List<PoiCategory> in superDisplayInformations.
         */
        final List list;

        DisplayInformationsTask(PoiDetailsInformationPageView_ outerView, List items)
        {
            view = outerView;
            list = items;
        }

        public void runAction()
        {
            PoiDetailsInformationPageView_.runSuperDisplayInformations(view, list);
        }
    }

}
