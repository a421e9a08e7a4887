/*
 * Adds layout inflation, click binding and thread dispatch to MapBssTooFarToDisplayView. The
 * constructor registers this view with its own OnViewChangedNotifier and loads the in and out
 * animations. onFinishInflate inflates view_map_bss_too_far_to_display and fires the notifier.
 * onViewChanged then wires the expand-map click to zoomToParkings and calls init. show, hide, init
 * and setCurrentZoom run on the main thread through UiThreadExecutor, so the canReDisplay checks
 * run one after another there. waitBeforeHide is sent to BackgroundExecutor.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import fr.nornetor.R;
import fr.nornetor.core.map.MapZoomLevel;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extension of {@link fr.nornetor.views.map.MapBssTooFarToDisplayView} that inflates its layout,
 * binds its click listener and runs its methods on the proper threads.
 *
 */
public final class MapBssTooFarToDisplayView_
    extends MapBssTooFarToDisplayView
    implements HasViews,
        OnViewChangedListener
{
    /**
     * Guards against inflating the layout a second time when onFinishInflate is called again.
     */
    private boolean inflated = false;
    /**
     * Private notifier that only this view listens to; it is fired once, after inflation.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapBssTooFarToDisplayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /* (non-Javadoc)
     * @see android.view.View#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; later calls only reach the super call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_map_bss_too_far_to_display, this);
            // Calls onViewChanged now that view_expand_map can be found.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Inits the notifier.
     */
    private void initNotifier() {
        // The static notifier is swapped so the registration below goes to this view's notifier,
        // and it is put back at the end so other views are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The animations come from the inherited fields and are ready before show or hide can run.
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.map_notification_view_in);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.map_notification_view_out);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /* (non-Javadoc)
     * @see org.androidannotations.api.view.OnViewChangedListener#onViewChanged(org.androidannotations.api.view.HasViews)
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // The click target is optional: when the layout lacks view_expand_map, no listener is set
        // and init still runs.
        View view_expand_map = hasViews.findViewById(R.id.view_expand_map);
        if (view_expand_map!= null) {
            view_expand_map.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A tap posts the CLOSE zoom event through the inherited zoomToParkings.
                    MapBssTooFarToDisplayView_.this.zoomToParkings();
                }
            });
        }
        // init runs after the click is bound, and it is itself dispatched to the main thread.
        init();
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapNotificationView#show()
     */
    @Override
    public void show() {
        // The inherited show runs on the main thread through UiThreadExecutor with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBssTooFarToDisplayView_.super.show();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapNotificationView#hide()
     */
    @Override
    public void hide() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBssTooFarToDisplayView_.super.hide();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapBssTooFarToDisplayView#init()
     */
    @Override
    public void init() {
        // Sends the inherited init to the main thread even when onViewChanged calls it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBssTooFarToDisplayView_.super.init();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapBssTooFarToDisplayView#setCurrentZoom(fr.nornetor.core.map.MapZoomLevel)
     */
    @Override
    public void setCurrentZoom(final MapZoomLevel currentZoom) {
        // Zoom updates may come from any thread; running them on the main thread keeps the
        // canReDisplay, isDisplaying and isAnimating checks from interleaving.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBssTooFarToDisplayView_.super.setCurrentZoom(currentZoom);
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapNotificationView#waitBeforeHide()
     */
    @Override
    public void waitBeforeHide() {
        // The 5000 argument delays the task: the inherited waitBeforeHide runs on a background
        // thread about 5000 ms after the call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000, "") {
            @Override
            public void execute() {
                try {
                    MapBssTooFarToDisplayView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    // No caller catches errors from this task, so they go to the default uncaught
                    // exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
