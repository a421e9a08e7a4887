/*
 * Extends SearchGeoAddressFragment to read its arguments, look up its layout views and wire their
 * listeners. It also moves chosen methods onto the UI thread or a background executor. In onCreate
 * it sets up the arguments and the options menu. In onCreateView it keeps the root view. In
 * onViewCreated it fills the inherited view fields, attaches click listeners, then calls
 * baseAfterView and init. Overridden UI and event methods hand the parent's code to the main
 * thread through UiThreadExecutor, and getAddress, addUserPlace and updateUserPlace run the
 * parent's code on BackgroundExecutor. FragmentBuilder_ stores geoAddress and isComingFromMap in
 * the argument bundle that readArguments copies back into fields.
 */
package fr.nornetor.views.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.core.views.search.events.SearchAddressOnMapResult;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets the notifier look views up through this fragment's findViewById, and
 * OnViewChangedListener receives the call that binds them.
 */
public final class SearchGeoAddressFragment_
    extends SearchGeoAddressFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance. It collects the listeners registered during onCreate and notifies
     * them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The root view from onCreateView. It is null before the view is created and again after
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier becomes the static current one, so that
        // registerOnViewChangedListener inside init_ registers with it. The previous notifier is
        // put back afterwards so that other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the argument fields and the options-menu flag are
        // already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists or after it is destroyed. Lookups then yield null,
        // and onViewChanged skips attaching listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build the view itself. When it returns null, fragment_search is inflated
        // instead, with attachToRoot false because the fragment manager attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed view hierarchy be released
        // while the fragment instance lives on. onViewChanged binds them again when a new view is
        // created.
        contentView_ = null;
        layBackground = null;
        layCurrentPosition = null;
        layChooseOnMap = null;
        layChooseBikeStationOnMap = null;
        layHistoryAndFavorites = null;
        layUserPlacesHistoryAndFavorites = null;
        cdvUserPlacesHistory = null;
        layUserPlacesHistory = null;
        laySavedUserPlaces = null;
        layBikeStationsHistoryAndFavorites = null;
        cdvBikeStationsHistory = null;
        layBikeStationsHistory = null;
        cdvBikeStationsFavorites = null;
        layBikeStationsFavorites = null;
        layRidesHistoryAndFavorites = null;
        cdvRidesHistory = null;
        layRidesHistory = null;
        cdvRidesFavorites = null;
        layRidesFavorites = null;
        layResults = null;
        layNoResult = null;
        vpgSearchTypes = null;
        tabSearchTypes = null;
        lstAddresses = null;
        lstBikeStations = null;
        lstRides = null;
        txtHomeAddress = null;
        txtWorkAddress = null;
        txtInternetNotAvailable = null;
        pgbLoader = null;
    }

    /**
     * Order: register for the view callback, copy the arguments into fields, then declare that the
     * fragment adds to the options menu.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews, so onViewChanged finds views under contentView_
        // once the parent has finished its own onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layBackground = ((ViewGroup) hasViews.findViewById(R.id.layBackground));
        layCurrentPosition = ((ViewGroup) hasViews.findViewById(R.id.layCurrentPosition));
        layChooseOnMap = ((ViewGroup) hasViews.findViewById(R.id.layChooseOnMap));
        layChooseBikeStationOnMap = ((ViewGroup) hasViews.findViewById(R.id.layChooseBikeStationOnMap));
        layHistoryAndFavorites = ((ViewGroup) hasViews.findViewById(R.id.layHistoryAndFavorites));
        layUserPlacesHistoryAndFavorites = ((ViewGroup) hasViews.findViewById(R.id.layUserPlacesHistoryAndFavorites));
        cdvUserPlacesHistory = ((ViewGroup) hasViews.findViewById(R.id.cdvUserPlacesHistory));
        layUserPlacesHistory = ((LinearLayout) hasViews.findViewById(R.id.layUserPlacesHistory));
        laySavedUserPlaces = ((LinearLayout) hasViews.findViewById(R.id.laySavedUserPlaces));
        layBikeStationsHistoryAndFavorites = ((ViewGroup) hasViews.findViewById(R.id.layBikeStationsHistoryAndFavorites));
        cdvBikeStationsHistory = ((ViewGroup) hasViews.findViewById(R.id.cdvBikeStationsHistory));
        layBikeStationsHistory = ((LinearLayout) hasViews.findViewById(R.id.layBikeStationsHistory));
        cdvBikeStationsFavorites = ((ViewGroup) hasViews.findViewById(R.id.cdvBikeStationsFavorites));
        layBikeStationsFavorites = ((ViewGroup) hasViews.findViewById(R.id.layBikeStationsFavorites));
        layRidesHistoryAndFavorites = ((ViewGroup) hasViews.findViewById(R.id.layRidesHistoryAndFavorites));
        cdvRidesHistory = ((ViewGroup) hasViews.findViewById(R.id.cdvRidesHistory));
        layRidesHistory = ((LinearLayout) hasViews.findViewById(R.id.layRidesHistory));
        cdvRidesFavorites = ((ViewGroup) hasViews.findViewById(R.id.cdvRidesFavorites));
        layRidesFavorites = ((ViewGroup) hasViews.findViewById(R.id.layRidesFavorites));
        layResults = ((ViewGroup) hasViews.findViewById(R.id.layResults));
        layNoResult = ((ViewGroup) hasViews.findViewById(R.id.layNoResult));
        vpgSearchTypes = ((ViewPager) hasViews.findViewById(R.id.vpgSearchType));
        tabSearchTypes = ((TabLayout) hasViews.findViewById(R.id.tabSearchType));
        lstAddresses = ((ListView) hasViews.findViewById(R.id.lstAddress));
        lstBikeStations = ((ListView) hasViews.findViewById(R.id.lstBikeStation));
        lstRides = ((ListView) hasViews.findViewById(R.id.lstRide));
        txtHomeAddress = ((TextView) hasViews.findViewById(R.id.txtHomeAddress));
        txtWorkAddress = ((TextView) hasViews.findViewById(R.id.txtWorkAddress));
        txtInternetNotAvailable = ((TextView) hasViews.findViewById(R.id.txtInternetNotAvailable));
        pgbLoader = ((ProgressBar) hasViews.findViewById(R.id.pgbLoader));
        View view_selecthomeaddress = hasViews.findViewById(R.id.layHomeAddress);
        View view_edithomeaddress = hasViews.findViewById(R.id.btnHomeAddress);
        View view_selectworkaddress = hasViews.findViewById(R.id.layWorkAddress);
        View view_editworkaddress = hasViews.findViewById(R.id.btnWorkAddress);
        // Every listener is attached only when its view was found, so a layout missing an id
        // simply loses that action.
        if (layCurrentPosition!= null) {
            layCurrentPosition.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.selectCurrentPosition();
                }
            });
        }
        if (layChooseOnMap!= null) {
            layChooseOnMap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.chooseOnMap();
                }
            });
        }
        if (layChooseBikeStationOnMap!= null) {
            layChooseBikeStationOnMap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.chooseBikeStationOnMap();
                }
            });
        }
        if (view_selecthomeaddress!= null) {
            view_selecthomeaddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.selectHomeAddress();
                }
            });
        }
        if (view_edithomeaddress!= null) {
            view_edithomeaddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.editHomeAddress();
                }
            });
        }
        if (view_selectworkaddress!= null) {
            view_selectworkaddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.selectWorkAddress();
                }
            });
        }
        if (view_editworkaddress!= null) {
            view_editworkaddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.editWorkAddress();
                }
            });
        }
        if (layBackground!= null) {
            layBackground.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.clickOnBackground();
                }
            });
        }
        if (lstAddresses!= null) {
            lstAddresses.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the tapped position is passed on; the parent maps it to an entry.
                    SearchGeoAddressFragment_.this.onAddressSelected(position);
                }
            });
        }
        if (lstBikeStations!= null) {
            lstBikeStations.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchGeoAddressFragment_.this.onBikeStationSelected(position);
                }
            });
        }
        if (lstRides!= null) {
            lstRides.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchGeoAddressFragment_.this.onRideSelected(position);
                }
            });
        }
        // baseAfterView runs before init, and both run after every field and listener is set, so
        // they can rely on the bound views.
        baseAfterView();
        init();
    }

    /**
     * The keys must match the ones FragmentBuilder_ writes. A missing bundle or key leaves the
     * field at its current value.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("geoAddress")) {
                geoAddress = ((GeoAddress) args.getSerializable("geoAddress"));
            }
            if (args.containsKey("isComingFromMap")) {
                // The value is read back as a Boolean object, matching what FragmentBuilder_
                // stored.
                isComingFromMap = ((Boolean) args.getSerializable("isComingFromMap"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The actionbar_search items are added first, so the parent's onCreateOptionsMenu receives
        // a menu that already holds them.
        inflater.inflate(R.menu.actionbar_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // Hands the parent's showWaiter to the main thread with no delay, so it can be called from
        // background work such as getAddress.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.showWaiter();
            }
        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.hideWaiter();
            }
        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other UI wrappers, this one waits 100 ms before running the parent's
        // hideKeyboard on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.hideKeyboard();
            }
        }
        , 100);
    }

    @Override
    public void alert(final int title) {
        // The resource id is final so that the Runnable can carry it to the parent's alert on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.alert(title);
            }
        }
        , 0);
    }

    @Override
    public void inform(final int title) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.inform(title);
            }
        }
        , 0);
    }

    @Override
    public void displaySearchType(final SearchMode searchMode) {
        // searchMode is captured as final and forwarded unchanged to the parent on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.displaySearchType(searchMode);
            }
        }
        , 0);
    }

    @Override
    public void refreshUserPlaces() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.refreshUserPlaces();
            }
        }
        , 0);
    }

    @Override
    public void refreshBikeStations() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.refreshBikeStations();
            }
        }
        , 0);
    }

    @Override
    public void refreshRides() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.refreshRides();
            }
        }
        , 0);
    }

    @Override
    public void onTextChanged(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onTextChanged(text);
            }
        }
        , 0);
    }

    /**
     * Bus events may be posted from any thread, so the handler re-posts the parent's code to the
     * main thread, where it can update views.
     */
    @Subscribe
    @Override
    public void onPlacesAutoCompleteNoResult(final OnPlacesAutoCompleteNoResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onPlacesAutoCompleteNoResult(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onPlacesAutoCompleteResult(final OnPlacesAutoCompleteResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onPlacesAutoCompleteResult(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onSearchAddressOnMapResult(final SearchAddressOnMapResult event) {
        // Like the two autocomplete handlers, this map-search result reaches the parent only
        // through the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onSearchAddressOnMapResult(event);
            }
        }
        , 0);
    }

    @Override
    public void getAddress(final AutoCompleteResult result) {
        // Task("", 0, "") gives an empty id, zero delay and an empty serial. The parent's
        // getAddress runs off the calling thread, and the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressFragment_.super.getAddress(result);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught-exception handler with the
                    // worker thread, instead of being swallowed inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void addUserPlace(final UserPlace userPlace) {
        // The parent's addUserPlace runs in the background; failures go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressFragment_.super.addUserPlace(userPlace);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void updateUserPlace(final UserPlace userPlace) {
        // The update runs off the calling thread and reports failures the same way as
        // addUserPlace.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressFragment_.super.updateUserPlace(userPlace);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Chained setters fill the inherited args bundle; build attaches it to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SearchGeoAddressFragment>
    {


        public SearchGeoAddressFragment build() {
            // Creates this subclass rather than the parent, so the argument reading and view
            // binding above take place. For example,
            // builder().geoAddress(a).isComingFromMap(true).build() stores both values, and
            // onCreate reads them back.
            SearchGeoAddressFragment_ fragment_ = new SearchGeoAddressFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ geoAddress(GeoAddress geoAddress) {
            // putSerializable requires GeoAddress to be Serializable, and the key must match
            // readArguments.
            args.putSerializable("geoAddress", geoAddress);
            return this;
        }

        public FragmentBuilder_ isComingFromMap(Boolean isComingFromMap) {
            // Stored as a Serializable Boolean; readArguments casts it back to Boolean.
            args.putSerializable("isComingFromMap", isComingFromMap);
            return this;
        }

    }

}
