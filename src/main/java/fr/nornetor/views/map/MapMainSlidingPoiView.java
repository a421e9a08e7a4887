/*
 * Fills a slide-up panel from one Poi and, on request, asks the itinerary client for routes from
 * the current location to that POI. setPoi() stores the POI, redraws the title, description and
 * address through init(), then passes the POI to the two details pages. init() reads the view
 * fields, so they must be bound before it does any work. goToPoi() checks connectivity, location
 * and the POI in that order, then shows a loader and builds the request; on success it posts
 * ShowItinerariesEvent. displayLoader() and hideLoader() share the loader field.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.pois.details.PoiDetailsInformationPageView;
import fr.nornetor.views.pois.details.PoiDetailsMapPageView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Slide-up panel showing one point of interest: title, description and address, then its details
 * pages (categories, website, call, go there). Its floating button calculates an itinerary from
 * the current location to the POI. setPoi() is the entry point.
 */
public class MapMainSlidingPoiView extends BaseLinearLayout {

	/**
	 * Null until setPoi(); while it is null, init() skips all drawing and goToPoi() only shows a
	 * warning.
	 */
	private Poi poi;

	protected TextView txtTitle;
	protected TextView txtDescription;
	protected TextView txtAddress;
	protected PoiDetailsInformationPageView viewPoiDetailsInformation;
	protected PoiDetailsMapPageView viewPoiDetailsMap;

	@Inject protected ItineraryCalculatorClient itineraryCalculatorClient;
	@Inject protected GeoLocationManager geoLocationManager;
	@Inject protected AccountManager accountManager;
	@Inject protected Analytics analytics;

	/**
	 * Dialog from the latest displayLoader() call; null until the first one.
	 */
	private Dialog loader;

	public MapMainSlidingPoiView(Context context) {
		super(context);
	}

	public MapMainSlidingPoiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapMainSlidingPoiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing until a POI is set. The view fields must already be bound.
	 */
	public void init() {
		Logs.method(this);

		if (poi != null) {
			analytics.view("PoiSlideUp");

			txtTitle.setText(poi.title);

			// A null and an empty description both hide the field with GONE, so it takes no room;
			// the text is set only when the field is shown. The address below follows the same
			// rule.
			if (!Strings.isNullOrEmpty(poi.description)) {
				txtDescription.setVisibility(View.VISIBLE);
				txtDescription.setText(poi.description);
			}
			else {
				txtDescription.setVisibility(View.GONE);
			}

			if (!Strings.isNullOrEmpty(poi.address)) {
				txtAddress.setVisibility(View.VISIBLE);
				txtAddress.setText(poi.address);
			}
			else {
				txtAddress.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same as the bus-triggered path, without an event.
	 */
	public void goToPoi() {
		// Passing null reaches the event overload, so a click and a bus event go through the same
		// checks.
		goToPoi(null);
	}

	/**
	 * Also runs whenever an OnFabPoiClickedEvent is posted on the bus.
	 */
	@Subscribe
	public void goToPoi(OnFabPoiClickedEvent event) {
		analytics.click("PoiSlideUpItinerary");
		// Each guard returns before displayLoader(), so a failed check never leaves a dialog open.
		if (!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
			return;
		}

		GeoAddress myLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
		if (myLocation == null) {
			Toasts.warn(context, R.string.error_geolocation_error);
			return;
		}
		if (poi == null) {
			Toasts.warn(context, R.string.informations_missing);
			return;
		}

		displayLoader();

		// Addresses are in route order: start at the current location, end at the POI.
		ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
			.geoAddresses(Arrays.asList(myLocation, poi.toGeoAddress()))
			.transportModes(ItineraryTransportMode.getAllowedTransportModes(context));
		// The bike type is added only when bike mode is available and a connected user with
		// parameters and a bike type exists; otherwise the request goes without it.
		if (ItineraryTransportMode.BIKE.isAvailable(context) && accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null) {
			User user = accountManager.getUser();
			if (user.getParameters() != null && user.getParameters().getBikeType() != null) {
				builder.bikeType(user.getParameters().getBikeType());
			}
		}

		itineraryCalculatorClient.calculateItinerary(builder.build(), new NornetorCallback<List<Itinerary>>() {

			@Override
			public void onSuccess(List<Itinerary> result) {
				// Posted before the loader is hidden; a failure posts no event and only hides the
				// loader.
				bus.post(new ShowItinerariesEvent(result));
				hideLoader();
			}

			@Override
			public void onFailure(ClientFailure status) {
				hideLoader();
			}
		});
	}

	/**
	 * Keeps the dialog reference so hideLoader() can dismiss it.
	 */
	public void displayLoader() {
		loader = Dialogs.loader(context);
	}

	public void hideLoader() {
		// Does nothing when no loader was opened yet or it is already closed.
		if (loader != null && loader.isShowing()) {
			loader.dismiss();
		}
	}

	public void setPoi(Poi poi) {
		this.poi = poi;
		// Every call redraws the whole panel.
		init();
		// The details pages get the same POI, null included.
		viewPoiDetailsInformation.setPoi(poi);
		viewPoiDetailsMap.setPoi(poi);
	}
}
