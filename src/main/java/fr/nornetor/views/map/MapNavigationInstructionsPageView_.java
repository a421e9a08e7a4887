/*
 * Concrete instruction page built in code through build(), which constructs the view and calls
 * onFinishInflate itself to inflate the page layout. Inflation notifies the view's own
 * OnViewChangedNotifier. Its onViewChanged binds the six child views, makes the facility icon open
 * the facility explanations, and runs init. Bus updates are forwarded to the superclass on the UI
 * thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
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

public final class MapNavigationInstructionsPageView_
    extends MapNavigationInstructionsPageView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MapNavigationInstructionsPageView build(Context context) {
        MapNavigationInstructionsPageView_ instance = new MapNavigationInstructionsPageView_(context);
        // No layout inflater calls onFinishInflate for a view made in code, so build calls it to
        // inflate and bind the children before returning.
        instance.onFinishInflate();
        return instance;
    }

    public MapNavigationInstructionsPageView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968766, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Registers this view only on its own notifier, then restores whichever notifier was
        // current before.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgArrowLeft = ((ImageView) hasViews.findViewById(R.id.imgArrowLeft));
        imgArrowRight = ((ImageView) hasViews.findViewById(R.id.imgArrowRight));
        txtDistance = ((TextView) hasViews.findViewById(R.id.txtDistance));
        txtDirection = ((TextView) hasViews.findViewById(R.id.txtDirection));
        imgDirection = ((ImageView) hasViews.findViewById(R.id.imgDirection));
        imgFacility = ((ImageView) hasViews.findViewById(R.id.imgFacility));
        // Tapping the facility icon shows the facility explanations dialog.
        if (imgFacility != null) {
            imgFacility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationInstructionsPageView_.this.showFacilityExplanations();
                }

            });
        }
        // Right after build, no departure, arrival or instruction is set yet, so this init only
        // logs; the page fills in when a setter runs.
        init();
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        // The parent's distance update is queued for the UI thread because it sets text on a child
        // view.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationInstructionsPageView_.super.onNavigationStateUpdated(event);
            }
        }
        , 0L);
    }

}
