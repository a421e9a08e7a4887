/*
 * Binds the views, reads the fragment arguments and moves the annotated methods of
 * MyReportsCreationCyclabilityFragment onto the right thread. onCreate registers this instance for
 * view-changed notification and loads the arguments. Once the view exists, onViewCreated triggers
 * onViewChanged, which looks up each view by id, attaches the two click listeners and then calls
 * baseAfterView and init. UI overrides post the parent's implementation through UiThreadExecutor,
 * some after 100 ms, and the two loading methods run the parent's code through BackgroundExecutor.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.R;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.views.common.spinnerwheel.AbstractWheel;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class MyReportsCreationCyclabilityFragment_
    extends MyReportsCreationCyclabilityFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById reads from it and returns
     * null while it is absent.
     */
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's notifier while init_ runs, so
        // registerOnViewChangedListener lands here; the previous notifier is restored after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view returned by the base class is used as is; only when it returns null is the
        // fragment's own layout inflated, without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fr_my_reports_creation_cyclability, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped after the base class destroys its view, so none outlive it;
        // the next onViewChanged assigns them again.
        rootView = null;
        layMap = null;
        whlSpinner = null;
        btnSwitchStreetsAndIntersections = null;
        pgbLoader = null;
        txtNoResults = null;
        txtExplanation = null;
        btnSend = null;
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read in onCreate, before any view callback, so geoAddress and isFriendly
        // are ready by the time init runs.
        injectFragmentArguments_();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, after the base class has handled the new view, starts view binding and
        // the parent's init.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up in rootView by id; an id missing from the layout leaves its field
        // null.
        layMap = ((ViewGroup) hasViews.findViewById(R.id.layMap));
        whlSpinner = ((AbstractWheel) hasViews.findViewById(R.id.whlSpinner));
        btnSwitchStreetsAndIntersections = ((Button) hasViews.findViewById(R.id.btnSwitchStreetsAndIntersections));
        pgbLoader = ((ProgressBar) hasViews.findViewById(R.id.pgbLoader));
        txtNoResults = ((TextView) hasViews.findViewById(R.id.txtNoResults));
        txtExplanation = ((TextView) hasViews.findViewById(R.id.txtExplanation));
        btnSend = ((FloatingActionButton) hasViews.findViewById(R.id.btnSend));
        // Click listeners are attached only to buttons that were found, and they forward to the
        // parent's click handlers.
        if (btnSwitchStreetsAndIntersections!= null) {
            btnSwitchStreetsAndIntersections.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    displayIntersectionsOrStreets();
                }

            }
            );
        }
        if (btnSend!= null) {
            btnSend.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    send();
                }

            }
            );
        }
        // baseAfterView runs before init, and both run only after every view is assigned, because
        // init writes to txtExplanation, btnSend and layMap.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        // A null bundle or a missing key leaves the field at its current value.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("extra_geoaddress")) {
                geoAddress = ((fr.nornetor.core.engine.GeoAddress) args_.getSerializable("extra_geoaddress"));
            }
            if (args_.containsKey("extra_is_friendly")) {
                isFriendly = args_.getBoolean("extra_is_friendly");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // Each UI override posts the parent's method to the UI thread with an empty task id and a
        // delay in milliseconds, here 0.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Keyboard hiding waits 100 ms before it runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int resId) {
        // resId is final so that the posted Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.alert(resId);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int resId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.inform(resId);
            }

        }
        , 0);
    }

    @Override
    public void showStreet(final CyclabilityStreet street) {
        // The 100 ms delay used here and in the three methods below postpones map drawing and
        // changes to the no-result text.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.showStreet(street);
            }

        }
        , 100);
    }

    @Override
    public void showIntersection(final CyclabilityIntersection intersection) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.showIntersection(intersection);
            }

        }
        , 100);
    }

    @Override
    public void showNoResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.showNoResult();
            }

        }
        , 100);
    }

    @Override
    public void hideNoResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.hideNoResult();
            }

        }
        , 100);
    }

    @Override
    public void displayStreets() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.displayStreets();
            }

        }
        , 0);
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void displayIntersections() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.displayIntersections();
            }

        }
        , 0);
    }

    @Override
    public void onReportSent() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.onReportSent();
            }

        }
        , 0);
    }

    @Override
    public void onLongPress(final fr.nornetor.core.engine.GeoPoint geoPoint) {
        // A long press reaches the parent's handler through the UI thread with no delay, whatever
        // thread the map calls it from.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsCreationCyclabilityFragment_.super.onLongPress(geoPoint);
            }

        }
        , 0);
    }

    @Override
    public void setUpStreets() {
        // The parent's setUpStreets runs as a BackgroundExecutor task with an empty id, zero delay
        // and an empty serial; any Throwable is passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyReportsCreationCyclabilityFragment_.super.setUpStreets();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    @Override
    public void setUpIntersections() {
        // Same background wrapping as setUpStreets, for the intersection request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyReportsCreationCyclabilityFragment_.super.setUpIntersections();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    /**
     * Builds the fragment with its arguments; for example,
     * builder().geoAddress(a).isFriendly(true).build() yields an instance whose
     * injectFragmentArguments_ later sets geoAddress to a and isFriendly to true.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyReportsCreationCyclabilityFragment>
    {


        @Override
        public MyReportsCreationCyclabilityFragment build() {
            // The instance is the subclass, so view binding and thread wrapping apply, while the
            // declared return type is the parent.
            MyReportsCreationCyclabilityFragment_ fragment_ = new MyReportsCreationCyclabilityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ geoAddress(GeoAddress geoAddress) {
            // These keys must match the ones injectFragmentArguments_ reads; GeoAddress is stored
            // as a Serializable.
            args.putSerializable("extra_geoaddress", geoAddress);
            return this;
        }

        public FragmentBuilder_ isFriendly(boolean isFriendly) {
            args.putBoolean("extra_is_friendly", isFriendly);
            return this;
        }

    }

}
