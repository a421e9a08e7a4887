/*
 * Generated subclass that builds a RideCardView from the ride_item_card layout. Inflation fires
 * the view-changed notifier, and onViewChanged then looks up each child view and the card's click
 * target. After that, init runs the base initialisation on the UI thread. build is the route for
 * code that creates the view directly, because it calls onFinishInflate itself.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideCardView_
    extends RideCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideCardView_(Context context) {
        super(context);
        init_();
    }

    public RideCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static RideCardView build(Context context) {
        RideCardView_ instance = new RideCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ride_item_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener is registered on this view's own notifier by making that notifier current
        // for a moment. The previous notifier is then put back, so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pgbWaiter = ((ProgressBar) hasViews.findViewById(R.id.pgbWaiter));
        imgRide = ((ImageView) hasViews.findViewById(R.id.imgRide));
        txtRide = ((TextView) hasViews.findViewById(R.id.txtRide));
        imgLocation = ((ImageView) hasViews.findViewById(R.id.imgLocation));
        txtDistanceFromLocation = ((TextView) hasViews.findViewById(R.id.txtDistanceFromLocation));
        txtDuration = ((TextView) hasViews.findViewById(R.id.txtDuration));
        layRidePhoto = ((ViewGroup) hasViews.findViewById(R.id.layRidePhoto));
        // The click handler is attached only if the layout has a crdRide view; without it, taps do
        // nothing.
        View view_crdRide = hasViews.findViewById(R.id.crdRide);

        if (view_crdRide!= null) {
            view_crdRide.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    RideCardView_.this.onCardClick();
                }

            }
            );
        }

        // Runs after all lookups, so the base init and displayInformations see bound views.
        init();
    }

    @Override
    public void init() {
        // The base init is not called directly but posted as a task through UiThreadExecutor, with
        // an empty id and zero delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RideCardView_.super.init();
            }

        }, 0L);
    }

}
