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
 * methods onto the UI thread through the MapNavigationSettingsView_$2 and $3 tasks.
 */
public final class MapNavigationSettingsView_ extends MapNavigationSettingsView
    implements HasViews, OnViewChangedListener
{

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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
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
        init();
    }

    @Override
    public void showLoader() {
        final MapNavigationSettingsView_$2 task = new MapNavigationSettingsView_$2(this);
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
        final MapNavigationSettingsView_$3 task = new MapNavigationSettingsView_$3(this);
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                task.delegate();
            }

        }
        , 0L);
    }

    /** Runs the superclass showLoader for MapNavigationSettingsView_$2. */
    static void access$4900(MapNavigationSettingsView_ view) {
        view.superShowLoader();
    }

    /** Runs the superclass hideLoader for MapNavigationSettingsView_$3. */
    static void access$5800(MapNavigationSettingsView_ view) {
        view.superHideLoader();
    }

    private void superShowLoader() {
        super.showLoader();
    }

    private void superHideLoader() {
        super.hideLoader();
    }

}
