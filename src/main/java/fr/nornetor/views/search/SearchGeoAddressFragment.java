/*
 * Shows a search screen where the user picks a destination as an address, a bike station or a
 * ride, from typed queries, history, favorites, saved home and work places, the current position
 * or a map. init builds the tabs and lists. Typing goes through queryTextListener to
 * onTextChanged, which swaps between the history-and-favorites panel and a filtered result list
 * for the current mode. Picks of an address end in finishWithAddress, which records history, posts
 * the result on the bus and pops the fragment. Map picks come back as a bus event, and
 * userPlacePrefsName decides whether that event finishes the search or saves a home, work or new
 * place; the isStopping flag keeps most handlers from acting after a finish or stop.
 */
package fr.nornetor.views.search;

import android.graphics.Color;
import android.support.design.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.stats.Stat;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.core.views.search.events.SearchAddressOnMapResult;
import fr.nornetor.core.views.search.events.SearchAddressResult;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.events.SearchAddressForMapResultEvent;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchHistoryAdapter;
import fr.nornetor.views.search.adapters.GooglePlacesSearchAdapter;
import fr.nornetor.views.search.adapters.RidesSearchAdapter;
import fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter;
import fr.nornetor.views.search.adapters.SearchModesAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchGeoAddressFragment extends BaseFragment {
    /**
     * The filter runs only when the query is strictly longer than this value. With 3, a query like
     * "abc" shows the results panel but starts no filter, while "abcd" does.
     */
    protected static int SEARCH_MIN_CHARS = 3;
    /**
     * Stored in userPlacePrefsName when adding a new place; selectUserPlace also compares against
     * it to ask the map picker for a title.
     */
    protected static String USER_PLACE_NEW = "new";
    
    /**
     * These fields are filled by the generated inject adapter, which writes them directly, so they
     * must stay non-private and in this package.
     */
    @Inject
    protected StatsManager statsManager;
    
    @Inject
    protected GeoAddressSearchHistoryRepository geoAddressSearchHistoryRepository;
    
    @Inject
    protected BikeStationManager bssManager;
    
    @Inject
    protected BikeStationRepository bssRepository;
    
    @Inject
    protected UserBikeStationRepository userBikeStationRepository;
    
    @Inject
    protected RideManager rideManager;
    
    @Inject
    protected AccountManager accountManager;
    
    @Inject
    protected UserPlaceManager userPlaceManager;
    
    @Inject
    protected UserPlaceRepository userPlaceRepository;
    
    @Inject
    protected UserPlaceClient userPlaceClient;
    
    @Inject
    protected Analytics analytics;

    /**
     * None of the view fields is assigned in this class. onTextChanged and the autocomplete
     * handlers return early while some of them are still null.
     */
    protected ViewGroup layBackground;
    protected LinearLayout laySavedUserPlaces;
    protected ViewGroup cdvUserPlacesHistory;
    protected LinearLayout layUserPlacesHistory;
    protected TextView txtHomeAddress;
    protected TextView txtWorkAddress;
    protected ViewGroup cdvBikeStationsFavorites;
    protected ViewGroup layBikeStationsFavorites;
    protected ViewGroup cdvBikeStationsHistory;
    protected LinearLayout layBikeStationsHistory;
    protected ViewGroup cdvRidesFavorites;
    protected ViewGroup layRidesFavorites;
    protected ViewGroup cdvRidesHistory;
    protected LinearLayout layRidesHistory;
    
    protected ViewGroup layCurrentPosition;
    protected ViewGroup layChooseOnMap;
    protected ViewGroup layChooseBikeStationOnMap;

    protected ViewGroup layHistoryAndFavorites;
    protected ViewGroup layUserPlacesHistoryAndFavorites;
    protected ViewGroup layBikeStationsHistoryAndFavorites;
    protected ViewGroup layRidesHistoryAndFavorites;
    
    protected ViewGroup layResults;

    protected TabLayout tabSearchTypes;
    protected ViewPager vpgSearchTypes;
    
    protected ListView lstAddresses;
    protected ListView lstBikeStations;
    protected ListView lstRides;

    protected ViewGroup layNoResult;
    protected TextView txtInternetNotAvailable;

    /**
     * Both are looked up again on each onPrepareOptionsMenu call.
     */
    protected MenuItem itmGeoAddressSearch;
    protected SearchView searchView;

    protected ProgressBar pgbLoader;

    /**
     * The address the search started from, or null. It picks the initial tab, and when its text
     * equals the query it keeps the history panel shown.
     */
    protected GeoAddress geoAddress = null;
    /**
     * True when the screen was opened from the map. It changes the background, hides the
     * current-position and choose-on-map rows, and picks which result event finishWithAddress
     * posts.
     */
    protected Boolean isComingFromMap = false;
    /**
     * The last query text, kept so that a tab switch can re-run the filter in the new mode.
     */
    protected String currentTextFilter = "";
    /**
     * Tells a pending map pick what to create or update: USER_PLACE_NEW, "user_home_address" or
     * "user_work_address". When null or empty, a map pick finishes the search instead.
     * selectUserPlace also uses it as the Prefs key for the seed address.
     */
    protected String userPlacePrefsName;
    /**
     * Set by onStop and by finishWithAddress, and cleared by onStart. Once true, the guarded
     * refresh methods, selection handlers and bus handlers do nothing, so a second tap or a late
     * event cannot post another result.
     */
    protected boolean isStopping = false;
    /**
     * Selects which history panel and result list are visible, and which adapter onTextChanged
     * filters.
     */
    protected SearchMode currentSearchMode = SearchMode.ADDRESS;

    /**
     * Created in initSearchLists and the refresh methods. The bike station and ride adapters stay
     * null unless their manager reports itself available.
     */
    private SavedUserPlacesSearchAdapter savedUserPlacesAdapter;
    private GooglePlacesSearchAdapter googlePlacesAdapter;
    private BikeStationsSearchAdapter bikeStationsAdapter;
    private RidesSearchAdapter ridesAdapter;
    private SearchModesAdapter searchModesAdapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already in the menu before inflating this fragment's own items.
        menu.clear();
        inflater.inflate(2131820556, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        itmGeoAddressSearch = menu.findItem(2131755804);
        // Expands the search action at once so the field is open without a tap; the action view is
        // read only after expanding.
        MenuItemCompat.expandActionView(itmGeoAddressSearch);
        searchView = (SearchView) MenuItemCompat.getActionView(itmGeoAddressSearch);
		if (searchView != null) {
            Logs.debug(this, "searchView is not null ");
            // Routes every keystroke and submit to onTextChanged.
            searchView.setOnQueryTextListener(queryTextListener);
            // Uses the support design library's id for the inner text field so that the hint and
            // text colors can be set to white.
            SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
            textView.setHintTextColor(Color.WHITE);
            textView.setTextColor(Color.WHITE);
			// setIconified(false) keeps the field expanded, and clearFocus leaves it open but not
			// focused.
			searchView.setIconified(false);
			searchView.clearFocus();
        }
		else Logs.warn(this, "searchView is null ");
    }


    /**
     * Reads both the views and the injected fields, so it must run after both are set. It builds
     * the tabs and lists, adjusts rows for isComingFromMap, fills the home and work labels, and
     * then opens the tab that matches geoAddress.
     */
    public void init(){
        Logs.debug(this, "geoAddress: " + geoAddress);
        analytics.view("ItinerarySearch");

        initSearchLists();

        if (isComingFromMap) {
            layBackground.setBackgroundColor(getResources().getColor(2131689592));
        }

        layCurrentPosition.setVisibility(isComingFromMap ? View.GONE : View.VISIBLE);
        layChooseOnMap.setVisibility(isComingFromMap ? View.GONE : View.VISIBLE);
        // Written with the condition reversed but with the same result: all three rows are shown
        // when not coming from the map and hidden when coming from it.
        layChooseBikeStationOnMap.setVisibility(!isComingFromMap ? View.VISIBLE : View.GONE);

        updateUserPlaces();

        // A bike station or ride address opens its tab through the pager, whose page listener then
        // calls switchSearchMode. Any other case switches straight to ADDRESS without moving the
        // pager.
        if (geoAddress != null && geoAddress.isBikeStation()) {
            displaySearchType(SearchMode.BIKE_STATION);
        } else if (geoAddress != null && geoAddress.isRide()) {
            displaySearchType(SearchMode.RIDE);
        } else {
            switchSearchMode(SearchMode.ADDRESS);
        }
    }

    public void displaySearchType(final SearchMode searchMode) {
        // Posted to the pager's queue so that it runs on a later pass of the UI thread, after init
        // has returned.
        vpgSearchTypes.post(new Runnable() {
            @Override
            public void run() {
                Logs.method(this, "searchModePosition : " + searchMode + " = " + searchModesAdapter.getItemPosition(searchMode));
                // getItemPosition maps the mode to its tab index; the page change listener then
                // switches mode and re-filters.
                vpgSearchTypes.setCurrentItem(searchModesAdapter.getItemPosition(searchMode));
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the home, work and saved-place rows on every resume, since adding or editing a
        // place happens on another screen.
        updateUserPlaces();
        // Passing null reuses the result handler only to hide the no-result panel and the offline
        // notice; the handler never reads its event argument.
        onPlacesAutoCompleteResult(null);
    }
    
    /**
     * Shows exactly one history panel and one result list, the ones for the given mode. It does
     * not re-filter, so callers that need fresh results also call onTextChanged.
     */
    public void switchSearchMode(SearchMode searchMode) {
        currentSearchMode = searchMode;
        layUserPlacesHistoryAndFavorites.setVisibility(currentSearchMode == SearchMode.ADDRESS ? View.VISIBLE : View.GONE);
        layBikeStationsHistoryAndFavorites.setVisibility(currentSearchMode == SearchMode.BIKE_STATION ? View.VISIBLE : View.GONE);
        layRidesHistoryAndFavorites.setVisibility(currentSearchMode == SearchMode.RIDE ? View.VISIBLE : View.GONE);
        
        lstAddresses.setVisibility(currentSearchMode == SearchMode.ADDRESS ? View.VISIBLE : View.GONE);
        lstBikeStations.setVisibility(currentSearchMode == SearchMode.BIKE_STATION ? View.VISIBLE : View.GONE);
        lstRides.setVisibility(currentSearchMode == SearchMode.RIDE ? View.VISIBLE : View.GONE);
    }

    public void initSearchLists() {
        // ADDRESS always comes first. The bike station and ride tabs are added only when their
        // feature is available, and the list order is the tab order.
        final List<SearchMode> searchModes = new ArrayList<SearchMode>();
        searchModes.add(SearchMode.ADDRESS);
        if (AppFeature.BSS.isAvailable(context)) {
            searchModes.add(SearchMode.BIKE_STATION);
        }
        if (AppFeature.RIDES.isAvailable(context)) {
            searchModes.add(SearchMode.RIDE);
        }
        
        // With only ADDRESS in the list, the tab strip is hidden.
        tabSearchTypes.setVisibility(searchModes.size() > 1 ? View.VISIBLE : View.GONE);
        searchModesAdapter = new SearchModesAdapter(context, searchModes);
        vpgSearchTypes.setAdapter(searchModesAdapter);
        // Setting the limit to the page count keeps every page alive, so switching tabs does not
        // rebuild pages.
        vpgSearchTypes.setOffscreenPageLimit(searchModesAdapter.getCount());
        vpgSearchTypes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logs.method(this, "onPageSelected: " + position);
                // The captured searchModes list maps a page index to its mode; the saved query is
                // then re-filtered in the new mode.
                switchSearchMode(searchModes.get(position));
                onTextChanged(currentTextFilter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabSearchTypes.setupWithViewPager(vpgSearchTypes);

        // Runs after setupWithViewPager has created one tab per page, so getTabAt(i) matches
        // searchModes.get(i).
        for (int i = 0; i < searchModes.size(); i++) {
            SearchMode searchMode = searchModes.get(i);
            TabLayout.Tab tab = tabSearchTypes.getTabAt(i);
            tab.setIcon(searchMode.getIcon());
        }

        // Unlike the bike station and ride adapters, the address adapter is created
        // unconditionally, and it receives the event bus.
        googlePlacesAdapter = new GooglePlacesSearchAdapter(context, bus);
        lstAddresses.setAdapter(googlePlacesAdapter);
        lstAddresses.setTextFilterEnabled(true);
        
        // Each refresh method does nothing while isStopping is true.
        refreshUserPlaces();
        refreshBikeStations();
        refreshRides();
        
    }

    public void refreshUserPlaces() {
        if (! isStopping) {
            // Clears the child views first so that repeated refreshes do not duplicate rows.
            layUserPlacesHistory.removeAllViews();
            // Rows are built eagerly from the adapter into a plain layout, each one a new view
            // because convertView is null. Each row is tagged with its GeoAddress so
            // onHistoryItemClickListener can finish with it. The card is hidden when the history
            // is empty.
            GeoAddressSearchHistoryAdapter historyAdapter = new GeoAddressSearchHistoryAdapter(context, geoAddressSearchHistoryRepository.getGeoAddressesHistory());
            cdvUserPlacesHistory.setVisibility(historyAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < historyAdapter.getCount(); i++) {
                View itemView = historyAdapter.getView(i, null, layUserPlacesHistory);
                itemView.setTag(historyAdapter.getItem(i));
                itemView.setOnClickListener(onHistoryItemClickListener);
                layUserPlacesHistory.addView(itemView);
            }
            
            // Saved places are rebuilt only when the manager reports itself available; otherwise
            // the rows already in laySavedUserPlaces stay as they were.
            if (userPlaceManager.isAvailable()) {
                savedUserPlacesAdapter = new SavedUserPlacesSearchAdapter(context);
                
                laySavedUserPlaces.removeAllViews();
                for (int i = 0; i < savedUserPlacesAdapter.getCount(); i++) {
                    View itemView = savedUserPlacesAdapter.getView(i, null, laySavedUserPlaces);
                    // The saved place is converted to a GeoAddress so the same click listener as
                    // history can handle it.
                    itemView.setTag(savedUserPlacesAdapter.getItem(i).toGeoAddress());
                    itemView.setOnClickListener(onHistoryItemClickListener);
                    laySavedUserPlaces.addView(itemView);
                }
    
                // The last row is the add-place entry. It has no tag and uses
                // onAddPlaceClickListener instead. With a null parent it is inflated without
                // parent layout params.
                View itemView = LayoutInflater.from(context).inflate(2130968810, null);
                itemView.setOnClickListener(onAddPlaceClickListener);
                laySavedUserPlaces.addView(itemView);
            }
        }
    }

    public void refreshBikeStations() {
        if (! isStopping) {
            layBikeStationsHistory.removeAllViews();
            GeoAddressSearchHistoryAdapter historyAdapter = new GeoAddressSearchHistoryAdapter(context, geoAddressSearchHistoryRepository.getBikeStationsHistory());
            cdvBikeStationsHistory.setVisibility(historyAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < historyAdapter.getCount(); i++) {
                View itemView = historyAdapter.getView(i, null, layBikeStationsHistory);
                itemView.setTag(historyAdapter.getItem(i));
                itemView.setOnClickListener(onHistoryItemClickListener);
                layBikeStationsHistory.addView(itemView);
            }
    
            layBikeStationsFavorites.removeAllViews();
            List<GeoAddress> geoAddresses = new ArrayList<GeoAddress>();
            // Favorite stations are stored as ids. They are collected into one IdList, resolved
            // through bssRepository in a single lookup, and converted to GeoAddress rows.
            List<UserBikeStation> userBikeStations = userBikeStationRepository.all();
            IdList idsBikeStations = new IdList();
            for (UserBikeStation userBikeStation : userBikeStations) {
                idsBikeStations.add(userBikeStation.idBikeStation);
            }
            List<BikeStation> bikeStations = bssRepository.get(idsBikeStations);
            for (BikeStation bikeStation : bikeStations) {
                geoAddresses.add(bikeStation.toGeoAddress());
            }
            GeoAddressSearchFavoriteAdapter favoritesAdapter = new GeoAddressSearchFavoriteAdapter(context, geoAddresses);
            cdvBikeStationsFavorites.setVisibility(favoritesAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < favoritesAdapter.getCount(); i++) {
                View itemView = favoritesAdapter.getView(i, null, layBikeStationsFavorites);
                itemView.setTag(favoritesAdapter.getItem(i));
                itemView.setOnClickListener(onHistoryItemClickListener);
                layBikeStationsFavorites.addView(itemView);
            }
    
    
            // The search list adapter is set only when the manager reports itself available;
            // otherwise lstBikeStations keeps its previous adapter.
            if (bssManager.isAvailable()) {
                bikeStationsAdapter = new BikeStationsSearchAdapter(context);
                lstBikeStations.setAdapter(bikeStationsAdapter);
                lstBikeStations.setTextFilterEnabled(true);
            }
        }
    }

    public void refreshRides() {
        if (! isStopping) {
            layRidesHistory.removeAllViews();
            GeoAddressSearchHistoryAdapter historyAdapter = new GeoAddressSearchHistoryAdapter(context, geoAddressSearchHistoryRepository.getRidesHistory());
            cdvRidesHistory.setVisibility(historyAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < historyAdapter.getCount(); i++) {
                View itemView = historyAdapter.getView(i, null, layRidesHistory);
                itemView.setTag(historyAdapter.getItem(i));
                itemView.setOnClickListener(onHistoryItemClickListener);
                layRidesHistory.addView(itemView);
            }
    
            // As with bike stations, the ride list adapter is replaced only when rideManager
            // reports itself available.
            if (rideManager.isAvailable()) {
                ridesAdapter = new RidesSearchAdapter(context);
                lstRides.setAdapter(ridesAdapter);
                lstRides.setTextFilterEnabled(true);
            }
        }
    }

    /**
     * Each label shows a bold title above either the saved address or a placeholder string when
     * none is saved; Html.fromHtml renders the tags. The method ends by rebuilding the saved-place
     * rows as well.
     */
    public void updateUserPlaces() {
        UserPlace homePlace = userPlaceRepository.getHome();
        if (homePlace != null) {
            // This local variable shadows the geoAddress field.
            GeoAddress geoAddress = homePlace.toGeoAddress();
            txtHomeAddress.setText(Html.fromHtml("<b>" + context.getString(2131296464) + "</b>" + "<br/>" + geoAddress.getAddress()));
        }
        else {
            txtHomeAddress.setText(Html.fromHtml("<b>" + context.getString(2131296464) + "</b>" + "<br/>" + context.getString(2131296521)));
        }

        UserPlace workPlace = userPlaceRepository.getWork();
        if (workPlace != null) {
            GeoAddress geoAddress = workPlace.toGeoAddress();
            txtWorkAddress.setText(Html.fromHtml("<b>" + context.getString(2131296465) + "</b>" + "<br/>" + geoAddress.getAddress()));
        }
        else {
            txtWorkAddress.setText(Html.fromHtml("<b>" + context.getString(2131296465) + "</b>" + "<br/>" + context.getString(2131296521)));
        }

        refreshUserPlaces();
    }

    /**
     * Chooses between the history-and-favorites panel and the results panel, then filters the
     * adapter of the current mode.
     */
    public void onTextChanged(String text) {
        // Stored before any early return, so the text is kept even when the views are not ready,
        // and a later tab switch re-runs it.
        currentTextFilter = text;
        
        if (layHistoryAndFavorites == null || layResults == null || layNoResult == null) {
            return ;
        }

        if (!isStopping) {
        Logs.debug(this, "text = "+text);

        // For example, a search started from "10 Rue X" matches a query of "10 rue x" ignoring
        // case, so the history panel stays shown, just as it does for empty text.
        boolean isCurrentAddress = geoAddress != null && geoAddress.getAddress() != null && geoAddress.getAddress().equalsIgnoreCase(text);
        boolean isEmptyAddress = Strings.isNullOrEmpty(text);
        if (isCurrentAddress || isEmptyAddress || googlePlacesAdapter == null) {
            layHistoryAndFavorites.setVisibility(View.VISIBLE);
            layResults.setVisibility(View.GONE);
            layNoResult.setVisibility(View.GONE);
        }
        else {
            layHistoryAndFavorites.setVisibility(View.GONE);
            layResults.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the no-result panel keeps its space while hidden
            // until an autocomplete event shows or hides it.
            layNoResult.setVisibility(View.INVISIBLE);

            // Android's Filter runs asynchronously, so results reach the list later through the
            // adapter.
            if (text.length() > SEARCH_MIN_CHARS) {
                if (currentSearchMode == SearchMode.ADDRESS) {
                googlePlacesAdapter.getFilter().filter(text);
                }
                else if (currentSearchMode == SearchMode.BIKE_STATION) {
                bikeStationsAdapter.getFilter().filter(text);
                }
                else if (currentSearchMode == SearchMode.RIDE) {
                ridesAdapter.getFilter().filter(text);
            }
        }
    }
    }
    }
    
    /**
     * Resolves the tapped suggestion and finishes if a GeoAddress comes back. The search is
     * counted in the stats even when no address is returned.
     */
    public void onAddressSelected(int position) {
        if (! isStopping) {
        AutoCompleteResult autoComplete = googlePlacesAdapter.getAutoCompleteResult(position);
        getAddress(autoComplete);
        statsManager.incrementStat(Stat.ADDRESSES_NB_SEARCHES);
    }
    }

    public void onBikeStationSelected(int position) {
        if (! isStopping) {
        Logs.debug(this, "" + position);
        BikeStation bikeStation = bikeStationsAdapter.getItem(position);
        finishWithAddress(bikeStation.toGeoAddress());
    }
    }

    public void onRideSelected(int position) {
        if (! isStopping) {
        Logs.debug(this, "" + position);
        finishWithAddress(ridesAdapter.getItem(position).toGeoAddress());
    }
    }
    
    /**
     * Finishes only when the adapter returns a non-null GeoAddress for the suggestion; a null
     * result leaves the screen open.
     */
    public void getAddress(AutoCompleteResult autoCompleteResults) {
        if (! isStopping) {
        Logs.debug(this, "Place Id " + autoCompleteResults.getPlaceId());
        GeoAddress geoAddress = googlePlacesAdapter.getGeoAddress(autoCompleteResults);
        if (geoAddress != null) {
            finishWithAddress(geoAddress);
        }
    }
    }

    public void selectCurrentPosition() {
        analytics.click("ItineraryPredefinedCurrentLocation");
        // Builds a GeoAddress for the current position rather than using a typed address.
        GeoAddress current = GeoAddress.currentPosition(context);
        finishWithAddress(current);
    }

    /*** choose on map */
    public  void  chooseOnMap() {
        // Opens the map picker seeded with the starting address. The pick comes back as
        // SearchAddressOnMapResult, and when userPlacePrefsName is empty it finishes the search.
        bus.post(new ShowFragmentEvent(SearchGeoAddressOnMapFragment_.builder().geoAddress(geoAddress).build()));
    }
    public  void  chooseBikeStationOnMap() {
        // The same picker, with bike stations shown.
        bus.post(new ShowFragmentEvent(SearchGeoAddressOnMapFragment_.builder().geoAddress(geoAddress).displayBss(true).build()));
    }
    

    /*** HOME */
    public void selectHomeAddress() {
        analytics.click("ItineraryPredefinedHome");
        UserPlace userPlace = userPlaceRepository.getHome();
        // With no saved home, the tap starts editing the home address instead of finishing.
        if (userPlace == null) {
            editHomeAddress();
        }
        else {
            finishWithAddress(userPlace.toGeoAddress());
        }
    }

    public void editHomeAddress() {
        analytics.click("ItineraryPredefinedHome");
        // Checks connectivity first and then the account. editWorkAddress checks them in the other
        // order, so when both fail the two paths show different dialogs.
        if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        }
        else if (!accountManager.isUserConnected()) {
            Dialogs.notifyAccountNeeded(context, bus);
        }
        else {
            // Sets userPlacePrefsName so that the next map result saves the home address instead
            // of finishing.
            selectUserPlace("user_home_address");
        }
    }

    /*** WORK */
    public void selectWorkAddress() {
        analytics.click("ItineraryPredefinedWork");
        UserPlace userPlace = userPlaceRepository.getWork();
        if (userPlace == null) {
            editWorkAddress();
        }
        else {
            finishWithAddress(userPlace.toGeoAddress());
        }
    }

    public void editWorkAddress() {
        analytics.click("ItineraryPredefinedWork");
        if (!accountManager.isUserConnected()) {
            Dialogs.notifyAccountNeeded(context, bus);
        }
        else if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        }
        else {
            selectUserPlace("user_work_address");
        }
    }

    public void selectUserPlace(String prefsName) {
        // Must be set before the picker opens, because onSearchAddressOnMapResult reads it to
        // decide what to do with the picked point.
        userPlacePrefsName = prefsName;
        // prefsName doubles as the Prefs key used to seed the map with a stored address.
        GeoAddress userPlaceGeoAddress = (GeoAddress)Prefs.getObject(context, prefsName, GeoAddress.class);
        // needTitle is true only when adding a new place.
        bus.post(new ShowFragmentEvent(SearchGeoAddressOnMapFragment_.builder().geoAddress(userPlaceGeoAddress).needTitle(prefsName.equals(USER_PLACE_NEW)).build()));            
    }
    

    /*** NO PLACES AUTOCOMPLETE RESULT */
    @Subscribe
    public void onPlacesAutoCompleteNoResult(OnPlacesAutoCompleteNoResultEvent autoCompleteNoResultEvent) {
        if (! isStopping) {
        if (layNoResult == null) {
            return ;
        }
        
        // Shows the no-result panel, and shows the offline notice only when no connection is
        // available.
        layNoResult.setVisibility(View.VISIBLE);
        txtInternetNotAvailable.setVisibility(Internet.isAvailable(context) ? View.GONE : View.VISIBLE);
        }
    }    

    /*** PLACES AUTOCOMPLETE RESULT */
    @Subscribe
    public void onPlacesAutoCompleteResult(OnPlacesAutoCompleteResultEvent autoCompleteResultEvent) {
        if (! isStopping) {
        if (layNoResult == null) {
            return ;
        }
        
        layNoResult.setVisibility(View.GONE);
        txtInternetNotAvailable.setVisibility(View.GONE);
        }
    }

    /*** CHOOSE ON MAP */
    @Subscribe
    public void onSearchAddressOnMapResult(SearchAddressOnMapResult searchAddressOnMapResult) {
        if (! isStopping) {
        // Hides the keyboard on every map result, before any branching.
        KeyboardUtils.hide(getActivity());
        
        if (!Strings.isNullOrEmpty(userPlacePrefsName)) {
            if (userPlacePrefsName.equals(USER_PLACE_NEW)) {
                // A new place is typed OTHER, titled from the picked address, and sent through
                // addUserPlace.
                UserPlace userPlace = UserPlace.fromGeoAddress(searchAddressOnMapResult.address);
                userPlace.type = UserPlaceType.OTHER;
                userPlace.title = searchAddressOnMapResult.address.getTitle(context);
                addUserPlace(userPlace);
            }
            else if (userPlacePrefsName.equals("user_home_address")) {
                UserPlace userPlace = userPlaceRepository.getHome();
                // A stored home with a non-zero id is updated with the new address and point.
                // Otherwise, including when the id is 0, a new HOME place is created.
                if (userPlace != null && userPlace.id != 0) {
                    userPlace.address = searchAddressOnMapResult.address.getAddress();
                    userPlace.geoPoint = searchAddressOnMapResult.address.toGeoPoint();
                    updateUserPlace(userPlace);
                }
                else {
                    userPlace = UserPlace.fromGeoAddress(searchAddressOnMapResult.address);
                    userPlace.type = UserPlaceType.HOME;
                    userPlace.title = context.getString(2131296464);
                    addUserPlace(userPlace);
                }
            }
            else if (userPlacePrefsName.equals("user_work_address")) {
                UserPlace userPlace = userPlaceRepository.getWork();
                // Same rule as for home: a non-zero id updates the stored place, and anything else
                // creates a new WORK place.
                if (userPlace != null && userPlace.id != 0) {
                    userPlace.address = searchAddressOnMapResult.address.getAddress();
                    userPlace.geoPoint = searchAddressOnMapResult.address.toGeoPoint();
                    updateUserPlace(userPlace);
                }
                else {
                    userPlace = UserPlace.fromGeoAddress(searchAddressOnMapResult.address);
                    userPlace.type = UserPlaceType.WORK;
                    userPlace.title = context.getString(2131296465);
                    addUserPlace(userPlace);
                }
            }
            // Cleared after handling so that the next map result finishes the search instead.
            userPlacePrefsName = null;
        }
        else {
            finishWithAddress(searchAddressOnMapResult.address);
        }
        }
        }

    /***
     * ADD USER PLACE
     */
    protected void addUserPlace(UserPlace userPlace) {
        // When the manager is unavailable, home and work are kept locally in Prefs under the same
        // keys selectUserPlace reads. Every other case, including OTHER places, goes to the
        // client.
        if (!userPlaceManager.isAvailable() && (userPlace.type == UserPlaceType.HOME || userPlace.type == UserPlaceType.WORK)) {
            String prefsName = (userPlace.type == UserPlaceType.HOME ? "user_home_address" : "user_work_address");
            Prefs.editObject(context, prefsName, userPlace.toGeoAddress());
        } else {
            // On success the labels and saved rows are rebuilt; on failure an error toast is shown
            // and nothing local changes.
            userPlaceClient.addUserPlace(userPlace, new NornetorCallback<UserPlace>() {
                @Override
                public void onSuccess(UserPlace userPlace) {
                    updateUserPlaces();
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    Toasts.error(context, 2131296539);
                }
            });
        }
    }

    /*** UPDATE USER PLACE */
    protected void updateUserPlace(UserPlace userPlace) {
        if (!userPlaceManager.isAvailable()) {
            // Any type other than HOME maps to the work key; callers in this class pass only home
            // or work places here.
            String prefsName = (userPlace.type == UserPlaceType.HOME ? "user_home_address" : "user_work_address");
            Prefs.editObject(context, prefsName, userPlace.toGeoAddress());
        } else {
            userPlaceClient.updateUserPlace(userPlace, new NornetorCallback<UserPlace>() {
                @Override
                public void onSuccess(UserPlace userPlace) {
                    updateUserPlaces();
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    Toasts.error(context, 2131296539);
                }
            });
        }
    }

    /*** ON CLICK ON BACKGROUND */
    public void clickOnBackground() {
        popFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared on every start so that a fragment shown again accepts input.
        isStopping = false;
    }

    @Override
    public void onStop() {
        // Set before super.onStop so that handlers fired during the stop already see it.
        isStopping = true;
        super.onStop();
    }

    /*** Search EditText Text Changed Listener */
    private final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Change and submit take the same path; returning true marks the event as handled.
            currentTextFilter = newText;
            onTextChanged(newText);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            currentTextFilter = query;
            onTextChanged(query);
            return true;
        }
    };

    View.OnClickListener onAddPlaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Adding a place requires a signed-in account; otherwise a dialog is shown.
            if (!accountManager.isUserConnected()) {
                Dialogs.notifyAccountNeeded(context, bus);
            }
            else {
                selectUserPlace(SearchGeoAddressFragment.USER_PLACE_NEW);
            }
        }
    };

    View.OnClickListener onHistoryItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (! isStopping) {
            // Reads the GeoAddress that the refresh methods set as the row's tag.
            GeoAddress geoAddress = (GeoAddress)view.getTag();
            finishWithAddress(geoAddress);
        }
        }
    };

    /*** FINISH *****/
    private void finishWithAddress(GeoAddress geoAddress) {
        Logs.info(this, "geoAddress: " + geoAddress);
        // Set first so that further taps and bus events are ignored while the pop is pending.
        isStopping = true;
        KeyboardUtils.hide(getActivity());

        // Home, work and favorite addresses are not added to the search history.
        if (geoAddress.isHome() || geoAddress.isWork() || geoAddress.isFavorite()) {
            // Do nothing
        }
        else {
            geoAddressSearchHistoryRepository.add(geoAddress);
        }

        // The event type depends on isComingFromMap, so only subscribers to the matching type
        // receive the result.
        if (isComingFromMap) {
            bus.post(new SearchAddressForMapResultEvent(geoAddress));
        }
        else {
            bus.post(new SearchAddressResult(geoAddress));
        }

        // Posted after the result so the result event is on the bus before the pop request.
        bus.post(new PopFragmentEvent());
    }
}
