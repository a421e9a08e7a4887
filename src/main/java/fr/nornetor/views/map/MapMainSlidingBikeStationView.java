/*
 * Shows a bike-sharing station in the map's sliding panel: its name, address, provider, bonus
 * flag, free bikes and free slots as a two-slice pie chart, last update time and favorite state,
 * with actions for routes, refresh and favorites. setStation stores the station and calls init.
 * init draws the values already held through loadAvailabilities and, when online, asks
 * BikeStationClient for fresh ones. A bus event carrying the same station id replaces the station
 * and redraws. Other actions post fragment or itinerary events on the bus, or call web clients
 * whose callbacks update the favorite icon and dismiss loader dialogs. Several methods read
 * station without a null check, so setStation must be called first.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilitySuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.bikestations.BikeStationsListFragment_;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.ShowItinerariesEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MapMainSlidingBikeStationView
        extends BaseLinearLayout {

    /**
     * loadAvailabilities and the display methods dereference these view fields without null
     * checks, so they must be bound before a station is set.
     */
    protected ViewGroup layAddress;

    protected TextView txtName;

    protected TextView txtAddress;

    protected TextView txtCapacity;

    protected TextView txtFreeSlots;

    protected TextView txtFreeBikes;

    protected TextView txtProvider;

    protected PieChart viewVlsChart;

    protected ImageView imgFavorite;

    protected ImageView imgRefresh;

    protected ImageView imgBonus;

    protected TextView txtAvailabilitiesLastRefresh;

    /**
     * The injected fields are null until member injection has run, and init uses analytics, so
     * injection must come before setStation.
     */
    @Inject
    protected ItineraryCalculatorClient itineraryCalculatorClient;

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected BikeStationManager bssManager;

    @Inject
    protected BikeStationRepository bssRepository;

    @Inject
    protected UserBikeStationRepository userBikeStationRepository;

    @Inject
    protected UserBikeStationClient userBikeStationClient;

    @Inject
    protected BikeStationProviderRepository bssProviderRepository;

    @Inject
    protected BikeStationClient bikeStationClient;

    @Inject
    protected Analytics analytics;

    /**
     * Station currently shown. setStation replaces it, and so do availability events for the same
     * id; it is null until the first setStation.
     */
    private BikeStation station;

    /**
     * Dialog from the latest displayLoader call, kept so that hideLoader can close it from the
     * itinerary callback.
     */
    private Dialog loader;

    /**
     * Rotation applied to the refresh icon by refresh; nothing in this class assigns it.
     */
    protected Animation animRotation;

    public MapMainSlidingBikeStationView(Context context) {
        super(context);
    }

    public MapMainSlidingBikeStationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingBikeStationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing without a station. Otherwise it first renders the values the station already
     * holds, so the panel is filled even offline, and only then requests fresh availabilities.
     */
    public void init() {
        if(station != null) {
            analytics.view("BssSlideUp");

            displayLoading();

            loadAvailabilities();

            if(Internet.isAvailable(context)) {
                // No callback is passed; this view updates from
                // GetBikeStationAvailabilitySuccessEvent in onAvailabilitiesUpdated.
                bikeStationClient.getAvailability(station, null);
            }
        }
    }

    public void loadAvailabilities() {
        // The chart is reconfigured on every call as a fixed, untouchable ring with a white hole
        // and no description, labels, values or legend, so only the two slices from
        // generatePieData show.
        viewVlsChart.setDescription("");
        viewVlsChart.setHighlightEnabled(false);
        viewVlsChart.setRotationEnabled(false);
        viewVlsChart.setTransparentCircleRadius(0);
        viewVlsChart.setDrawHoleEnabled(true);
        viewVlsChart.setHoleColor(Color.WHITE);
        viewVlsChart.setUsePercentValues(false);
        viewVlsChart.setDrawSliceText(false);
        viewVlsChart.setTouchEnabled(false);
        // Live counts are shown when online, or when offline while the manager's data is not
        // dirty. The panel falls back to total capacity only when offline with dirty data.
        // Example: an open, online station with 3 bikes and 7 places shows 7 free slots, 3 free
        // bikes and a chart of 3 against 7.
        if (Internet.isAvailable(context) || !bssManager.isDirty()) {
            if (station.status == BikeStation.Status.CLOSED) {
                txtCapacity.setVisibility(View.VISIBLE);
                txtFreeSlots.setVisibility(View.GONE);
                txtFreeBikes.setVisibility(View.GONE);
                // A closed station shows its capacity, the sum of bikes and places, and a chart
                // whose first slice is zero, so the ring is entirely the gray slice.
                viewVlsChart.setData(generatePieData(0, station.availableBikes + station.availablePlaces));
                txtCapacity.setText(getResources().getString(R.string.bss_capacity) + " : " + (station.availablePlaces + station.availableBikes));
            } else {
                txtCapacity.setVisibility(View.GONE);
                txtFreeSlots.setVisibility(View.VISIBLE);
                txtFreeBikes.setVisibility(View.VISIBLE);
                viewVlsChart.setData(generatePieData(station.availableBikes, station.availablePlaces));
                // The plural strings are used only above one, so both 0 and 1 take the singular
                // form.
                txtFreeSlots.setText(station.availablePlaces + " " + getResources().getString(station.availablePlaces > 1 ? R.string.free_slots : R.string.free_slot));
                txtFreeBikes.setText(station.availableBikes + " " + getResources().getString(station.availableBikes > 1 ? R.string.free_bikes : R.string.free_bike));
            }
        } else {
            txtCapacity.setVisibility(View.VISIBLE);
            txtFreeSlots.setVisibility(View.GONE);
            txtFreeBikes.setVisibility(View.GONE);
            viewVlsChart.setData(generatePieData(0, station.availableBikes + station.availablePlaces));
            txtCapacity.setText(getResources().getString(R.string.bss_capacity) + " : " + (station.availablePlaces + station.availableBikes));
        }
        viewVlsChart.getLegend().setEnabled(false);
        viewVlsChart.invalidate();

        // Fewer than 5 bikes turns the bike count red, for example 4 is red and 5 is primary; the
        // color is set even when the text is hidden.
        if(station.availableBikes < 5) {
            txtFreeBikes.setTextColor(getResources().getColor(R.color.app_red));
        }
        else {
            txtFreeBikes.setTextColor(getResources().getColor(R.color.app_primary));
        }

        txtName.setText(station.label);

        txtAddress.setText(Strings.isNullOrEmpty(station.address) ? context.getString(R.string.bss_no_address) : station.address);

        imgBonus.setVisibility(station.isBonus ? View.VISIBLE : View.GONE);

        // If no provider matches providerId, txtProvider keeps the text it already had.
        BikeStationProvider bikeStationProvider = bssProviderRepository.getById(station.providerId);
        if(bikeStationProvider != null) {
            txtProvider.setText(context.getString(R.string.available_in) + " " + bikeStationProvider.bssName + " " + (station.isBonus ? context.getString(R.string.bss_bonus) : ""));
        }

        String lastUpdate = context.getString(R.string.bss_last_update);
        if(station.updated != null) {
            txtAvailabilitiesLastRefresh.setVisibility(View.VISIBLE);
            // The [UPDATED] marker in the bss_last_update string is replaced by the time elapsed
            // since station.updated, after a dash separator.
            String lastUpdatetime = "  -  " + lastUpdate.replace("[UPDATED]", DateTimes.toTimeSinceNow(station.updated));
            txtAvailabilitiesLastRefresh.setText(lastUpdatetime);
        }
        else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // the time is missing.
            txtAvailabilitiesLastRefresh.setVisibility(View.INVISIBLE);
        }

        updateFavoriteDisplay();

    }

    public void displayLoading() {
        txtCapacity.setText(R.string.bss_availabilities_loading);
    }

    /**
     * Events for other stations are ignored by comparing ids, which requires station.id to be
     * non-null. A match replaces the whole station with the event's copy and redraws.
     */
    @Subscribe
    public void onAvailabilitiesUpdated(GetBikeStationAvailabilitySuccessEvent event) {
        if(station != null && station.id.equals(event.station.id)) {
            this.station = event.station;
            loadAvailabilities();
        }
    }

    public void showBonus() {
        Dialogs.notify(context, context.getString(R.string.available_in) + " " + context.getString(R.string.bss_bonus));
    }

    /**
     * Opens the itinerary screen with this station as the departure, carrying the station id along
     * with its label and coordinates.
     */
    public void itineraryFromHere() {
        analytics.click("BssSlideUpItineraryFromHere");

        GeoAddress addressDeparture = new GeoAddress(station.label, station.location.getLatitude(), station.location.getLongitude());
        addressDeparture.setIdBikeStation(station.id);
        bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().departure(addressDeparture).build()));
    }

    /**
     * Offline, only the notice is shown. Online, the refresh icon spins and a new availability
     * request goes out with no callback, as in init.
     */
    public void refresh() {

        if(!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        }
        else {

            imgRefresh.startAnimation(animRotation);

            if(Internet.isAvailable(context)) {
                bikeStationClient.getAvailability(station, null);
            }
        }
    }

    public void listStations() {
        analytics.click("BssSlideUpStationsList");

        bus.post(new ShowRootPlusFragmentEvent(BikeStationsListFragment_.builder().build()));
    }

    /**
     * Lets callers without an event reuse the bus handler; the handler never reads its argument.
     */
    public void goToStation() {
        goToStation(null);
    }

    /**
     * Needs both a station and a current location; without a location it only warns. The request
     * asks for a route from the current position to the station, with the allowed transport modes
     * and the BSS bike type.
     */
    @Subscribe
    public void goToStation(OnFabBssClickedEvent event) {
        analytics.click("BssSlideUpItinerary");

        if (station != null) {

            GeoAddress departure = geoLocationManager.getCurrentLocationAsGeoAddress();

            if(departure == null) {
                Toasts.warn(context, R.string.bss_travel_not_avaliable);
            }
            else {

                // Display loader
                displayLoader();

                ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                        .transportModes(ItineraryTransportMode.getAllowedTransportModes(context))
                        .bikeType(ItineraryBikeType.BSS)
                        .geoAddresses(Arrays.asList(departure, station.toGeoAddress()));

                // Both result paths close the loader. Success posts ShowItinerariesEvent and then
                // hides it; failure logs, shows an error toast and hides it.
                itineraryCalculatorClient.calculateItinerary(builder.build(), new NornetorCallback<List<Itinerary>>() {

                    /**
                     * Show found itineraries
                     */
                    @Override
                    public void onSuccess(List<Itinerary> itineraries) {
                        showItineraries(itineraries);
                    }

                    /**
                     * Display error
                     */
                    @Override
                    public void onFailure(ClientFailure failure) {

                        Logs.warn(this, "" + failure);

                        Toasts.error(context, R.string.itinerary_error_calculate);

                        // Hide loader
                        hideLoader();
                    }

                    public void showItineraries(List<Itinerary> itineraries) {
                        bus.post(new ShowItinerariesEvent(itineraries));

                        // Hide loader
                        hideLoader();
                    }
                });
            }
        }
    }

    /**
     * Checks run in order: internet first, then a signed-in account, then the favorite is toggled
     * against the repository's current state, removed if present and added otherwise.
     */
    public void updateFavorite() {
        analytics.click("BssSlideUpFavorite");

        if(!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        }
        else if(!accountManager.isUserConnected()) {
            Dialogs.notifyAccountNeeded(context, bus);
        }
        else {

            // Display loader
            final Dialog loaderDialog = Dialogs.loader(context);

            if (userBikeStationRepository.isFavorite(station.id)) {
                userBikeStationClient.removeUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>() {
                    @Override
                    public void onSuccess(UserBikeStation userBikeStation) {
                        onFavoriteUpdated(userBikeStation);
                    }

                    public void onFavoriteUpdated(UserBikeStation userBikeStation) {

                        // Display favorite
                        updateFavoriteDisplay();

                        // Hide loader
                        loaderDialog.dismiss();
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        Toasts.error(context, R.string.bss_favorite_error);

                        // Hide loader
                        loaderDialog.dismiss();
                    }
                });
            }
            else {
                userBikeStationClient.addUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>() {
                    @Override
                    public void onSuccess(UserBikeStation userBikeStation) {
                        onFavoriteUpdated(userBikeStation);
                    }

                    public void onFavoriteUpdated(UserBikeStation userBikeStation) {

                        // Display favorite
                        updateFavoriteDisplay();

                        // Hide loader
                        loaderDialog.dismiss();
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        Toasts.error(context, R.string.bss_favorite_error);

                        // Hide loader
                        loaderDialog.dismiss();
                    }
                });
            }

            // Refreshes the icon at once from the repository; each callback refreshes it again
            // once the server answers.
            updateFavoriteDisplay();
        }
    }

    /**
     * Picks the icon only from the repository, so it reflects whatever the repository holds at
     * call time.
     */
    public void updateFavoriteDisplay() {
        if (userBikeStationRepository.isFavorite(station.id)) {
            imgFavorite.setImageResource(R.drawable.ic_fav);
        }
        else {
            imgFavorite.setImageResource(R.drawable.ic_non_fav);
        }
    }

    public void displayLoader() {
        loader = Dialogs.loader(context);
    }

    /**
     * The isShowing check leaves alone a loader that is already closed or was never created.
     */
    public void hideLoader() {
        if(loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Builds two slices: entry 0 holds free, entry 1 holds used, both with empty labels; callers
     * pass bikes as free and places as used. The first slice is red when free is at most 25% of
     * the total, otherwise the primary color; the second is always gray. Example: free 2 and used
     * 8 give 20%, so red. Free 0 and used 0 give 0/0, which is NaN, so the test fails and the
     * primary color is used.
     */
    protected PieData generatePieData(int free, int used) {

        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        xVals.add("");
        xVals.add("");

        entries.add(new Entry(free, 0));
        entries.add(new Entry(used, 1));

        ArrayList<Integer> colors = new ArrayList<>();

        float pourcent = ((float) free / ((float) free + (float) used)) * 100;
        if(pourcent <= 25) {
            colors.add(getResources().getColor(R.color.app_red));
        }
        else {
            colors.add(getResources().getColor(R.color.app_primary));
        }
        colors.add(getResources().getColor(R.color.app_gray_94));

        PieDataSet firstSet = new PieDataSet(entries, "");
        firstSet.setColors(colors);
        firstSet.setSliceSpace(2f);
        firstSet.setDrawValues(false);

        PieData data = new PieData(xVals, firstSet);
        return data;
    }

    /**
     * Every call redraws and re-requests availabilities through init; passing null only clears the
     * field, and the panel keeps its old content.
     */
    public void setStation(BikeStation station) {
        this.station = station;

        init();
    }
}
