/*
 * Shows bike stations in three ways: stations near the user, the user's favourite stations, and a
 * text search. init rebuilds the near and favourite lists from the repositories and shows
 * placeholder views when location is missing, outside the zone, or a list is empty. Search text
 * from the action bar goes through reload: an empty filter returns to init, and any other text
 * starts BikeStationAsyncLoader, which builds the search adapter and filters it on the main
 * thread. Choosing a station sets isStopping, so later reloads do nothing, and posts bus events
 * that switch to the root fragment and select that station.
 */
package fr.nornetor.views.bikestations;

import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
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

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.events.OnBikeStationFavoriteUpdatedEvent;
import fr.nornetor.core.bikestations.events.OnBikeStationSelectedInListEvent;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.bikestations.adapters.BikeStationListAdapter;
import fr.nornetor.views.bikestations.comparators.BikeStationDistanceComparator;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BikeStationsListFragment extends BaseFragment implements Titlable {

    @Inject
    protected BikeStationClient bikeStationClient;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected BikeStationRepository bssRepository;

    @Inject
    protected UserBikeStationRepository userBikeStationRepository;

    @Inject
    protected BikeStationManager bssManager;

    @Inject
    protected Analytics analytics;

    @Override
    public String getTitle() {
        // The title comes from a string resource, and getString needs the fragment to be attached
        // to resolve it.
        return getString(2131296889);
    }


    // Views :

    protected ViewGroup layContent;

    protected ListView lstSearch;

    protected LinearLayout lstNear;

    protected LinearLayout lstFavorites;

    protected View viewNoFavorites;

    protected View viewNoGps;

    protected View viewNoNear;

    protected TextView txtNear;

    protected ProgressBar pgbWaiter;

    // Adapters :

    protected BikeStationListAdapter lstSearchAdapter;
    protected BikeStationListAdapter lstNearAdapter;
    protected BikeStationListAdapter lstFavoritesAdapter;


    // Fields :

    protected String textFilter = "";

    /**
     * Once true, reload ignores every call; it is set on station selection and in onDestroy.
     */
    protected boolean isStopping = false;

    /**
     * Guards init's one-time retry so that a failing retry cannot recurse again.
     */
    private boolean isRetryingInit = false;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu, including ones inflated before this
        // call, so the menu ends up with one copy of this resource.
        menu.clear();
        inflater.inflate(2131820557, menu);

        final MenuItem searchItem = menu.findItem(2131755805);
        final android.support.v7.widget.SearchView searchView = (android.support.v7.widget.SearchView) MenuItemCompat.getActionView(searchItem);

        if (searchView != null) {
            searchView.setOnQueryTextListener(queryTextListener);


            // The search field's text and hint are set to white.
            SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.design.R.id.search_src_text);
            textView.setHintTextColor(Color.WHITE);
            textView.setTextColor(Color.WHITE);


            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getTitle());
                    // Collapsing clears the filter, and the reload that follows sees an empty
                    // filter and returns to the near and favourite lists.
                    textFilter = "";
                    reload();
                    return true;
                }
            });


        }
    }

    /**
     * Both typing and submitting store the text and reload, so each keystroke starts a new search
     * or, on empty text, a rebuild.
     */
    private final SearchView.OnQueryTextListener queryTextListener =
            new SearchView.OnQueryTextListener() {


                @Override
                public boolean onQueryTextChange(String newText) {

                    textFilter = newText;
                    reload();
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {

                    textFilter = query;
                    reload();
                    return true;
                }
            };

    /**
     * Rebuilds both lists from scratch and can be called repeatedly, from view creation, bus
     * events, reload and the availability callback. Placeholder visibility is reset first so that
     * the views left by an earlier call do not survive.
     */
    public void init() {

        try {

            analytics.view("BssMain");

            boolean gpsEnabledAndLocationAvailable = geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation();
            // hasCorrectLocation needs a location inside the zone bounds. Because of the
            // short-circuit, the current location is only read when one is available.
            boolean hasCorrectLocation = gpsEnabledAndLocationAvailable && Zones.getBounds(context).contains(geoLocationManager.getCurrentLocationAsGeoPoint());

            txtNear.setVisibility(View.VISIBLE);

            viewNoGps.setVisibility(View.GONE);
            viewNoNear.setVisibility(View.GONE);
            viewNoFavorites.setVisibility(View.GONE);

            // No location shows the no-GPS view. A location outside the zone hides the near
            // section and its heading but shows no placeholder.
            if (!gpsEnabledAndLocationAvailable || !hasCorrectLocation) {

                if (!gpsEnabledAndLocationAvailable) {

                    Logs.debug(this, "No location");

                    // Show the No GPS/Location view
                    viewNoGps.setVisibility(View.VISIBLE);
                    lstNear.setVisibility(View.GONE);

                } else {

                    // The user has a GPS location outside the supported zone

                    // Hide the "Bike Stations near" list and text view
                    lstNear.setVisibility(View.GONE);
                    txtNear.setVisibility(View.GONE);

                }

            } else {

                final List<BikeStation> stations = getNearStations();

                if (lstNear == null || stations.size() <= 0) {

                    // Show the No Near view
                    viewNoNear.setVisibility(View.VISIBLE);
                    if (lstNear != null) {
                        lstNear.removeAllViews();
                        lstNear.setVisibility(View.GONE);
                    }

                } else {

                    // Empty list :
                    lstNear.removeAllViews();

                    lstNearAdapter = new BikeStationListAdapter(getActivity(), stations);

                    // At most three near rows are added. Each row's exception is caught on its
                    // own, so one failing position neither stops the remaining rows nor sends init
                    // into its retry path.
                    for (int i = 0; i < 3; i++) {

                        try {
                            View view = lstNearAdapter.getView(i, null, lstNear);
                            lstNear.addView(view);
                        } catch (Exception e) {
                            ExceptionsHandler.handle(e);
                        }
                    }


                    lstNear.setVisibility(View.VISIBLE);

                }

            }

            final List<BikeStation> favorites = getFavoriteStations();

            if (favorites.size() <= 0) {

                // Show the No Favorites view
                viewNoFavorites.setVisibility(View.VISIBLE);
                lstFavorites.setVisibility(View.GONE);

            } else {

                // Empty list :
                lstFavorites.removeAllViews();

                lstFavoritesAdapter = new BikeStationListAdapter(getActivity(), favorites);

                // Every favourite gets a row, and a position whose view is null is skipped.
                for (int i = 0; i < lstFavoritesAdapter.getCount(); i++) {

                    View view = lstFavoritesAdapter.getView(i, null, lstFavorites);

                    if (view != null) {

                        lstFavorites.addView(view);

                    }
                }

                lstFavorites.setVisibility(View.VISIBLE);

            }

            layContent.setVisibility(View.VISIBLE);
            pgbWaiter.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            if (!isRetryingInit) {
                isRetryingInit = true;
                try {
                    init();
                } finally {
                    isRetryingInit = false;
                }
            }
        }

    }

    /**
     * Returns an empty list when GPS is off or there is no location. Otherwise it returns the
     * repository's stations within a 500 bound around the user, sorted by distance from the
     * current location.
     */
    public List<BikeStation> getNearStations() {

        List<BikeStation> stations = new ArrayList<BikeStation>();

        if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation()) {

            Bounds bounds = Bounds.fromGeoPoint(geoLocationManager.getCurrentLocationAsGeoPoint(), 500);

            stations = bssRepository.inBounds(bounds);

            Collections.sort(stations, new BikeStationDistanceComparator(geoLocationManager.getCurrentLocationAsGeoPoint()));

        }

        return stations;
    }

    public List<BikeStation> getFavoriteStations() {

        List<BikeStation> stations = new ArrayList<BikeStation>();

        List<UserBikeStation> userBikeStations = userBikeStationRepository.all();
        for (UserBikeStation userBikeStation : userBikeStations) {

            // Favourite ids are looked up by their string form. Ids with no matching station are
            // dropped, so the result can be shorter than the favourites list.
            BikeStation station = bssRepository.get("" + userBikeStation.idBikeStation);

            if (station != null) {

                stations.add(station);

            }
        }

        // Favourites are sorted by distance only when a location exists; otherwise they keep the
        // repository's order.
        if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation()) {
            Collections.sort(stations, new BikeStationDistanceComparator(geoLocationManager.getCurrentLocationAsGeoPoint()));
        }

        return stations;
    }

    @Subscribe
    public void onFavoritesUpdated(OnBikeStationFavoriteUpdatedEvent event) {
        init();
    }


    /**
     * Shows the progress bar in place of the content, then requests availabilities for the near
     * stations and the favourites together. Success and failure both end in init, which swaps the
     * content and progress bar back.
     */
    public void refreshAvailabilities() {

        layContent.setVisibility(View.GONE);
        pgbWaiter.setVisibility(View.VISIBLE);


        List<BikeStation> bikeStations = getNearStations();
        bikeStations.addAll(getFavoriteStations());

        bikeStationClient.getAvailabilities(bikeStations, new NornetorCallback<List<BikeStationAvailability>>() {

            @Override
            public void onSuccess(List<BikeStationAvailability> data) {

                onAvailabilitiesReceived(data);

            }

            @Override
            public void onFailure(ClientFailure failure) {

                init();

            }

            public void onAvailabilitiesReceived(List<BikeStationAvailability> list) {

                init();

            }
        });


    }

    /**
     * Looks up the item at the clicked position in the search adapter, so the position must match
     * that adapter's current, possibly filtered, contents.
     */
    public void onSearchedStationSelected(int position) {
        onStationSelected(lstSearchAdapter.getItem(position));
    }

    @Subscribe
    public void onStationSelected(OnBikeStationSelectedInListEvent event) {
        onStationSelected(event.station);
    }

    public void onStationSelected(BikeStation selectedStation) {

        // The station is fetched again from the repository by id, and that instance is the one
        // sent in the selection event.
        BikeStation station = bssRepository.get("" + selectedStation.id);

        // Setting isStopping before the keyboard closes and the fragment switches keeps any reload
        // triggered by that switch from rebuilding this screen.
        isStopping = true;

        KeyboardUtils.forceHide(getActivity());

        // The root-fragment event is posted before the selection event, so the selection is
        // handled once the root screen has been requested.
        bus.post(new ShowRootFragmentEvent());
        bus.post(new OnBikeStationSelectedEvent(station));


    }

    /**
     * Does nothing once stopping. An empty or null filter shows the main content and rebuilds it;
     * any other text runs a background search.
     */
    public void reload() {

        if (!isStopping) {

            if (Strings.isNullOrEmpty(textFilter)) {
                layContent.setVisibility(View.VISIBLE);
                lstSearch.setVisibility(View.GONE);
                init();
            } else {

                BikeStationAsyncLoader task = new BikeStationAsyncLoader();
                task.execute(textFilter);

            }

        }

    }

    @Override
    public void onDestroy() {

        isStopping = true;

        super.onDestroy();
    }

    // Tasks :

    class BikeStationAsyncLoader extends AsyncTask<String, Void, Boolean> {

        /**
         * Each search needs a new task instance, since an AsyncTask can be executed only once.
         */
        private BikeStationAsyncLoader() {
        }

        @Override
        protected void onPreExecute() {

            // Before the background step, both the search list and the main content are hidden
            // behind the progress bar.
            lstSearch.setVisibility(View.GONE);
            layContent.setVisibility(View.GONE);
            pgbWaiter.setVisibility(View.VISIBLE);

        }

        @Override
        protected Boolean doInBackground(String... textFilters) {

            return loadSearchAdapter(textFilters);
        }

        @Override
        protected void onProgressUpdate(Void... updates) {

            updateSearchProgress(updates);

        }

        @Override
        protected void onPostExecute(Boolean result) {

            showSearchResults(result);
        }


        /**
         * Runs on the background thread and touches no views. It creates the search adapter only
         * once and reuses it on later searches. It returns false only if creating the adapter
         * throws.
         */
        protected Boolean loadSearchAdapter(String... parms) {

            Boolean done = false;

            try {

                if (lstSearchAdapter == null) {

                    lstSearchAdapter = new BikeStationListAdapter(getActivity());

                }


                done = true;

            } catch (Exception e) {

                Logs.error(this, "Error : " + e.getMessage());

                e.printStackTrace();
            }

            return done;
        }

        protected void updateSearchProgress(Void... progress) {

        }

        /**
         * Runs on the main thread. The filter is stored back lower-cased before it is applied, so
         * textFilter holds the lower-cased text afterwards. A failed load shows an alert instead,
         * and the progress bar is hidden and the search list shown in both cases.
         */
        protected void showSearchResults(Boolean result) {

            if (result) {

                boolean hasTextFilter = !Strings.isNullOrEmpty(textFilter);

                if (hasTextFilter) {

                    textFilter = textFilter.toLowerCase();

                    lstSearchAdapter.getFilter().filter(textFilter);

                }

                lstSearch.setAdapter(lstSearchAdapter);

            } else {

                alert(2131296394);

            }

            pgbWaiter.setVisibility(View.GONE);
            lstSearch.setVisibility(View.VISIBLE);
        }


    }


}
