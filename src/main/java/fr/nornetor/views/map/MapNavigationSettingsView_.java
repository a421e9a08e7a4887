/*
 * Subclass of MapNavigationSettingsView that inflates the map_navigation_settings layout into
 * itself once, wires the settings button, and runs init() once the children are bound.
 * showLoader() and hideLoader() each build a small task holding this view and post a runnable that
 * calls its delegate(). delegate() goes through a static helper to a private method that calls the
 * superclass body. The nested classes are static, so they cannot call super on the outer view
 * themselves; superShowLoader() and superHideLoader() give them that path.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates the layout, binds the settings button's click and moves the loader
 * methods onto the UI thread through the ShowLoaderTask and HideLoaderTask tasks.
 */
public final class MapNavigationSettingsView_ extends MapNavigationSettingsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflate so a repeated onFinishInflate() call does not add the layout's children
     * twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationSettingsView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationSettingsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationSettingsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.map_navigation_settings, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current static notifier is replaced with this instance's one only while the listener
        // registers, then restored, so other views keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The listener is set only when the layout holds this id; without it the button does
        // nothing.
        View view = hasViews.findViewById(R.id.displayNavigationSettings);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationSettingsView_.this.displayNavigationSettings();
                }

            }
            );
        }
        // Called after the click binding, so init() sees the inflated children.
        init();
    }

    @Override
    public void showLoader() {
        // The task is created on the calling thread; only its delegate() runs on the UI thread.
        final ShowLoaderTask task = new ShowLoaderTask(this);
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                task.delegate();
            }

        }
        , 0L);
    }

    @Override
    public void hideLoader() {
        final HideLoaderTask task = new HideLoaderTask(this);
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                task.delegate();
            }

        }
        , 0L);
    }

    /** Runs the superclass showLoader for ShowLoaderTask. */
    static void runSuperShowLoader(MapNavigationSettingsView_ view) {
        view.superShowLoader();
    }

    /** Runs the superclass hideLoader for HideLoaderTask. */
    static void runSuperHideLoader(MapNavigationSettingsView_ view) {
        view.superHideLoader();
    }

    private void superShowLoader() {
        // Calls the superclass directly; calling showLoader() here would re-enter the override and
        // post again without end.
        super.showLoader();
    }

    private void superHideLoader() {
        // Same reason as superShowLoader(): the plain hideLoader() call would loop back through
        // the override.
        super.hideLoader();
    }

    /**
     * Holds the enclosing view and forwards delegate() to runSuperShowLoader on it.
     */
    private static class ShowLoaderTask {
        /**
         * Holds the view until the posted runnable has run.
         */
        final MapNavigationSettingsView_ view;

        ShowLoaderTask(MapNavigationSettingsView_ presenter) {
            this.view = presenter;
        }

        public void delegate() {
            MapNavigationSettingsView_.runSuperShowLoader(this.view);
        }
    }

    /**
     * Holds the enclosing view and forwards delegate() to runSuperHideLoader on it.
     */
    private static class HideLoaderTask {
        final MapNavigationSettingsView_ view;

        HideLoaderTask(MapNavigationSettingsView_ presenter) {
            this.view = presenter;
        }

        public void delegate() {
            MapNavigationSettingsView_.runSuperHideLoader(this.view);
        }
    }

}
