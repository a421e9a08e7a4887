/*
 * Extends MapNavigationFullscreenSwitchView to inflate view_map_navigation_fullscreen_switch into
 * itself, bind the floating button and route its clicks to showFullscreen. Each constructor ties
 * this view to its own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires
 * that notifier, which runs onViewChanged and then init. showLoader and hideLoader post the
 * parent's version to the main thread through UiThreadExecutor.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenSwitchView_ extends MapNavigationFullscreenSwitchView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapNavigationFullscreenSwitchView_(Context context) {
        super(context);
        registerNotifier();
    }

    public MapNavigationFullscreenSwitchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public MapNavigationFullscreenSwitchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_switch, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps in this view's notifier just for the registration and then restores the previous
        // one, so no other view's notifier state changes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgNavigationFullscreenSwitch = (FloatingActionButton) hasViews.findViewById(R.id.imgNavigationFullscreenSwitch);
        // The click listener is attached only if the id exists in the layout.
        if (imgNavigationFullscreenSwitch != null) {
            imgNavigationFullscreenSwitch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    {
                        MapNavigationFullscreenSwitchView_.this.showFullscreen();
                    }
                }
            });
        }
        // init dereferences the button, so it must run after the lookup above.
        init();
    }

    @Override
    public void showLoader() {
        // Posts the parent's showLoader to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenSwitchView_.super.showLoader();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenSwitchView_.super.hideLoader();
            }
        }, 0);
    }
}
