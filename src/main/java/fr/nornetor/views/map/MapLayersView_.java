/*
 * Concrete layers view built on MapLayersView through AndroidAnnotations. Each constructor
 * registers the view with its own view-change notifier; onFinishInflate inflates its layout once
 * and fires that notifier. onViewChanged then binds the layers button, wires its click to
 * showLayers and calls init. showLoader and both hideLoader variants are sent to the UI thread, so
 * the parent's dialog work runs there whatever thread calls them.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import fr.nornetor.R;

public final class MapLayersView_
    extends MapLayersView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating the layout into this view a second time.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public MapLayersView_(Context context) {
        super(context);
        registerViewListener();
    }

    public MapLayersView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public MapLayersView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewListener();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), 2130968754, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // Swaps in this view's notifier only while registering and then puts the previous one
        // back, so the notifier that was active before is left in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgLayers = ((FloatingActionButton) hasViews.findViewById(R.id.img_layers));
        // A click listener is attached only if the button is found; init runs afterwards either
        // way to set its icon.
        if (imgLayers!= null) {
            imgLayers.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapLayersView_.this.showLayers();
                }

            }
            );
        }
        init();
    }

    @Override
    public void showLoader() {
        // The parent's showLoader runs on the UI thread after two queued hops, not during this
        // call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapLayersView_.super.showLoader();
                    }

                }
                , 0L);
            }

        }
        , 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapLayersView_.super.hideLoader();
            }

        }
        , 0L);
    }

    @Override
    public void hideLoader(final Dialog loader) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapLayersView_.super.hideLoader(loader);
            }

        }
        , 0L);
    }

}
