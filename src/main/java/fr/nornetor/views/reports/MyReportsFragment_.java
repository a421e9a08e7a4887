/*
 * Subclass that wires MyReportsFragment into the view lifecycle: it inflates the layout, binds the
 * three views and the list click once the view is created, then calls baseAfterView and init.
 * Overridden methods route the UI-thread calls onto the main thread and reloadReportsTypes onto a
 * background executor by wrapping the superclass call in a task. FragmentBuilder_ creates an
 * instance of this subclass with arguments.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import fr.nornetor.R;

public final class MyReportsFragment_ extends MyReportsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around initFragment and super.onCreate so this fragment
        // registers with its own notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, since lookups go through the
        // stored root view.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the superclass creates no view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.forward_reports, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are cleared so they do not outlive the destroyed view hierarchy; the
        // next onViewChanged binds fresh ones.
        rootView_ = null;
        lstReports = null;
        pgbWaiter = null;
        txtNoReportsYet = null;
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then runs init, so the init call made
        // there sees them bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstReports = ((ListView) hasViews.findViewById(R.id.lst_reports));
        pgbWaiter = ((ProgressBar) hasViews.findViewById(R.id.pgb_waiter));
        txtNoReportsYet = ((TextView) hasViews.findViewById(R.id.txt_no_reports_yet));
        // The click listener is attached only when the list exists in the layout.
        if (lstReports!= null) {
            lstReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyReportsFragment_.this.displayReport(position);
                }
            });
        }
        // The base class's after-view step runs before this fragment's init.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates before delegating; the superclass clears the menu and inflates it again itself.
        inflater.inflate(R.menu.forward_reports, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // Posts the superclass call to the main thread with no delay; each UI method below is
        // wrapped the same way, so callers can invoke them from callback threads.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other wrappers, this one waits 100 ms before running.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void alert(final int resourceMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.alert(resourceMessage);
            }
        }, 0L);
    }

    @Override
    public void inform(final int resourceMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.inform(resourceMessage);
            }
        }, 0L);
    }

    @Override
    public void loadAllReports() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.loadAllReports();
            }
        }, 0L);
    }

    @Override
    public void showReports(final boolean display) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.showReports(display);
            }
        }, 0L);
    }

    @Override
    public void showReportsLoader(final boolean display) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.showReportsLoader(display);
            }
        }, 0L);
    }

    @Override
    public void showReports() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsFragment_.super.showReports();
            }
        }, 0L);
    }

    @Override
    public void reloadReportsTypes() {
        // Runs the superclass method on a background thread; any throwable is passed to the
        // default uncaught exception handler with the running thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyReportsFragment_.super.reloadReportsTypes();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyReportsFragment> {


        @Override
        public MyReportsFragment build() {
            // Creates the subclass so the lifecycle wiring above applies, and attaches the
            // builder's argument bundle.
            MyReportsFragment_ fragment_ = new MyReportsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
