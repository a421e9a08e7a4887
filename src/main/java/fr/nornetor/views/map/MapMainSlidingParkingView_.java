/*
 * Adds view binding and UI-thread dispatch to MapMainSlidingParkingView. Construction registers
 * the instance with its own notifier. onFinishInflate inflates the parking layout once and fires
 * that notifier, so onViewChanged binds the text views and action group, wires the three action
 * buttons and calls init(). init, goToParking and the display and loader methods are overridden
 * only to queue the superclass call on the UI thread. This also covers the reverse-geocoding and
 * itinerary callbacks that call those methods.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingParkingView_
    extends MapMainSlidingParkingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; init_ swaps it in just long enough to register this view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate so the layout is never inflated twice into the same view.
     */
    private boolean alreadyInflated_ = false;

    public MapMainSlidingParkingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public MapMainSlidingParkingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingParkingView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children must be attached before notifying, since onViewChanged finds them by id
            // under this view.
            inflate(getContext(), R.layout.map_sliding_parking_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; the superclass init reads txtCapacity and txtAddress
        // whenever a parking is set.
        txtAddress = ((TextView) hasViews.findViewById(R.id.txt_address));
        txtCapacity = ((TextView) hasViews.findViewById(R.id.txt_capacity));
        txtLoader = ((TextView) hasViews.findViewById(R.id.txt_loader));
        layActions = ((ViewGroup) hasViews.findViewById(R.id.lay_actions));
        View view_11 = hasViews.findViewById(R.id.btn_itinerary_from_here);
        View view_12 = hasViews.findViewById(R.id.btn_share);
        View view_13 = hasViews.findViewById(R.id.btn_calculate);
        // The buttons call itineraryFromHere, share and the no-argument goToParking, which passes
        // a null event.
        if (view_11!= null) {
            view_11.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapMainSlidingParkingView_.this.itineraryFromHere();
                }

            }
            );
        }
        if (view_12!= null) {
            view_12.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapMainSlidingParkingView_.this.share();
                }

            }
            );
        }
        if (view_13!= null) {
            view_13.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapMainSlidingParkingView_.this.goToParking();
                }

            }
            );
        }
        // Dispatches to the init override below, so even the first render is queued rather than
        // run inside onFinishInflate.
        init();
    }

    /**
     * Method called after the views are bound and when the parking changes.<br/>
     * <ul>
     * <li>Track analytics.</li>
     * <li>Display the capacity.</li>
     * <li>Display the address, reverse-geocoding it if needed.</li>
     * </ul>
     */
    @Override
    public void init() {
        // setParking and the geocoding success handler in the superclass also reach this override,
        // so every render is deferred to the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.init();
            }

        }
        , 0);
    }

    /**
     * Event handler called when the FabParking item is clicked.
     * 
     * @param event
     *            <code>null</code> if this method is called from anywhere else.
     */
    @Override
    @Subscribe
    public void goToParking(final OnFabParkingClickedEvent event) {
        // Reached from the button with a null event and from the bus with a real one; both run the
        // same superclass logic on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.goToParking(event);
            }

        }
        , 0);
    }

    /** Display the unknown text address. */
    @Override
    public void displayUnknownAddress() {
        // Called from the reverse-geocoding failure callback, so the text change is queued onto
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.displayUnknownAddress();
            }

        }
        , 0);
    }

    /** Display the loading text address. */
    @Override
    public void displayLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.displayLoading();
            }

        }
        , 0);
    }

    /** Display the loader dialog. */
    @Override
    public void displayLoader() {
        // The dialog field is written only when this queued task runs, so a hideLoader that runs
        // before it finds no dialog to dismiss.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.displayLoader();
            }

        }
        , 0);
    }

    /** Display the calculation error text address. */
    @Override
    public void displayError() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.displayError();
            }

        }
        , 0);
    }

    /** Hide the dialog loader. */
    @Override
    public void hideLoader() {
        // Queued like the others; the superclass checks make a call with no showing dialog do
        // nothing.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.hideLoader();
            }

        }
        , 0);
    }

}
