/*
 * Subclass that wires MapNavigationVoiceGuideView to its layout and moves several of its calls
 * onto the UI thread. Each constructor registers this view with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged to
 * bind the button, attach its click handler and run init. refreshButton, the bus handler and the
 * loader methods pass the superclass call to UiThreadExecutor, so the superclass body runs on the
 * UI thread whichever thread calls them.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationVoiceGuideView_ extends MapNavigationVoiceGuideView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MapNavigationVoiceGuideView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public MapNavigationVoiceGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public MapNavigationVoiceGuideView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout a second time and
        // rebinding the views.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.map_navigation_voice_guide, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // The static current notifier is swapped for this view's own just long enough to register,
        // then restored. The listener lands on this instance without disturbing any registration
        // already in progress.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after inflation, so the button field is set before init reaches refreshButton.
        imgNavigationVoiceGuide = ((FloatingActionButton) hasViews.findViewById(R.id.imgNavigationVoiceGuide));
        {
            View view = hasViews.findViewById(R.id.imgNavigationVoiceGuide);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapNavigationVoiceGuideView_.this.updateVoiceGuideSettings();
                    }

                }
                );
            }
        }
        // init is the @AfterViews method, so it is invoked here once the views have been looked
        // up.
        init();
    }

    @Override
    public void showLoader() {
        // With zero delay the superclass call is handed to the UI thread as soon as it is free.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void refreshButton() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.refreshButton();
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationSettingsUpdated(final NavigationSettingsUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.onNavigationSettingsUpdated(event);
            }

        }
        , 0);
    }

}
