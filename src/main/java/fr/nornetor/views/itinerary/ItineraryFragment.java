/*
 * Screen where the user builds an ordered list of addresses (departure, optional steps, arrival),
 * picks a bike type and requests an itinerary. init seeds the step list either from an existing
 * itinerary or from departure, steps and arrival, then wires a drag-reorderable list whose row
 * clicks open an address search. The search result comes back over the bus to searchAddressResult,
 * which uses editedStepIndex to append a step or replace one. calculateItinerary validates the
 * list, resolves current-location entries and sends a request; the outcome arrives as a success or
 * failed event, which updates the progress button and, on success, posts the itineraries and
 * returns to the root fragment.
 */
package fr.nornetor.views.itinerary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.github.mathieudebrito.utils.Logs;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.itinerary.webservices.events.ItineraryCalculateFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.ItineraryCalculateSuccessEvent;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.views.search.events.SearchAddressResult;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.itinerary.adapters.StepsAdapter;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.search.SearchGeoAddressFragment_;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ItineraryFragment extends BaseFragment implements Titlable {

    @Override
    public String getTitle() {
        return getString(2131296590);
    }

	@Inject
	protected GeoLocationManager locationManager;

	@Inject
	protected ItineraryCalculatorClient itineraryCalculator;

	protected StepsAdapter lstStepsAdapter;

    protected DynamicListView lstSteps;

    protected CircularProgressButton btnCalculateItinerary;

    protected ImageView imgBikeType;
    protected TextView txtBikeType;
    protected View btnBikeType;

	@Inject
	protected AccountManager accountManager;

	@Inject
	protected Analytics analytics;


    // Local vars
	protected GeoAddress departure = null, arrival = null;
    protected Itinerary itinerary = null;
    protected ArrayList<GeoAddress> steps = null;
    protected ArrayList<ItineraryTransportMode> transportModes = null;
    /**
     * Defaults that are kept unless init finds a connected user whose parameters override them.
     */
    protected int averageSpeed = 12;
    protected ItineraryBikeProfile profile = ItineraryBikeProfile.MEDIAN;
    protected ItineraryBikeType bikeType = ItineraryBikeType.TRADITIONAL;

    // Index of the step being edited, -1 when a new step is added
    private int editedStepIndex;

	/**
	 * Dereferences views and injected fields, so it must run only after both are set; the
	 * generated subclass calls it at the end of view binding.
	 */
	public void init() {
        analytics.view("ItineraryMain");

		// The bike type button is shown only when the BSS feature is available; INVISIBLE keeps
		// its space in the layout.
		btnBikeType.setVisibility(AppFeature.BSS.isAvailable(context) ? View.VISIBLE : View.INVISIBLE);

        // User parameters replace the defaults only when the account manager is available, a user
        // is connected and a user object exists.
        if (accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null) {
            User user = accountManager.getUser();
            averageSpeed = user.getParameters().getAverageSpeed();
            profile = user.getParameters().getProfile();
            bikeType = user.getParameters().getBikeType();
        }

		List<GeoAddress> data = new ArrayList<GeoAddress>();

        if (itinerary != null) { // If we want to change an already calculated itinerary
            data.addAll(itinerary.waypoints);
            // Any bike section that uses BSS switches the selection to BSS; other sections leave
            // the user's type unchanged.
            for (ItinerarySection section : itinerary.sections) {
                if (section.transportMode == ItineraryTransportMode.BIKE
                        && section.bikeDetails.bikeType == ItineraryBikeType.BSS) {
                    bikeType = ItineraryBikeType.BSS;
                }
            }
        } else {

            // A missing departure falls back to the current position and a missing arrival to an
            // empty address, so in this branch the list always holds at least two entries, for
            // example [current position, empty] when no arguments were given.
            if (departure != null) data.add(departure);
		    else data.add(GeoAddress.currentPosition(context));

            if (steps != null) data.addAll(steps);

            if (arrival != null) data.add(arrival);
            else data.add(GeoAddress.getEmpty());
        }

        if (transportModes == null) {
            transportModes = ItineraryTransportMode.getAllowedTransportModes(context);
        }
		// A bike station anywhere in the list forces BSS, overriding the user's preference.
		for (GeoAddress geoAddress : data) {
			if (geoAddress.isBikeStation()) {
				bikeType = ItineraryBikeType.BSS;
			}
		}
        updateBikeTypeButton();

		lstStepsAdapter = new StepsAdapter(context, data, new StepsAdapter.StepsAdapterListener() {
            @Override
            public void onStepClicked(int index, GeoAddress geoAddress) {
                // Remembered so that searchAddressResult replaces this row when the search
                // returns.
                editedStepIndex = index;
                // For any row but the first that has no valid address, the search is prefilled
                // with the first row when that row is a real address and not the current location;
                // e.g. clicking an empty arrival after entering departure X opens the search on X.
                if (index != 0 && !geoAddress.isValid()) {
                    List<GeoAddress> steps = lstStepsAdapter.getSteps();
                    if (steps.size() > 0) {
                        GeoAddress firstStep = steps.get(0);
                        if (firstStep.isValid() && !firstStep.isCurrentLocation()) {
                            geoAddress = firstStep;
                        }
                    }
                }
                // The search opens blank when the chosen address is still invalid.
                bus.post(new ShowFragmentEvent(SearchGeoAddressFragment_.builder().geoAddress(geoAddress.isValid() ? geoAddress : null).build()));
            }

            @Override
            public void onAddStep() {
                addStep();
            }

            @Override
            public void onDataChanged() {
                isItineraryCompleted();
            }
        });
        AlphaInAnimationAdapter animAdapter = new AlphaInAnimationAdapter(lstStepsAdapter);
        animAdapter.setAbsListView(lstSteps);
        assert animAdapter.getViewAnimator() != null;
        // Delay before the fade-in animation starts, in milliseconds.
        animAdapter.getViewAnimator().setInitialDelayMillis(100);
        lstSteps.setAdapter(animAdapter);
        lstSteps.enableDragAndDrop();
        // Rows can be dragged only by their cardMove view.
        lstSteps.setDraggableManager(new TouchViewDraggableManager(R.id.cardMove));
        lstSteps.setOnItemMovedListener(new OnItemMovedListener() {
            @Override
            public void onItemMoved(int originalPosition, int newPosition) {
                // Re-runs the completeness check after a row changes position.
                isItineraryCompleted();
            }
        });

        // With this mode, an intermediate progress such as the 50 set in calculateItinerary shows
        // a spinner instead of a partial ring.
        btnCalculateItinerary.setIndeterminateProgressMode(true);
	}

	@Override
	public void onResume() {
		super.onResume();
        hideKeyboard();
	}

	/**
	 * Progress above zero means a request is in flight (50) or has already succeeded (100), so
	 * repeated taps are ignored until a failure resets it to 0.
	 */
	public void calculateItinerary() {
		analytics.click("ItineraryCalculate");
        analytics.goal("PlanAnItinerary");

		if (btnCalculateItinerary.getProgress() > 0) {
			Logs.warn(this, "itinerary already calculating");
			return;
		}

		boolean ok = isItineraryCompleted();
		if (!ok) {
			Logs.warn(this, "itinerary not completed");
			return;
		}

		// Without network only a dialog is shown and progress stays at 0, so the user can tap
		// again.
		if (Internet.isAvailable(context)) {

			btnCalculateItinerary.setProgress(50);

			List<GeoAddress> data = new ArrayList<GeoAddress>();

			for (GeoAddress geoAddress : lstStepsAdapter.getSteps()) {

				// Current-location placeholders are replaced by the actual position. If no
				// position is known, the whole calculation stops through the failure handler,
				// which resets the button.
				if (geoAddress.isCurrentLocation()) {
                    if (locationManager.getCurrentLocationAsGeoAddress() != null) {
                        geoAddress = locationManager.getCurrentLocationAsGeoAddress();
                    } else {
                        Toasts.error(context, 2131296419);
                        calculateItineraryFailed(null);
                        return;
                    }
                }
				// Bike stations force BSS here as well, because steps may have been edited since
				// init.
				if (geoAddress.isBikeStation()) {
					bikeType = ItineraryBikeType.BSS;
				}

				data.add(geoAddress);
			}

            ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
					.geoAddresses(data)
                    .transportModes(transportModes);

            // Speed, bike type and profile are sent only when BIKE is among the chosen transport
            // modes.
            if (transportModes.contains(ItineraryTransportMode.BIKE)) {
                builder = builder.averageSpeed(averageSpeed)
                    .bikeType(bikeType)
                    .profile(profile);
            }
            // The result is not returned here; it arrives later as a success or failed bus event.
            itineraryCalculator.calculateItinerary(builder.build());

		} else {
			Dialogs.notifyInternetNeeded(context);
		}

	}

    /**
     * Uses two parallel string arrays, the labels shown and the enum names, where index i in one
     * matches index i in the other. The current type's name is searched for to preselect it, and
     * index 0 is used when it is not found. The chosen name is turned back into the enum with
     * valueOf, so every value string must be an ItineraryBikeType constant name.
     */
    public void updateBikeType() {
        analytics.click("AccountSettingsBikeType");
        String[] items = getResources().getStringArray(2131361792);
        final String[] bikeTypeValues = getResources().getStringArray(2131361801);

        int selected = 0;
        for (int i=0; i<bikeTypeValues.length; i++) {
            if (bikeType.toString().equals(bikeTypeValues[i])) {
                selected = i; break;
            }
        }
        Dialogs.select(context, context.getString(2131296364), items, selected, new Dialogs.DialogSelectListener() {
            @Override
            public void onItemSelected(int item) {
                bikeType = ItineraryBikeType.valueOf(bikeTypeValues[item]);
                updateBikeTypeButton();
            }
        });
	}

    public void updateBikeTypeButton() {
        // Only imgBikeType is checked for null; it guards calls made before views are bound or
        // after they are cleared.
        if (imgBikeType != null) {
            imgBikeType.setImageResource(bikeType.toImageResource());
            txtBikeType.setText(bikeType.toReadableString(context).toLowerCase());
        }
    }

    public void addStep() {
        // -1 tells searchAddressResult to append the returned address instead of replacing a row.
        editedStepIndex = -1;
        bus.post(new ShowFragmentEvent(SearchGeoAddressFragment_.builder().geoAddress(null).build()));
    }

    @Subscribe
    public void searchAddressResult(SearchAddressResult event) {
        if (editedStepIndex == -1) {
            lstStepsAdapter.addStep(event.address);
            Logs.debug(context, "add step : " + event.address);
        } else {
            lstStepsAdapter.updateStep(editedStepIndex, event.address);
            Logs.debug(context, "update step : " + event.address);
        }
    }

	@Subscribe
	public void calculateItineraryFailed(ItineraryCalculateFailedEvent event) {
		Logs.error(this, "calculateItineraryFailed");
		Toasts.error(context, 2131296563);
		// Resetting progress to 0 lets calculateItinerary's in-flight check accept a new request.
		btnCalculateItinerary.setProgress(0);
	}

	@Subscribe
	public void calculateItinerarySuccess(ItineraryCalculateSuccessEvent event) {
		Logs.debug(this, "calculateItinerarySuccess");
		btnCalculateItinerary.setProgress(100);
		// The itineraries are posted before the screen goes back to the root fragment.
		bus.post(new ShowItinerariesEvent(event.itineraries));
        bus.post(new ShowRootFragmentEvent());
	}

    /**
     * True only when there are at least two steps and every one is valid; false while the adapter
     * does not yet exist. Example: three steps with an invalid middle one give false. Using &=
     * keeps the loop going, so every address is logged.
     */
    public boolean isItineraryCompleted() {
        boolean ok = false;
        if (lstStepsAdapter != null && lstStepsAdapter.getSteps() != null) {
            List<GeoAddress> data = lstStepsAdapter.getSteps();
            ok = data.size() >= 2;
            for (GeoAddress geoAddress : data) {
                Logs.debug(this, "geoAddress is valid : " + geoAddress.isValid() + " : " + geoAddress.toString());
                ok &= geoAddress.isValid();
            }
        }
        return ok;
    }

}
