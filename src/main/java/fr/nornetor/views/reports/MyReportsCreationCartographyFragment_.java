/*
 * Generated subclass that gives the report-location fragment its layout, views, arguments and
 * main-thread dispatch. The lifecycle drives it: onCreate reads the "extra_geoaddress" argument
 * and registers for view events. onCreateView inflates the layout. onViewCreated triggers
 * onViewChanged, which binds the views, wires the send button and then calls baseAfterView() and
 * init(). The UI-facing overrides push their work to the main thread, so network callbacks can
 * call them from any thread. FragmentBuilder_ builds instances with the argument bundle that
 * onCreate later reads.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsCreationCartographyFragment_
    extends MyReportsCreationCartographyFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's own notifier is installed only while setUpListeners() registers this
        // fragment, then the previous one is put back, so the registration goes to this fragment's
        // notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        setUpListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Gives null both before the view exists and after onDestroyView(), instead of searching a
        // stale view tree.
        return (rootView == null)? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass supplied no view of its own.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2130968664, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped when the view is torn down; onViewChanged binds them again
        // if the view is recreated.
        rootView = null;
        layMap = null;
        edtDescription = null;
        layExplanation = null;
        btnSend = null;
    }

    private void setUpListeners(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here, once the view exists, is what runs onViewChanged() and so view
        // binding and init().
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyReportsCreationCartographyFragment_.FragmentBuilder_ builder() {
        return new MyReportsCreationCartographyFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layMap = ((ViewGroup) hasViews.findViewById(R.id.layMap));
        edtDescription = ((EditText) hasViews.findViewById(R.id.edtDescription));
        layExplanation = ((ViewGroup) hasViews.findViewById(R.id.layExplanation));
        btnSend = ((FloatingActionButton) hasViews.findViewById(R.id.btnSend));
        // The click listener is attached only when the button exists in the inflated layout.
        if (btnSend != null) {
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReportsCreationCartographyFragment_.this.send();
                }
            });
        }
        // Both calls come after binding, because init() uses layMap and btnSend.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without arguments, or without the key, geoAddress keeps its default of null and the map
        // centres on the zone.
        if (args!= null) {
            if (args.containsKey("extra_geoaddress")) {
                this.geoAddress = ((GeoAddress) args.getSerializable("extra_geoaddress"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before the superclass adds its own items.
        inflater.inflate(2131820550, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // Hands the superclass call to the main thread with no delay, so showing the waiter is
        // safe from a network callback thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // The same dispatch, but delayed by 100 milliseconds.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void alert(final int messageRes) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.alert(messageRes);
            }
        }, 0L);
    }

    @Override
    public void inform(final int messageRes) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.inform(messageRes);
            }
        }, 0L);
    }

    /**
     * Runs on the main thread because it shows a toast and posts the pop event from the network
     * success callback.
     */
    @Override
    public void onReportSent() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.onReportSent();
            }
        }, 0L);
    }

    @Override
    public void onLongPress(final GeoPoint geoPoint) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.onLongPress(geoPoint);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyReportsCreationCartographyFragment_.FragmentBuilder_, MyReportsCreationCartographyFragment> {


        /**
         * Every build gets a new instance carrying the builder's argument bundle, which onCreate
         * reads back.
         */
        public MyReportsCreationCartographyFragment build() {
            MyReportsCreationCartographyFragment_ fragment_ = new MyReportsCreationCartographyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under the same "extra_geoaddress" key that injectFragmentArguments_() looks for,
         * which is how the map opens on a preset location.
         */
        public MyReportsCreationCartographyFragment_.FragmentBuilder_ geoAddress(GeoAddress geoAddress) {
            args.putSerializable("extra_geoaddress", geoAddress);
            return this;
        }

    }
}
