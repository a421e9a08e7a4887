/*
 * Lets the user pick an address on a map by typing in a places search list, by panning the map, by
 * tapping the center-to-position button or, in bike-station mode, by selecting a station. Every
 * pick goes through onAddressSelected, which stores the address and, when it has no title and
 * needs one, starts an asynchronous reverse geocode whose reply is accepted only while that same
 * address is still current. validate waits for a pending geocode by re-posting itself, then posts
 * the result and a pop event on the bus and sets isValidated, after which the search and selection
 * handlers ignore input. init must run after the views and injected fields are assigned, because
 * it uses both.
 */
package fr.nornetor.views.search;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapZoomLevel;
import fr.nornetor.core.stats.Stat;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.core.views.search.events.SearchAddressOnMapResult;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToPositionView;
import fr.nornetor.views.search.adapters.GooglePlacesSearchAdapter;

import java.util.List;

import javax.inject.Inject;

public class SearchGeoAddressOnMapFragment extends BaseFragment implements Titlable, NornetorMapView.Listener
{
    /**
     * Filtering starts only when the text is longer than this value, so with 3 a query needs at
     * least 4 characters: "abc" shows the results list but runs no filter, while "abcd" does.
     */
    protected static int SEARCH_MIN_CHARS = 3;

    protected ListView lstResults;
    protected ViewGroup layResults;
    protected EditText edtTitle;
    protected TextView txtAddress;
    protected ImageView imgMapMarker;
    protected TextView txtInternetNotAvailable;
    protected ViewGroup layNoResult;
    protected ViewGroup layBottom;
    protected EditText edtSearch;
    protected ImageButton btnClearSearch;
    protected FloatingActionButton btnValidate;
    protected MapCenterToPositionView viewCenterToPosition;
    protected ProgressBar pgbLoader;
    protected ViewGroup layMap;

    /**
     * These fields are filled by the generated inject adapter, which also injects the BaseFragment
     * members.
     */
    @Inject protected NornetorMapView mapView;
    @Inject protected ReverseGeocodingClient reverseGeocodingClient;
    @Inject protected GeoLocationManager locationManager;
    @Inject protected StatsManager statsManager;
    @Inject protected BikeStationRepository bssRepository;
    @Inject protected BikeStationManager bssManager;
    @Inject protected Analytics analytics;

    private GooglePlacesSearchAdapter placesAdapter;

    /**
     * Holds the address currently picked; each selection replaces it, and a reverse geocode reply
     * that matches it replaces it again with the geocoded address.
     */
    protected GeoAddress geoAddress = null;
    /**
     * When true the title field is shown, and validate refuses to finish until that field is
     * non-empty.
     */
    protected boolean needTitle = false;
    /**
     * Switches to bike-station mode: the fixed center marker is hidden, and scroll and zoom
     * refresh the stations instead of picking the map center.
     */
    protected boolean displayBss = false;
    /**
     * True while a reverse geocode for the current address is pending; validate keeps retrying
     * instead of finishing while it is set.
     */
    private boolean isGeocoding = false;
    /**
     * Set by finishWithAddress; once true, the search, focus and selection handlers return without
     * effect, so a second result is not posted.
     */
    private boolean isValidated = false;

    /**
     * Area whose stations were last loaded, larger than the visible area; null means nothing is
     * loaded, so the next refresh reloads.
     */
    protected Bounds currentBssBounds = null;
    /**
     * When true, onScroll clears it and skips picking the map center for that one scroll.
     */
    protected boolean isZooming = false;
    /**
     * A single shared handler, so each new scroll can cancel the center pick still pending from
     * the previous one.
     */
    protected Handler handlerOnScroll = new Handler();

    @Override
    public String getTitle()
    {
        return getString(R.string.lbl_set_address_on_map);
    }

    /**
     * Builds the places adapter and adds the map view to layMap before setupMap, which configures
     * that same map view.
     */
    public void init()
    {
        Logs.debug(this, "needTitle:" + needTitle + ", " + geoAddress);

        analytics.view("ItinerarySearchOnMap");
        btnValidate.setImageResource(R.drawable.ic_action_accept);

        // Adapter
        placesAdapter = new GooglePlacesSearchAdapter(context, bus);
        lstResults.setAdapter(placesAdapter);
        lstResults.setTextFilterEnabled(true);

        // title
        edtTitle.setVisibility(needTitle ? View.VISIBLE : View.GONE);
        // The fixed center marker appears only in address mode; in bike-station mode the point
        // comes from a tapped station.
        imgMapMarker.setVisibility(!displayBss ? View.VISIBLE : View.GONE);

        // map
        layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupMap();
    }

    /**
     * The initial camera uses a valid geoAddress that is not the current location, else the device
     * location, else the zone bounds; the first zoomToArea gives a default view before that choice
     * is made.
     */
    private void setupMap()
    {
        Logs.debug(this, "geoAddress: " + geoAddress);

        mapView.setMapListener(this);
        mapView.setMapMode(Internet.isAvailable(context) ? MapMode.Online : MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();
        mapView.zoomToArea(Zones.getBounds(context));

        if (geoAddress == null)
        {
            Logs.debug(this, "geoAddress == null");

            if (locationManager.getCurrentLocationAsGeoAddress() != null)
            {
                Logs.debug(this, "locationManager has an address");
                mapView.zoomToGeoAddress(locationManager.getCurrentLocationAsGeoAddress());
            }
            else
            {
                Logs.debug(this, "locationManager has no address");
                mapView.zoomToArea(Zones.getBounds(context));
            }
        }
        else
        {
            Logs.debug(this, "geoAddress != null");

            if (!geoAddress.isCurrentLocation() && geoAddress.isValid())
            {
                Logs.debug(this, "geoAddress is ok");
                mapView.zoomToGeoAddress(geoAddress);
            }
            else
            {
                Logs.debug(this, "geoAddress is current location or not valid");

                if (locationManager.getCurrentLocationAsGeoAddress() != null)
                {
                    Logs.debug(this, "locationManager has an address");
                    mapView.zoomToGeoAddress(locationManager.getCurrentLocationAsGeoAddress());
                }
                else
                {
                    Logs.debug(this, "locationManager has no address, zoom to area");
                    mapView.zoomToArea(Zones.getBounds(context));
                }
            }
        }

        // Selects the device location as the address; onAddressSelected ignores it when the
        // location is null.
        viewCenterToPosition.setListener(new MapCenterToPositionView.CenterToPositionListener()
        {
            @Override
            public void onCenterToPosition()
            {
                onAddressSelected(locationManager.getCurrentLocationAsGeoAddress());
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();

        mapView.onResume();
        // Passing null only hides the no-result views, since the handler never reads its event.
        onPlacesAutoCompleteResult(null);
    }

    public void setAddressText(String address)
    {
        if (txtAddress != null)
        {
            txtAddress.setText(address);
        }
    }

    public void clearSearch()
    {
        if (!isValidated)
        {
            edtSearch.setText("");
        }
    }

    /**
     * While the search field has focus, the bottom bar and the validate and center buttons are
     * hidden and the results list is shown; losing focus reverses this and hides the keyboard. The
     * layBottom check skips calls made before the views are assigned.
     */
    public void onFocusChanged(View view, boolean isFocused)
    {
        if (!isValidated && layBottom != null)
        {
            layBottom.setVisibility(isFocused ? View.GONE : View.VISIBLE);
            btnValidate.setVisibility(isFocused ? View.GONE : View.VISIBLE);
            viewCenterToPosition.setVisibility(isFocused ? View.GONE : View.VISIBLE);
            layResults.setVisibility(isFocused ? View.VISIBLE : View.GONE);
            // INVISIBLE while focused keeps the no-result area's layout space, and GONE when
            // unfocused removes it.
            layNoResult.setVisibility(isFocused ? View.INVISIBLE : View.GONE);
            btnClearSearch.setImageResource(isFocused ? R.drawable.ic_action_clear_2 : R.drawable.ic_action_keyboard);

            if (!isFocused)
            {
                KeyboardUtils.forceHide(getActivity());
            }
        }
    }

    public void onTextChanged(CharSequence s)
    {
        if (!isValidated)
        {
            // Non-empty text opens the results list; empty text, or no adapter yet because init
            // has not run, restores the map controls.
            if (placesAdapter != null && !Strings.isNullOrEmpty(s.toString()))
            {
                onFocusChanged(edtSearch, true);

                if (s.length() > SEARCH_MIN_CHARS)
                {
                    placesAdapter.getFilter().filter(s.toString());
                }
            }
            else
            {
                onFocusChanged(edtSearch, false);
            }
        }
    }

    /**
     * The position indexes the adapter's current results; the search UI is closed before the
     * address is resolved, and one search is counted.
     */
    public void onAutoCompleteAddressSelected(int position)
    {
        if (!isValidated)
        {
            AutoCompleteResult location = placesAdapter.getAutoCompleteResult(position);
            onFocusChanged(edtSearch, false);
            KeyboardUtils.forceHide(getActivity());
            getAddress(location);
            statsManager.incrementStat(Stat.ADDRESSES_NB_SEARCHES);
        }
    }

    public void getAddress(AutoCompleteResult location)
    {
        if (!isValidated)
        {
            Logs.debug(this, "Place Id: " + location.getPlaceId());

            // The address is resolved through the adapter; a null result is only logged, and the
            // current address is left unchanged.
            GeoAddress address = placesAdapter.getGeoAddress(location);

            if (address != null)
            {
                mapView.zoomToGeoAddress(address);
                onAddressSelected(address);
            }
            else
            {
                Logs.warn(this, "GeoAddress is null ");
            }
        }
    }

    @Subscribe
    public void onPlacesAutoCompleteNoResult(OnPlacesAutoCompleteNoResultEvent event)
    {
        if (!isValidated)
        {
            layNoResult.setVisibility(View.VISIBLE);
            txtInternetNotAvailable.setVisibility(Internet.isAvailable(context) ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe
    public void onPlacesAutoCompleteResult(OnPlacesAutoCompleteResultEvent event)
    {
        // The null check skips the update when the views are not assigned yet.
        if (!isValidated && layNoResult != null)
        {
            layNoResult.setVisibility(View.GONE);
            txtInternetNotAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * Has three outcomes: a pending geocode makes it retry on a later loop pass, a valid address
     * finishes, and anything else is only logged while the screen stays open. With needTitle, an
     * empty title shows a notice and returns without finishing.
     */
    public void validate()
    {
        if (isGeocoding)
        {
            Logs.debug(this, "isGeocoding, recall later");
            redoDone();
        }
        else if (geoAddress != null && geoAddress.isValid())
        {
            if (needTitle)
            {
                String address = edtTitle.getText().toString();

                if (Strings.isNullOrEmpty(address))
                {
                    Dialogs.notify(context, getString(R.string.msg_must_enter_address));
                    return;
                }

                // The typed title overwrites the address's own title before the address is
                // returned.
                geoAddress.setTitle(address);
            }

            finishWithAddress(geoAddress);
        }
        else
        {
            Logs.debug(this, "geoAddress=" + geoAddress);
        }
    }

    /**
     * Each pass posts validate once more while isGeocoding stays true, so the retries repeat once
     * per message until the geocode callback clears the flag.
     */
    public void redoDone()
    {
        // retry on a later loop pass so the reverse geocoding callback can run first
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                validate();
            }
        });
    }

    private void setGeoAddress(final GeoAddress address)
    {
        geoAddress = address;

        if (geoAddress != null)
        {
            setAddressText(address.getTitle(context));
        }
    }

    private void finishWithAddress(final GeoAddress address)
    {
        // The flag is set before the events are posted, so input or callbacks arriving afterwards
        // are ignored.
        isValidated = true;

        Logs.info(this, "address: " + address);
        KeyboardUtils.hide(getActivity());
        // The result is posted before the pop, so listeners receive the address before the
        // fragment is removed.
        bus.post(new SearchAddressOnMapResult(address));
        bus.post(new PopFragmentEvent());
    }

    /**
     * Common path for every pick: it clears the search text, stores the address and may start a
     * reverse geocode. A null address returns before anything changes.
     */
    public void onAddressSelected(GeoAddress address)
    {
        if (!isValidated)
        {
            Logs.debug(this, "geoAddress: " + address);

            if (address == null)
            {
                return;
            }

            // update view
            if (edtSearch != null)
            {
                edtSearch.setText("");
                onFocusChanged(edtSearch, false);
            }

            setGeoAddress(address);
            // Clearing the flag here keeps a new address that needs no geocode from being held
            // back by an older lookup; that lookup's reply then fails the identity check below.
            isGeocoding = false;

            // reverse geocode
            if (!address.hasTitle() && address.needReverseGeocoding(context))
            {
                // The reply is compared by reference with this captured address. If the user pans
                // to A and then to B before A's reply arrives, geoAddress is B, so A's result or
                // error is dropped and only B's reply is applied.
                final GeoAddress requested = address;
                isGeocoding = true;
                setAddressText(context.getString(R.string.lbl_map_reverse_geocoded));

                reverseGeocodingClient.reverseGeocode(address.getLatitude(), address.getLongitude(), new NornetorCallback<GeoAddress>()
                {
                    @Override
                    public void onSuccess(GeoAddress result)
                    {
                        onReverseGeocoded(result);
                    }

                    @Override
                    public void onFailure(ClientFailure failure)
                    {
                        if (geoAddress == requested)
                        {
                            isGeocoding = false;
                            setAddressText(context.getString(R.string.lbl_map_reverse_geocoding_error));
                        }
                    }

                    public void onReverseGeocoded(GeoAddress result)
                    {
                        if (geoAddress == requested)
                        {
                            isGeocoding = false;
                            // Replaces the picked address with the geocoded one, which also
                            // updates the address text.
                            setGeoAddress(result);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onZoom()
    {
        if (displayBss)
        {
            refreshBss();
        }
    }

    /**
     * In bike-station mode scrolling refreshes the stations; otherwise a set zoom flag consumes
     * one scroll, and any other scroll schedules a center pick.
     */
    @Override
    public void onScroll()
    {
        if (displayBss)
        {
            refreshBss();
        }
        else if (isZooming)
        {
            isZooming = false;
        }
        else
        {
            onScrollEvent();
        }
    }

    /**
     * Debounces the picks: each call cancels the pending runnable and schedules a new one 500 ms
     * later, so scroll events at 0, 200 and 400 ms give one pick at 900 ms at the center where the
     * map rests.
     */
    public void onScrollEvent()
    {
        if (handlerOnScroll != null)
        {
            handlerOnScroll.removeCallbacksAndMessages(null);

            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    onAddressSelected(new GeoAddress(mapView.getCurrentCenter()));
                    statsManager.incrementStat(Stat.ADDRESSES_NB_SEARCHES);
                }

                @Override
                protected void finalize() throws Throwable
                {
                    super.finalize();
                }
            };

            handlerOnScroll.postDelayed(runnable, 500);
        }
    }

    @Override
    public void onSingleTap(GeoPoint location)
    {
    }

    @Override
    public void onLongPress(GeoPoint location)
    {
    }

    /**
     * A station id the repository does not return is ignored.
     */
    @Override
    public void onBikeStationSelected(String bikeStationId)
    {
        BikeStation bss = bssRepository.get(bikeStationId);

        if (bss != null)
        {
            onAddressSelected(bss.toGeoAddress());
        }
    }

    /**
     * Stations are shown only when the map overlaps the network bounds and the zoom is closer than
     * MEDIUM; at VERY_FAR, FAR or MEDIUM they are cleared. With displayBss off and stations
     * loaded, the stations are cleared.
     */
    public void refreshBss()
    {
        if (displayBss)
        {
            Logs.method(this);

            if (bssManager.getBounds().intersects(mapView.getCurrentBounds()))
            {
                if (mapView.getCurrentZoom() == MapZoomLevel.VERY_FAR || mapView.getCurrentZoom() == MapZoomLevel.FAR || mapView.getCurrentZoom() == MapZoomLevel.MEDIUM)
                {
                    clearBss();
                }
                else
                {
                    boolean isFirstCall = currentBssBounds == null;
                    // A reload happens on the first call or when the visible area leaves the area
                    // loaded before, so small pans inside it query nothing.
                    boolean isContainedInPreviousBounds = !isFirstCall && currentBssBounds.contains(mapView.getCurrentBounds());

                    if (isFirstCall || !isContainedInPreviousBounds)
                    {
                        // The stored area is widened beyond the visible one, which lets later pans
                        // stay inside it without a reload.
                        currentBssBounds = mapView.getCurrentBounds().expandToDisplay();
                        displayBssInBounds(currentBssBounds);
                    }
                }
            }
        }
        else if (currentBssBounds != null)
        {
            clearBss();
        }
    }

    /**
     * Resetting the bounds makes the next refresh load stations again.
     */
    public void clearBss()
    {
        currentBssBounds = null;
        mapView.clearBicycleSharingSystem();
    }

    public void displayBssInBounds(Bounds bounds)
    {
        displayBss(bssRepository.inBounds(bounds));
    }

    public void displayBss(List<BikeStation> stations)
    {
        Logs.info(this, "stations: " + stations.size());

        mapView.showBicycleSharingSystem(stations);
    }
}
