/*
 * Extends PoiListFragment with lifecycle wiring: it reads the fragment arguments into poiIds, pois
 * and title, inflates the layout when the base class returns no view, binds the grid once the view
 * exists and moves work between threads. After onViewCreated, control passes to onViewChanged,
 * then to init posted to the main thread, then to loadNearPois run on a background executor, then
 * to displayPois posted back to the main thread. The repository lookup and sort therefore run off
 * the main thread, while views are only touched on it. FragmentBuilder_ writes the same argument
 * keys that injectFragmentArguments_ reads.
 */
package fr.nornetor.views.pois;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.pois.PoiList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiListFragment_
    extends PoiListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this fragment's view listeners; the static registration in init_ lands here because
     * onCreate installs this notifier as the current one.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the current notifier in around init_ makes the registration target this
        // instance, and restoring the previous one afterwards leaves any enclosing notifier
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Arguments are read before super.onCreate runs, so the fields are already set while the
        // base class is being created.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups yield
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout resource is only inflated when the base class supplies no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2130968663, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing grdNear makes later displayPois or loadNearPois calls skip the grid instead of
        // adding cards to a discarded view.
        grdNear = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PoiListFragment_.FragmentBuilder_ builder() {
        return new PoiListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The grid must be bound before init so that the loading chain sees a non-null grdNear.
        grdNear = ((GridLayout) hasViews.findViewById(2131755350));
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each key is optional; an absent key leaves its field at its current value.
        if (args_ != null) {
            if (args_.containsKey("extra_poi_ids")) {
                poiIds = ((IdList) args_.getSerializable("extra_poi_ids"));
            }
            if (args_.containsKey("extra_pois")) {
                pois = ((PoiList) args_.getSerializable("extra_pois"));
            }
            if (args_.containsKey("extra_title")) {
                title = args_.getString("extra_title");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131820546, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // The base UI helpers are posted to the main thread so that they can be called from the
        // background loading task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiListFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiListFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other wrappers, this one waits 100 ms before running on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiListFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int messageResId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiListFragment_.super.alert(messageResId);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int messageResId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiListFragment_.super.inform(messageResId);
            }

        }
        , 0);
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiListFragment_.super.init();
            }

        }
        , 0);
    }

    @Override
    public void displayPois() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiListFragment_.super.displayPois();
            }

        }
        , 0);
    }

    @Override
    public void loadNearPois() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PoiListFragment_.super.loadNearPois();
                } catch (Throwable e) {
                    // Any failure, errors included, is handed to the default uncaught handler
                    // together with the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PoiListFragment_.FragmentBuilder_, PoiListFragment>
    {


        @Override
        public PoiListFragment build() {
            // Returns the subclass typed as the base class, so the lifecycle wiring above applies;
            // the builder's bundle becomes the fragment arguments.
            PoiListFragment_ fragment_ = new PoiListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * A PoiList set through pois is used as is; ids set here are only resolved when no list is
         * given.
         */
        public PoiListFragment_.FragmentBuilder_ poiIds(IdList poiIds) {
            args.putSerializable("extra_poi_ids", poiIds);
            return this;
        }

        public PoiListFragment_.FragmentBuilder_ pois(PoiList pois) {
            args.putSerializable("extra_pois", pois);
            return this;
        }

        public PoiListFragment_.FragmentBuilder_ title(String title) {
            args.putString("extra_title", title);
            return this;
        }

    }

}
