/*
 * Inflates map_navigation_instructions into the view once, looks up the pager and then calls init.
 * It also queues displayInstruction and both bus handlers onto the UI thread. Registering in the
 * constructor ties onViewChanged to this instance's own notifier, which onFinishInflate fires
 * after inflating.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout, binds the views and runs the handlers on the UI thread.
 */
public final class MapNavigationInstructionsView_
    extends MapNavigationInstructionsView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationInstructionsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from adding the layout to the view a second
        // time.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.map_navigation_instructions, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Swaps in this view's notifier only long enough to register, then restores the previous
        // one so that other views keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vpgNavigationSteps = ((ViewPager) hasViews.findViewById(R.id.vpgNavigationSteps));
        // init runs only after the pager is looked up, because it sets the adapter on that pager.
        init();
    }

    @Override
    public void displayInstruction(final int position) {
        // Queues the call on the UI thread with no delay. The parent then posts again to the
        // pager, so isResuming becomes true only when this task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationInstructionsView_.super.displayInstruction(position);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationResumed(final ResumeNavigationEvent event) {
        // Otto calls subscribers on the posting thread, so the handler body is queued onto the UI
        // thread before it touches the pager.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationInstructionsView_.super.onNavigationResumed(event);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        // Queued like the resume handler; the parent reads the adapter and moves the pager, so the
        // work must run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationInstructionsView_.super.onNavigationStateUpdated(event);
            }
        }
        , 0);
    }

}
