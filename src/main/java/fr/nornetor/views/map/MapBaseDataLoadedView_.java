/*
 * Adds layout inflation, animation loading and thread dispatch to MapBaseDataLoadedView. The
 * constructor loads the in and out animations and registers this view as listener of its own
 * OnViewChangedNotifier. onFinishInflate then inflates view_map_base_data_loaded and fires that
 * notifier, which calls onViewChanged and so init. show, hide and init are handed to
 * UiThreadExecutor so they run on the main thread from any caller. waitBeforeHide is handed to
 * BackgroundExecutor instead.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import fr.nornetor.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extension of {@link fr.nornetor.views.map.MapBaseDataLoadedView} that inflates its layout
 * and runs its methods on the proper threads.
 *
 */
public final class MapBaseDataLoadedView_
    extends MapBaseDataLoadedView
    implements HasViews,
        OnViewChangedListener
{
    /**
     * Set on the first onFinishInflate so the layout is never inflated into this view twice.
     */
    private boolean inflated = false;
    /**
     * Notifier owned by this instance; its only registered listener is this view, and it fires
     * once after inflation.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapBaseDataLoadedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /* (non-Javadoc)
     * @see android.view.View#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; later calls go straight to the super call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_map_base_data_loaded, this);
            // Runs onViewChanged and so init only after the child views from the layout exist.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Inits the notifier.
     */
    private void initNotifier() {
        // The static current notifier is swapped for this view's own notifier so the registration
        // below lands on it. It is then restored so views built elsewhere keep their notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // animIn and animOut are inherited fields, so they are loaded here in the constructor,
        // before any show or hide can use them.
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.map_notification_view_in);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.map_notification_view_out);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /* (non-Javadoc)
     * @see org.androidannotations.api.view.OnViewChangedListener#onViewChanged(org.androidannotations.api.view.HasViews)
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapNotificationView#show()
     */
    @Override
    public void show() {
        // The inherited show runs through UiThreadExecutor with zero delay, so it touches the view
        // on the main thread whatever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.show();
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
                MapBaseDataLoadedView_.super.hide();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapBaseDataLoadedView#init()
     */
    @Override
    public void init() {
        // init is also moved to the main thread, so the inherited setup runs there even though
        // onViewChanged calls it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.init();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapNotificationView#waitBeforeHide()
     */
    @Override
    public void waitBeforeHide() {
        // The second Task argument is the delay: the inherited waitBeforeHide runs on a background
        // thread about 5000 ms after this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000, "") {
            @Override
            public void execute() {
                try {
                    MapBaseDataLoadedView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    // Nothing waits on this task, so any Throwable is handed to the default
                    // uncaught exception handler for the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
