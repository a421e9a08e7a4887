/*
 * Inflates map_navigation_next_instruction once, looks up the panel and its icon, and calls init.
 * It queues the loader methods, the four bus handlers and updateNextInstruction onto the UI
 * thread. Each constructor registers onViewChanged with this instance's own notifier, which
 * onFinishInflate fires after inflating. The parent's handlers call updateNextInstruction, which
 * is also overridden here, so a state event changes the panel only after two queued UI-thread
 * tasks.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.navigation.events.NavigationStateForceUpdatedEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout, binds the views and runs the handlers on the UI thread.
 */
public final class MapNavigationNextInstructionView_
    extends MapNavigationNextInstructionView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added to the view only once.
     */
    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationNextInstructionView_(Context context) {
        super(context);
        // Every constructor registers, so the listener is in place whichever constructor the
        // inflater or the code uses.
        registerViewChangedListener();
    }

    public MapNavigationNextInstructionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public MapNavigationNextInstructionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.map_navigation_next_instruction, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Makes this view's notifier current only while registering, then puts the previous one
        // back so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layNavigationInstructionNext = ((ViewGroup) hasViews.findViewById(R.id.layNavigationInstructionNext));
        imgNextInstruction = ((ImageView) hasViews.findViewById(R.id.imgNextInstruction));
        // init hides the panel, so it must follow the lookups that set
        // layNavigationInstructionNext.
        init();
    }

    @Override
    public void showLoader() {
        // Queued on the UI thread with no delay, like every override here, so the call may come
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationNextInstructionView_.super.showLoader();
            }
        }
        , 0);
    }

    @Override
    public void hideLoader() {
        // Same queuing as showLoader, so a hide call runs after any show call already queued on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationNextInstructionView_.super.hideLoader();
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        // Otto calls subscribers on the posting thread, so the body is queued onto the UI thread,
        // where the panel may be changed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationNextInstructionView_.super.onNavigationResumed(event);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationPaused(final OnNavigationPausedEvent event) {
        // Queued like the other handlers, so a pause posted from a background thread still hides
        // the panel on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationNextInstructionView_.super.onNavigationPaused(event);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final NavigationStateUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationNextInstructionView_.super.onNavigationStateUpdated(event);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void onNavigationStateForceUpdated(final NavigationStateForceUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationNextInstructionView_.super.onNavigationStateForceUpdated(event);
            }
        }
        , 0);
    }

    @Override
    public void updateNextInstruction(final NavigationState state) {
        // The parent's handlers reach this override too, which queues a second task; the
        // visibility change happens in that task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationNextInstructionView_.super.updateNextInstruction(state);
            }
        }
        , 0);
    }

}
