/*
 * Concrete view that inflates the fullscreen navigation layout into itself, binds its child views
 * and click handlers, and moves bus callbacks and loader calls onto the UI thread. Each
 * constructor registers the view with its own OnViewChangedNotifier. onFinishInflate inflates once
 * and notifies that notifier, which calls onViewChanged. onViewChanged looks up the children by
 * id, hooks btnSwitch to switchFullscreenMode and imgNavigationFullscreenSwitch to backToMap, and
 * finally runs init.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenView_
    extends MapNavigationFullscreenView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public MapNavigationFullscreenView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as the root adds the layout's children directly under it.
            inflate(getContext(), 2130968755, this);
            // Notifying here triggers onViewChanged on this view, which binds the fields that the
            // parent's methods use.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // The static current notifier is swapped for this view's own, the view is registered on
        // it, and the previous notifier is restored. Only this view's notifier holds the listener,
        // and other views under construction keep theirs.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewFullscreenTextual = ((MapNavigationFullscreenTextualView) hasViews.findViewById(R.id.viewNavigationFullscreenTextual));
        viewFullscreenCompass = ((MapNavigationFullscreenCompassView) hasViews.findViewById(R.id.viewNavigationFullscreenCompass));
        viewNavigationVoiceGuide = ((MapNavigationVoiceGuideView) hasViews.findViewById(R.id.viewNavigationVoiceGuide));
        viewNavigationFullscreenRecalculate = ((MapNavigationRecalculateView) hasViews.findViewById(R.id.viewNavigationFullscreenRecalculate));
        btnSwitch = ((FloatingActionButton) hasViews.findViewById(R.id.btnSwitch));
        imgNavigationFullscreenSwitch = ((FloatingActionButton) hasViews.findViewById(R.id.imgNavigationFullscreenSwitch));
        // A button missing from the layout leaves its field null and gets no listener.
        if (btnSwitch != null) {
            btnSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenView_.this.switchFullscreenMode();
                }

            });
        }
        if (imgNavigationFullscreenSwitch != null) {
            imgNavigationFullscreenSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenView_.this.backToMap();
                }

            });
        }
        // init runs only after every child field is assigned, since both it and
        // updateFullscreenModeDisplay dereference those fields.
        init();
    }

    @Override
    public void showLoader() {
        // The superclass call is queued for the UI thread with no delay rather than run in place.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationFullscreenView_.super.showLoader();
            }
        }
        , 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationFullscreenView_.super.hideLoader();
            }
        }
        , 0L);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        // The runnable captures event, so the parent's automatic mode choice runs on the UI
        // thread, where it changes child view visibility.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationFullscreenView_.super.onNavigationStateUpdated(event);
            }
        }
        , 0L);
    }

    @Override
    @Subscribe
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationFullscreenView_.super.onNavigationStopped(event);
            }
        }
        , 0L);
    }

}
