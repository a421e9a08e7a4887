/*
 * Generated subclass that builds a RideSetCardView from the rideset_item_card layout.
 * onFinishInflate inflates the layout once and notifies this view's notifier. onViewChanged then
 * binds the child views and the crdRideSet click target, and calls init, which posts the base
 * initialisation to the UI thread. build creates and inflates an instance in one call for code
 * that does not go through a layout.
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

public final class RideSetCardView_
    extends RideSetCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so a second onFinishInflate call, for example from build and
     * then the framework, does not inflate again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideSetCardView_(Context context) {
        super(context);
        init_();
    }

    public RideSetCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideSetCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static RideSetCardView build(Context context) {
        RideSetCardView_ instance = new RideSetCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.rideset_item_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current just long enough to register the listener, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pgbWaiter = ((ProgressBar) hasViews.findViewById(R.id.pgbWaiter));
        imgRideSet = ((ImageView) hasViews.findViewById(R.id.imgRideSet));
        txtRideSet = ((TextView) hasViews.findViewById(R.id.txtRideSet));
        imgLocation = ((ImageView) hasViews.findViewById(R.id.imgLocation));
        txtDistanceFromLocation = ((TextView) hasViews.findViewById(R.id.txtDistanceFromLocation));
        txtDuration = ((TextView) hasViews.findViewById(R.id.txtDuration));
        layRideSetPhoto = ((ViewGroup) hasViews.findViewById(R.id.layRideSetPhoto));
        View view_crdRideSet = hasViews.findViewById(R.id.crdRideSet);
        // Without a crdRideSet view in the layout, no click handler is attached and onCardClick is
        // never reached from a tap.
        if (view_crdRideSet!= null) {
            view_crdRideSet.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    RideSetCardView_.this.onCardClick();
                }

            }
            );
        }
        // Runs only after every lookup, so the base init finds the views it needs.
        init();
    }

    @Override
    public void init() {
        // The base init is wrapped in a runnable and posted through UiThreadExecutor with no id
        // and zero delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RideSetCardView_.super.init();
            }

        }, 0L);
    }

}
