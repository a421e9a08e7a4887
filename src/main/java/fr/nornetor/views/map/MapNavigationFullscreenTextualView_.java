/*
 * Extends MapNavigationFullscreenTextualView to inflate view_map_navigation_fullscreen_textual
 * into itself, bind its text and image fields, and open the facility explanations when the
 * facility icon is tapped. Each constructor registers this view with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires it, which runs
 * onViewChanged and then init. showLoader, hideLoader and the bus handler onNavigationStateUpdated
 * post the parent's version to the main thread through UiThreadExecutor, so any thread may call
 * them.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenTextualView_ extends MapNavigationFullscreenTextualView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a repeat call does not inflate the layout again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapNavigationFullscreenTextualView_(Context context) {
        super(context);
        registerNotifier();
    }

    public MapNavigationFullscreenTextualView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_textual, this);
            // Must follow inflate, because onViewChanged looks up the children that inflate just
            // added.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // This instance's notifier is made current only for the registration, and the previous one
        // is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtDistance = (TextView) hasViews.findViewById(R.id.txtDistance);
        txtDirection = (TextView) hasViews.findViewById(R.id.txtDirection);
        imgDirection = (ImageView) hasViews.findViewById(R.id.imgDirection);
        imgFacility = (ImageView) hasViews.findViewById(R.id.imgFacility);
        // Tapping the facility icon opens the explanations dialog, but only when the icon exists
        // in the layout.
        if (imgFacility != null) {
            imgFacility.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    {
                        MapNavigationFullscreenTextualView_.this.showFacilityExplanations();
                    }
                }
            });
        }
        // Called only once all four fields are bound.
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenTextualView_.super.showLoader();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenTextualView_.super.hideLoader();
            }
        }, 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        // Otto delivers on the posting thread; re-posting here lets the parent update its text and
        // icons on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenTextualView_.super.onNavigationStateUpdated(event);
            }
        }, 0);
    }
}
