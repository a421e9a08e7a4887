/*
 * Extends the list fragment with view binding and dispatch to the main thread, using
 * AndroidAnnotations. onCreate installs its own notifier while it registers listeners, so
 * onViewCreated fires onViewChanged. onViewChanged looks up each view by id, wires search-list
 * clicks, then calls baseAfterView and init. Several parent methods, including bus handlers,
 * reload and refreshAvailabilities, are overridden to run the parent version through
 * UiThreadExecutor on the main thread. onDestroyView clears every view reference so none is used
 * after the view is gone.
 */
package fr.nornetor.views.bikestations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.bikestations.events.OnBikeStationFavoriteUpdatedEvent;
import fr.nornetor.core.bikestations.events.OnBikeStationSelectedInListEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BikeStationsListFragment_
    extends BikeStationsListFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for registration and super.onCreate, then the previous
        // one is restored, so this fragment registers with its own notifier and not a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, since both leave
        // rootView null.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept; only when the parent returns null is the layout
        // resource inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2130968680, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        layContent = null;
        lstSearch = null;
        lstNear = null;
        lstFavorites = null;
        viewNoFavorites = null;
        viewNoGps = null;
        viewNoNear = null;
        txtNear = null;
        pgbWaiter = null;
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this flag the options-menu callbacks, including the search setup, are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layContent = ((ViewGroup) hasViews.findViewById(2131755328));
        lstSearch = ((ListView) hasViews.findViewById(2131755512));
        lstNear = ((LinearLayout) hasViews.findViewById(2131755507));
        lstFavorites = ((LinearLayout) hasViews.findViewById(2131755511));
        viewNoFavorites = hasViews.findViewById(2131755508);
        viewNoGps = hasViews.findViewById(2131755501);
        viewNoNear = hasViews.findViewById(2131755504);
        txtNear = ((TextView) hasViews.findViewById(2131755500));
        pgbWaiter = ((ProgressBar) hasViews.findViewById(2131755235));
        // The click listener is attached only if the layout contains the search list.
        if (lstSearch != null) {
            lstSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BikeStationsListFragment_.this.onSearchedStationSelected(position);
                }
            });
        }
        baseAfterView();
        // init runs last because it uses the view fields assigned just above.
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The parent then clears the menu and inflates the same resource again, so the items
        // appear once.
        menuInflater.inflate(2131820557, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // This item id triggers refreshAvailabilities and is reported as handled; any other id
            // goes to the parent.
            case 2131755806:
                refreshAvailabilities();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public void showWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BikeStationsListFragment_.super.showWaiter();
            }
        }, 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BikeStationsListFragment_.super.hideWaiter();
            }
        }, 0);
    }

    @Override
    protected void hideKeyboard() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BikeStationsListFragment_.super.hideKeyboard();
            }
        }, 100);
    }

    @Override
    public void alert(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BikeStationsListFragment_.super.alert(messageId);
            }
        }, 0);
    }

    @Override
    public void inform(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BikeStationsListFragment_.super.inform(messageId);
            }
        }, 0);
    }

    @Override
    @Subscribe()
    public void onFavoritesUpdated(final OnBikeStationFavoriteUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Bus events can arrive off the main thread, and this handler rebuilds views, so
                // the work is moved onto the main thread.
                BikeStationsListFragment_.super.onFavoritesUpdated(event);
            }
        }, 0);
    }

    @Override
    public void refreshAvailabilities() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BikeStationsListFragment_.super.refreshAvailabilities();
            }
        }, 0);
    }

    @Override
    @Subscribe()
    public void onStationSelected(final OnBikeStationSelectedInListEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BikeStationsListFragment_.super.onStationSelected(event);
            }
        }, 0);
    }

    @Override
    public void reload() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Each keystroke in the search field ends up here, and the reload runs on the main
                // thread.
                BikeStationsListFragment_.super.reload();
            }
        }, 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BikeStationsListFragment>
    {


        /**
         * The fragment built is always this subclass, with the builder's arguments bundle
         * attached.
         */
        public BikeStationsListFragment build() {
            BikeStationsListFragment_ fragment_ = new BikeStationsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
