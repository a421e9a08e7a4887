/*
 * Adds layout inflation, view binding and main-thread dispatch to MapCompassView. Each constructor
 * registers this view with its own OnViewChangedNotifier. onFinishInflate inflates
 * view_map_compass once and fires that notifier. onViewChanged binds layCompass and
 * viewCompassOrientation and then calls init, which styles the compass. showLoader and hideLoader
 * are sent to the main thread through UiThreadExecutor.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import fr.nornetor.R;
import fr.nornetor.views.compass.CompassOrientationView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extension of {@link fr.nornetor.views.map.MapCompassView} that inflates its layout, binds its
 * views and runs its methods on the UI thread.
 *
 */
public final class MapCompassView_
    extends MapCompassView
    implements HasViews,
        OnViewChangedListener
{
    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean inflated = false;
    /**
     * Private notifier; this view is its only listener, and it fires once after inflation.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapCompassView_(Context context) {
        super(context);
        initNotifier();
    }

    public MapCompassView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public MapCompassView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; later calls only reach the super call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_map_compass, this);
            // Triggers onViewChanged so the compass views are bound before init uses them.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Inits the notifier.
     */
    private void initNotifier() {
        // Swaps the static notifier so this view registers on its own one, then restores the
        // previous notifier for other views.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /*
     * (non-Javadoc)
     * @see
     * org.androidannotations.api.view.OnViewChangedListener#onViewChanged(org.androidannotations.api.view.HasViews)
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        layCompass = (ViewGroup) hasViews.findViewById(R.id.layCompass);
        // Bound before init, which styles this view when the compass feature is available.
        viewCompassOrientation = (CompassOrientationView) hasViews.findViewById(R.id.viewCompassOrientation);
        // Here init runs directly on the calling thread; it is not dispatched like the loader
        // methods.
        init();
    }

    /*
     * (non-Javadoc)
     * @see fr.nornetor.injects.base.BaseRelativeLayout#showLoader()
     */
    @Override
    public void showLoader() {
        // The inherited loader call runs on the main thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapCompassView_.super.showLoader();
            }
        }, 0);
    }

    /*
     * (non-Javadoc)
     * @see fr.nornetor.injects.base.BaseRelativeLayout#hideLoader()
     */
    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapCompassView_.super.hideLoader();
            }
        }, 0);
    }

}
