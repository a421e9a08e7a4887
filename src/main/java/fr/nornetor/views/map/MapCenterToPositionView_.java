/*
 * Adds layout inflation, view binding and main-thread dispatch to MapCenterToPositionView. Each
 * constructor registers this view with its own OnViewChangedNotifier. onFinishInflate inflates
 * view_map_center_to_position and fires that notifier. onViewChanged binds imgCenterToPosition,
 * wires its click to centerToPosition and calls init. Loader calls, icon updates and both bus
 * handlers run on the main thread through UiThreadExecutor, so events posted from any thread
 * update the button on the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.views.map.events.OnScrollEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extension of {@link fr.nornetor.views.map.MapCenterToPositionView} that inflates its layout,
 * binds its views and runs its methods on the UI thread.
 *
 */
public final class MapCenterToPositionView_
    extends MapCenterToPositionView
    implements HasViews,
        OnViewChangedListener
{
    /**
     * Set on the first onFinishInflate so the layout is inflated once only.
     */
    private boolean inflated = false;
    /**
     * Notifier owned by this view; registration in initNotifier puts this view on it as its only
     * listener.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapCenterToPositionView_(Context context) {
        super(context);
        initNotifier();
    }

    public MapCenterToPositionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public MapCenterToPositionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
            inflate(getContext(), R.layout.view_map_center_to_position, this);
            // Fires onViewChanged, which needs the inflated child views to bind the button.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Inits the notifier.
     */
    private void initNotifier() {
        // Swaps in this view's notifier so the registration lands on it, then restores the
        // previous one so other views are not affected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /* (non-Javadoc)
     * @see org.androidannotations.api.view.OnViewChangedListener#onViewChanged(org.androidannotations.api.view.HasViews)
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // When the layout has no such view the field stays null and no click is wired; init still
        // runs below.
        imgCenterToPosition = (FloatingActionButton) hasViews.findViewById(R.id.imgCenterToPosition);
        if (imgCenterToPosition != null) {
            imgCenterToPosition.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapCenterToPositionView_.this.centerToPosition();
                }
            });
        }
        // Runs after binding, since init reads imgCenterToPosition through updateUiButton.
        init();
    }

    /* (non-Javadoc)
     * @see fr.nornetor.injects.base.BaseRelativeLayout#showLoader()
     */
    @Override
    public void showLoader() {
        // The inherited loader call runs on the main thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapCenterToPositionView_.super.showLoader();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.injects.base.BaseRelativeLayout#hideLoader()
     */
    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapCenterToPositionView_.super.hideLoader();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapCenterToPositionView#updateUiButton()
     */
    @Override
    public void updateUiButton() {
        // Icon changes run on the main thread, because callers include bus handlers and click
        // code.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapCenterToPositionView_.super.updateUiButton();
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapCenterToPositionView#onLocationManagerUpdate(fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent)
     */
    @Override
    @Subscribe
    public void onLocationManagerUpdate(final LocationManagerProviderUpdateEvent event) {
        // Otto looks up @Subscribe on the registered object's own class, so the annotation is
        // repeated on this override; the handling itself moves to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapCenterToPositionView_.super.onLocationManagerUpdate(event);
            }
        }, 0);
    }

    /* (non-Javadoc)
     * @see fr.nornetor.views.map.MapCenterToPositionView#onMapScrolled(fr.nornetor.views.map.events.OnScrollEvent)
     */
    @Override
    @Subscribe
    public void onMapScrolled(final OnScrollEvent event) {
        // Scroll events may be posted from any thread; the inherited handler runs on the main
        // thread, where it changes follow mode and the icon.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapCenterToPositionView_.super.onMapScrolled(event);
            }
        }, 0);
    }

}
