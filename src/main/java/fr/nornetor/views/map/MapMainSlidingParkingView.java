package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.ShowItinerariesEvent;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * View displaying a bike parking.<br/>
 * User can :
 * <ul>
 * <li>Calculate an itinerary from here.</li>
 * <li>Share the parking.</li>
 * <li>Calculate an itinerary to the parking.</li>
 * </ul>
 * 
 * 
 */
public class MapMainSlidingParkingView
    extends BaseLinearLayout
{

    /** Bike parking. */
    private BikeParking bikeParking;

    /** Address. */
    protected TextView txtAddress;

    /** Capacity. */
    protected TextView txtCapacity;

    /** Loader textview. */
    protected TextView txtLoader;

    /** View actions. */
    protected ViewGroup layActions;

    /** Bike parking address. */
    private GeoAddress geoAddress;

    /** Reverse geocoding client. */
    @Inject
    protected ReverseGeocodingClient reverseGeocodingClient;

    /** Itinerary calculator client. */
    @Inject
    protected ItineraryCalculatorClient itineraryCalculatorClient;

    /** LoaderDialog dialog. */
    private Dialog loaderDialog;

    /** Geolocation manager. */
    @Inject
    protected GeoLocationManager geoLocationManager;

    /** Account manager. */
    @Inject
    protected AccountManager accountManager;

    /** Analytics. */
    @Inject
    protected Analytics analytics;

    /**
     * Constructor.
     * 
     * @param context
     *            the context.
     */
    public MapMainSlidingParkingView(Context context) {
        super(context);
    }

    /**
     * Constructor.
     * 
     * @param context
     *            the context.
     * @param attrs
     *            the attributes.
     */
    public MapMainSlidingParkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     * 
     * @param context
     *            the context.
     * @param attrs
     *            the attributes.
     * @param defStyle
     *            the default style.
     */
    public MapMainSlidingParkingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Method called after the views are bound and when the parking changes.<br/>
     * <ul>
     * <li>Track analytics.</li>
     * <li>Display the capacity.</li>
     * <li>Display the address, reverse-geocoding it if needed.</li>
     * </ul>
     */
    public void init() {
        Logs.debug(this, "init");
        // Does nothing until setParking has stored a parking, so the init call made after view
        // binding has no effect on its own.
        if (this.bikeParking != null) {
            // analytics
            analytics.view("ParkingSlideUp");

            // Capacity
            this.txtCapacity.setVisibility(bikeParking.capacity == 0 ? View.GONE : View.VISIBLE);
            // For example, capacity 12 gives "<capacite> : 12 <emplacements>".
            this.txtCapacity.setText(this.context.getString(R.string.capacite) + " : " + bikeParking.capacity + " "
                + this.context.getString(R.string.emplacements));

            // Address
            this.txtAddress.setText(this.geoAddress.getAddress());
            // Reverse geocoding is attempted only when the address asks for it and a connection is
            // available. Offline, a fixed message is shown instead.
            if (this.geoAddress.needReverseGeocoding(this.context)) {
                if (Internet.isAvailable(this.context)) {
                    Logs.debug(this, "address: " + this.geoAddress);
                    // The loading state blanks the capacity text; the next init call after a
                    // successful response fills it again.
                    this.displayLoading();
                    // On success the callback stores the new address and calls init again. That
                    // logs the analytics view again and starts another request if the new address
                    // still needs reverse geocoding.
                    this.reverseGeocode();
                }
                else {
                    this.txtAddress.setText(R.string.adresse_inconnue_sans_internet);
                }
            }
        }
    }

  

    /** Calculate the bike parking address through a geocoding client. */
    public void reverseGeocode() {

        Logs.debug(this, "reverseGeocode");
        final BikeParking requestedParking = bikeParking;

        // Requires a parking to be set; its location supplies the coordinates.
        this.reverseGeocodingClient.reverseGeocode(bikeParking.location.getLatitude(),
            bikeParking.location.getLongitude(), new NornetorCallback() {


                /** {@inheritDoc} */
                @Override
                public void onSuccess(Object object) {
                    // Inside the callback, this refers to the callback, so handleGeoAddress below
                    // is the callback's own method.
                    this.handleGeoAddress((GeoAddress) object);
                }

                /**
                 * Method called if the request to the reverse-geocoding client has failed.
                 * 
                 * @param clientFailure
                 *            the failure.
                 */
                @Override
                public void onFailure(ClientFailure clientFailure) {
                    Logs.debug(this, "failure: " + clientFailure);
                    // Shows the capacity without its unit suffix and clears the address.
                    MapMainSlidingParkingView.this.displayUnknownAddress();
                }

                /**
                 * Handle the address response from the reverse-geocoding client.
                 * 
                 * @param geoAddress
                 *            the address.
                 */
                public void handleGeoAddress(GeoAddress geoAddress) {
                    Logs.debug(this, "geoAddress: " + geoAddress);
                    if (MapMainSlidingParkingView.this.bikeParking != requestedParking) {
                        return;
                    }
                    MapMainSlidingParkingView.this.geoAddress = geoAddress;
                    MapMainSlidingParkingView.this.init();
                }
            });

    }

    /** Open the itinerary screen with the parking as departure. */
    public void itineraryFromHere() {
        // The click is recorded before the connectivity check, so it is counted even when offline.
        this.analytics.click("AddressSlideUpItineraryFromHere");
        if (!Internet.isAvailable(this.context)) {
            Dialogs.notifyInternetNeeded(this.context);
        }
        else {
            // The parking becomes the departure, labelled with the "here" string.
            GeoAddress destination = new GeoAddress(this.context.getString(R.string.here), this.bikeParking.location);
            this.bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().departure(destination).build()));
        }
    }

    /** Event triggered when the parking must be shared. */
    public void share() {
        this.analytics.click("AddressSlideUpShare");
        if (!Internet.isAvailable(this.context)) {
            Dialogs.notifyInternetNeeded(this.context);
        }
        else {
            // Shares whatever address is currently held, which may still be the unresolved one.
            IncentiveUtils.launchShareParking(this.context, this.bikeParking, this.geoAddress.getAddress());

        }
    }

    /** Calculate an itinerary from the current location to the parking. */
    public void goToParking() {
        // A null event marks a call that did not come from the bus.
        this.goToParking(null);
    }

    /**
     * Event handler called when the FabParking item is clicked.
     * 
     * @param event
     *            <code>null</code> if this method is called from anywhere else.
     */
    @Subscribe
    public void goToParking(OnFabParkingClickedEvent event) {
        // Also reached from the bus when the floating button is clicked, so a parking must already
        // have been set through setParking.
        this.analytics.click("AddressSlideUpItinerary");
        if (!Internet.isAvailable(this.context)) {
            Dialogs.notifyInternetNeeded(this.context);
        }
        else {
            // Null when no current location is known; that case only shows a warning toast and
            // sends no request.
            GeoAddress departure = this.geoLocationManager.getCurrentLocationAsGeoAddress();
            if (departure != null) {

                // The loader is dismissed by hideLoader on both success and failure.
                this.displayLoader();
                this.txtAddress.setText(R.string.calcul_itineraire);

                // Create a new address from the parking.
                GeoAddress destination = new GeoAddress(this.context.getString(R.string.here), this.bikeParking.location);
                if (this.geoAddress.hasAddress()) {
                    destination.setAddress(this.geoAddress.getAddress());
                }

                // Create the itinerary request.
                ItineraryRequest.Builder itineraryRequestBuilder = new ItineraryRequest.Builder()
                    .geoAddresses(Arrays.asList(departure, destination))
                    .transportModes(ItineraryTransportMode.getAllowedTransportModes(this.context));

                // If user is connected, add the bike type of the connected user.
                if (ItineraryTransportMode.BIKE.isAvailable(this.context) && this.accountManager.isAvailable()
                    && this.accountManager.isUserConnected() && this.accountManager.getUser() != null) {
                    final User user = this.accountManager.getUser();
                    if (user.getParameters() != null && user.getParameters().getBikeType() != null) {
                        itineraryRequestBuilder.bikeType(user.getParameters().getBikeType());
                    }
                }

                // Itinerary calcul.
                this.itineraryCalculatorClient.calculateItinerary(itineraryRequestBuilder.build(), new NornetorCallback() {


                    /** {@inheritDoc} */
                    @SuppressWarnings("unchecked")
					@Override
                    public void onSuccess(Object object) {
                        // The client's result is assumed to be a list of itineraries.
                        this.handleItineraries((List<Itinerary>) object);
                    }

                    /**
                     * Method called if the request to the itinerary calculator client has failed.
                     * 
                     * @param clientFailure
                     *            the failure.
                     */
                    @Override
                    public void onFailure(ClientFailure clientFailure) {
                        Logs.debug(this, " failure: " + clientFailure);
                        // The loader is hidden before the error text is shown.
                        MapMainSlidingParkingView.this.hideLoader();
                        MapMainSlidingParkingView.this.displayError();
                    }

                    /**
                     * Handle the itineraries response from the itinerary calculator client.
                     * 
                     * @param itineraries
                     *            the itineraries.
                     */
                    public void handleItineraries(List<Itinerary> itineraries) {
                        // The itineraries are posted before the loader is dismissed.
                        MapMainSlidingParkingView.this.bus.post(new ShowItinerariesEvent(itineraries));
                        MapMainSlidingParkingView.this.hideLoader();
                        MapMainSlidingParkingView.this.txtAddress
                            .setText(MapMainSlidingParkingView.this.geoAddress.getAddress());
                    }
                });

            }
            else {
                Toasts.warn(this.context, R.string.error_nolocation);
            }
        }

    }

    /** Display the unknown text address. */
    public void displayUnknownAddress() {
        // Unlike init, this omits the unit suffix after the count.
        this.txtCapacity.setText(this.context.getString(R.string.capacite) + " : " + this.bikeParking.capacity);
        this.txtAddress.setText("");
    }

    /** Display the loading text address. */
    public void displayLoading() {
        this.txtAddress.setText(R.string.adresse_chargement);
        // Blanked while loading; init restores it after a successful response.
        this.txtCapacity.setText("");
    }

    /** Display the loader dialog. */
    public void displayLoader() {
        // Only the latest dialog is kept, so hideLoader can dismiss only that one.
        this.loaderDialog = Dialogs.loader(this.context);
    }

    /** Display the calculation error text address. */
    public void displayError() {
        this.txtAddress.setText(this.context.getString(R.string.adresse_calcul_impossible));
    }

    /** Hide the dialog loader. */
    public void hideLoader() {
        // Safe to call when no dialog was ever created or it is already closed.
        if (loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
    }

    /**
     * Setter for BikeParking variable
     * @param parking bike parking
     */
    public void setParking(BikeParking parking) {
        // Resets the address from the new parking's location before init runs, so the previous
        // parking's address is not reused. The parking must not be null.
        geoAddress = new GeoAddress(parking.location);
    	this.bikeParking = parking;  
    	this.init(); // To display on screen the altered information
    }

}
