/*
 * Binds the ride-set panel's views after its layout is inflated, then runs the parent's init on
 * the UI thread. Each constructor registers this object with its own notifier. onFinishInflate
 * inflates the panel layout into the view once and fires that notifier. The notifier then calls
 * onViewChanged, which looks up the icon, title and ride list views, wires an icon click to
 * showFullScreenPhoto and calls init.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import fr.nornetor.R;

public final class MapMainSlidingRideSetView_
    extends MapMainSlidingRideSetView
	implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a repeated onFinishInflate call does not inflate the layout a
     * second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingRideSetView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public MapMainSlidingRideSetView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingRideSetView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_map_main_panel_rideset, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one so the listener registers with it, then
        // restores the previous notifier so other views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgIcon = ((ImageView) hasViews.findViewById(R.id.imgIcon));
        txtTitle = ((TextView) hasViews.findViewById(R.id.txtTitle));
        layRidesList = ((ViewGroup) hasViews.findViewById(R.id.layRidesList));
        // The icon may be absent from the layout, so its click listener is set only when the
        // lookup found it.
        if (imgIcon!= null) {
            imgIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    MapMainSlidingRideSetView_.this.showFullScreenPhoto();
                }

            }
            );
        }
        init();
    }

    @Override
    public void init() {
        // Passes super.init() to the library's UI-thread executor with no delay instead of running
        // it inline, so it runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingRideSetView_.super.init();
            }
        }, 0L);
    }

}
