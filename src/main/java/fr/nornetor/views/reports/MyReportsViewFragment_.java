/*
 * Shows the detail of one report by subclassing MyReportsViewFragment and wiring its lifecycle.
 * onCreate reads the report from the arguments and registers this object for view callbacks.
 * onViewCreated then fires onViewChanged, which looks up the child views into the parent's fields
 * and calls baseAfterView and init. onDestroyView clears those fields, and the waiter, keyboard
 * and message methods are run through UiThreadExecutor. FragmentBuilder_ stores the report in the
 * arguments under the key that onCreate reads.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.nornetor.R;
import fr.nornetor.core.reports.Report;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsViewFragment_
    extends MyReportsViewFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the inflated layout between onCreateView and onDestroyView, and every findViewById
     * lookup goes through it.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so that the registration inside
        // setupFragment lands on it; the previous notifier is put back afterwards so other
        // components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so the report is already read from the arguments when the
        // parent's onCreate executes.
        setupFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no layout, so every lookup made in
        // onViewChanged would yield null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply its own view; only when it returns null is view_report_detail
        // inflated, unattached, because the fragment manager attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.view_report_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references stops a destroyed view hierarchy from being held by the
        // fragment; onViewChanged fills them again when a new view is created.
        rootView = null;
        layMap = null;
        txtReportType = null;
        txtAuthor = null;
        txtDescription = null;
        txtDate = null;
        imgCyclistUnfriendly = null;
        imgCyclistFriendly = null;
        viewComments = null;
        sldComments = null;
    }

    private void setupFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        showReportOnMap();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after rootView is set in onCreateView, since onViewChanged resolves the views
        // through this object's findViewById.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layMap = (ViewGroup) hasViews.findViewById(R.id.mapv_nornetor);
        txtReportType = ((TextView) hasViews.findViewById(R.id.txt_reporttype));
        txtAuthor = ((TextView) hasViews.findViewById(R.id.txt_author));
        txtDescription = ((TextView) hasViews.findViewById(R.id.txt_description));
        txtDate = ((TextView) hasViews.findViewById(R.id.txt_date));
        imgCyclistUnfriendly = ((ImageView) hasViews.findViewById(R.id.img_cyclist_unfriendly));
        imgCyclistFriendly = ((ImageView) hasViews.findViewById(R.id.img_cyclist_friendly));
        viewComments = ((MyReportsViewCommentsView) hasViews.findViewById(R.id.view_comments));
        sldComments = ((SlidingUpPanelLayout) hasViews.findViewById(R.id.sld_comments));
        // The parent hooks run only once every field above is assigned, with baseAfterView before
        // init.
        baseAfterView();
        init();
    }

    // Reads the report passed in the fragment arguments
    private void showReportOnMap() {
        Bundle bundle = getArguments();
        // With no arguments or no "extra_report" entry, report keeps its current value.
        if ((bundle!= null)&&(bundle.containsKey("extra_report"))) {
            report = ((fr.nornetor.core.reports.Report) bundle.getSerializable("extra_report"));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // Posts the parent's showWaiter to the UI thread with no delay, so it can be called from a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewFragment_.super.showWaiter();
            }
            }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewFragment_.super.hideWaiter();
            }
            }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Same pattern, but the parent's hideKeyboard runs after a 100 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewFragment_.super.hideKeyboard();
            }
            }, 100L);
    }

    @Override
    public void alert(final int stringId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewFragment_.super.alert(stringId);
            }
            }, 0L);
    }

    @Override
    public void inform(final int stringId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewFragment_.super.inform(stringId);
            }
            }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyReportsViewFragment_.FragmentBuilder_, MyReportsViewFragment>
    {


        @Override
        public MyReportsViewFragment build() {
            // Creates the subclass, so the lifecycle wiring above applies to the returned
            // fragment.
            MyReportsViewFragment_ fragment_ = new MyReportsViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyReportsViewFragment_.FragmentBuilder_ report(fr.nornetor.core.reports.Report report) {
            // Uses the same "extra_report" key that showReportOnMap reads, so a report passed here
            // is picked up in onCreate.
            args.putSerializable("extra_report", report);
            return this;
        }

    }

}
