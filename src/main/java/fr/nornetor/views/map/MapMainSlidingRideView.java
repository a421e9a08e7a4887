/*
 * Fills a map panel describing one ride and turns its buttons and bus events into navigation
 * requests. setRide stores the ride, drops the cached POI and theme lists when the ride changes,
 * and calls init. init sets the title, description, distance, estimated duration, ride-set names
 * and icon, then calls load. load fetches themes and POIs from the repositories, groups the POIs
 * by main category and hands both to display, which builds the theme line, the step rows and one
 * clickable row per category. The show methods post fragment events on the bus. goToRide requests
 * routes from the current location to the ride while a loader dialog is shown.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiList;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Itineraries;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.common.PhotoListFragment_;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.pois.PoiListFragment_;
import fr.nornetor.views.rides.RidesMainFragment_;
import fr.nornetor.views.rides.adapters.RideStepAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MapMainSlidingRideView extends BaseLinearLayout {

	private Ride ride;
	/**
	 * Cached POIs of the current ride. load queries the repository only while this is null, and
	 * setRide resets it when the ride changes.
	 */
	private List<Poi> pois;
	/**
	 * Cached themes, kept and reset the same way as pois.
	 */
	private List<RideTheme> themes;

	/**
	 * init and display use these views without null checks, so they must be bound before setRide
	 * or init is called.
	 */
	protected ImageView imgIcon;
	protected TextView txtTitle;
	protected TextView txtDescription;
	protected TextView txtDistance;
	protected TextView txtDuration;
	protected TextView txtRideSets;
	protected TextView txtThemes;
	protected ViewGroup layDescription;
	protected ViewGroup layRideSets;
	protected ViewGroup laySteps;
	protected ViewGroup layStepsList;
	protected ViewGroup layPhotos;
	protected ViewGroup layPois;
	protected ViewGroup layMainCategories;
	protected ViewGroup layThemes;
	protected TextView btnSeeMorePhoto;
	protected TextView btnSeeMorePoi;
	protected PhotoCardView viewPhoto1;
	protected PhotoCardView viewPhoto2;
	
	/**
	 * Filled by the members injector shown with this view; init, load and goToRide use them
	 * directly.
	 */
	@Inject protected Picasso imageLoader;
	@Inject protected ItineraryCalculatorClient itineraryCalculatorClient;
	@Inject protected GeoLocationManager geoLocationManager;
	@Inject protected RideThemeRepository rideThemeRepository;
	@Inject protected PoiManager poiManager;
	@Inject protected PoiCategoryRepository poiCategoryRepository;
	@Inject protected PoiRepository poiRepository;
	@Inject protected AccountManager accountManager;
	@Inject protected RideSetRepository rideSetRepository;
	@Inject protected Analytics analytics;
	
	/**
	 * Kept so hideLoader can dismiss the dialog that displayLoader created.
	 */
	private Dialog loader;
	
	public MapMainSlidingRideView(Context context) {
		super(context);
	}

	public MapMainSlidingRideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapMainSlidingRideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void init() {
		Logs.method(this);
		
		// Without a ride nothing is updated and load is not called, since load reads the ride's
		// fields.
		if(ride != null) {
			analytics.view("RideSlideUp");
			
			txtTitle.setText(ride.title);
			
			if (!Strings.isNullOrEmpty(ride.description)) {
				layDescription.setVisibility(View.VISIBLE);
				txtDescription.setText(ride.description);
			}
			else {
				layDescription.setVisibility(View.GONE);
			}
			
			txtDistance.setText("" + Distances.format(ride.distance));
			
			// The time is estimated from the ride distance at the beginner bike profile's average
			// speed; the ~ marks it as approximate.
			long duration = Itineraries.getTimeToTravel(ride.distance, ItineraryBikeProfile.BEGINNER.getAverageSpeed());
			txtDuration.setText("~" + Durations.format(duration));
			
			// The id is turned into a string because ride sets are looked up by a string id.
			List<RideSet> rideSets = rideSetRepository.getFromRideId(ride.id + "");
			String titles = "";
			if (rideSets != null && rideSets.size() > 0) {
				layRideSets.setVisibility(View.VISIBLE);
				for (RideSet rideSet : rideSets) {
					titles += "," + rideSet.title;
				}
				// Each title gets a leading comma and the first one is cut off: titles A and B
				// give ",A,B" and then "A,B". With no ride sets the text stays empty.
				titles = titles.substring(1);
			}
			else {
				layRideSets.setVisibility(View.GONE);
			}
			txtRideSets.setText(titles);
			
			// The icon is loaded only when a connection is available and the ride has one. Its URL
			// is the photo base string resource followed by ride.icon.
			if(Internet.isAvailable(context) && ride.hasIcon()) {
				imgIcon.setVisibility(VISIBLE);
				imageLoader.with(context).load(context.getString(R.string.url_photos) + ride.icon).into(imgIcon);
			}
			else {
				imgIcon.setVisibility(GONE);
			}
			
			load();
		}
	}
	
	public void load() {
		// Themes are looked up only when none are cached and the ride lists some, so repeated init
		// calls for the same ride reuse the first result.
		if (themes == null && ride.themes != null) {
			themes = rideThemeRepository.getFromIds(ride.themes.asArray());
		}
		
		// A HashMap keeps no order, so display lists the categories in hash order, not in the
		// order mainCategories returns them.
		Map<PoiCategory, List<Poi>> categoryPoiMap = new HashMap<PoiCategory, List<Poi>>();
		if(pois == null) {
			pois = poiRepository.getFromIds(ride.pois.asArray(), true);
		}
		
		List<PoiCategory> mainCategories = poiCategoryRepository.mainCategories();
		for (PoiCategory category : mainCategories) {
			// Every main category is put in the map, so display builds a row for each one, even
			// when its filtered list is empty.
			List<Poi> list = poiCategoryRepository.filterByMainCategory(category, pois);
			categoryPoiMap.put(category, list);
		}
		
		display(themes, categoryPoiMap);
	}

	public void showRideSet() {
		// Only the first ride set that contains this ride is selected; with none, no event is
		// posted.
		List<RideSet> rideSets = rideSetRepository.getFromRideId(ride.id + "");
		if (rideSets != null && rideSets.size() > 0) {
			bus.post(new OnRideSetSelectedEvent(rideSets.get(0)));
		}
	}
	
	public void display(List<RideTheme> themes, final Map<PoiCategory, List<Poi>> categoryPoiMap) {
		// Display themes
		if(themes != null && themes.size() > 0 ){
			layThemes.setVisibility(View.VISIBLE);
			String text = "";
			for (RideTheme rideTheme : themes) {
				// A separator is added only once text is non-empty: themes Nature and Lakes give
				// "Nature, Lakes".
				text += (Strings.isNullOrEmpty(text) ? "" : ", ") + rideTheme.title;
			}
			txtThemes.setText(text);
		}
		else {
			layThemes.setVisibility(View.GONE);
		}

		// Display steps
		if (ride.hasStep()) {
			laySteps.setVisibility(View.VISIBLE);
			// Old rows are removed first so that calling display again does not stack duplicate
			// steps.
			layStepsList.removeAllViews();
			RideStepAdapter adapter = new RideStepAdapter(context, ride.steps);
			for(int i=0; i<ride.steps.size(); i++) {
				// The adapter only builds row views; a null convertView makes it create a fresh
				// view for each step.
				View view = adapter.getView(i, null, layStepsList);
				layStepsList.addView(view);
			}
		}
		else {
			laySteps.setVisibility(View.GONE);
		}
		
		// Hide photos
		btnSeeMorePhoto.setVisibility(View.GONE);
		// INVISIBLE keeps the photo cards' space in the layout, unlike the GONE used for the
		// button.
		viewPhoto1.setVisibility(View.INVISIBLE);
		viewPhoto2.setVisibility(View.INVISIBLE);
		
		// POIs
		if (ride.hasPoi()) {
			layPois.setVisibility(View.VISIBLE);
			layMainCategories.removeAllViews();
			for(final PoiCategory category : categoryPoiMap.keySet()) {
				List<Poi> list = categoryPoiMap.get(category);
				View view = LayoutInflater.from(context).inflate(R.layout.layout_poi_category_mainpanel, null);
				ImageView imgViewIcon = (ImageView) view.findViewById(2131755775);
				// The row icon comes from the category's code, mapped through PoiCategoryCodes to
				// a drawable.
				PoiCategoryCodes.Code code = PoiCategoryCodes.Code.fromString(category.code);
				int icon = code.getRepresentation().getIcon();
				imgViewIcon.setImageResource(icon);
				TextView txtViewTitle = (TextView) view.findViewById(2131755776);
				// The row shows the count followed by the title: 3 POIs in a category titled
				// Parking give "3 Parking".
				txtViewTitle.setText(list.size() + " " + category.title);
				
				
				// Built per row and captured by the listener, so each row opens a list of its own
				// category's POIs only.
				final PoiList poiList = new PoiList(list);
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						bus.post(new ShowFragmentEvent(PoiListFragment_.builder()
								.title(category.title)
								.pois(poiList)
								.build()));
					}
				});
				layMainCategories.addView(view);
			}
		}
		else {
			layPois.setVisibility(View.GONE);
		}
	}
	
	public void showRideList() {
		bus.post(new ShowRootPlusFragmentEvent(RidesMainFragment_.builder().build()));
	}
	
	public void showRidePhoto() {
		bus.post(new ShowFragmentEvent(PhotoListFragment_.builder()
				.photos(ride.photos)
				.build()));
	}
	
	public void showRidePois() {
		bus.post(new ShowFragmentEvent(PoiListFragment_.builder()
				.poiIds(ride.pois)
				.build()));
	}

	
	public void goToRide() {
		// Shares the bus handler's flow; that handler never reads its event argument, so null is
		// enough.
		goToRide(null);
	}

	/**
	 * Called by the Otto bus when an OnFabRideClickedEvent is posted while this view is
	 * registered.
	 */
	@Subscribe
	public void goToRide(OnFabRideClickedEvent event) {
		analytics.click("RideSlideUpItinerary");
		// All checks run before the loader is shown, so each early return leaves no dialog open.
		if (!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
			return;
		}
		
		GeoAddress myLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
		if (myLocation == null) {
			Toasts.warn(context, R.string.error_geolocation_error);
			return;
		}
		if (ride == null || ride.geo_point_a == null) {
			Toasts.warn(context, R.string.informations_missing);
			return;
		}
		
		// Display loader
		displayLoader();

		// Getting itineraries
		ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
			.geoAddresses(Arrays.asList(myLocation, ride.toGeoAddress()))
			.transportModes(ItineraryTransportMode.getAllowedTransportModes(context));
		// The user's bike type is added only when bike mode is allowed, the account is available,
		// a user is connected and that user's parameters hold a bike type; otherwise the request
		// goes without one.
		if(ItineraryTransportMode.BIKE.isAvailable(context) && accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null) {
			User user = accountManager.getUser();
			if(user.getParameters() != null) {
				if(user.getParameters().getBikeType() != null) {
					builder.bikeType(user.getParameters().getBikeType());
				}
			}
		}
		
		// On success the itineraries are posted and then the loader is hidden. On failure the
		// loader is hidden and displayError is called, so both paths hide the loader.
		itineraryCalculatorClient.calculateItinerary(builder.build(), new NornetorCallback<List<Itinerary>>() {

			@Override
			public void onSuccess(List<Itinerary> result) {
				onItinerariesReceived(result);
			}

			@Override
			public void onFailure(ClientFailure status) {
				hideLoader();
				displayError();
			}
			
			public void onItinerariesReceived(List<Itinerary> itineraries){
				bus.post(new ShowItinerariesEvent(itineraries));
				hideLoader();
			}
		});
	}
	

	
	public void displayLoader() {
		loader = Dialogs.loader(context);
	}
	
	public void displayError() {
		
	}

	public void hideLoader() {
		// Skips a loader that was never created or is no longer showing, so calling this more than
		// once is harmless.
		if(loader != null && loader.isShowing()) {
			loader.dismiss();
		}
	}

	public void setRide(Ride ride) {
		// Caches are cleared only when there was no ride or the new ride has a different id, so
		// setting the same ride again keeps the cached POIs and themes. The new ride must not be
		// null, since its id is read whenever a ride was already set.
		if (this.ride == null || ride.id != this.ride.id) {
			this.pois = null;
			this.themes = null;
		}

		this.ride = ride;		
		init();
	}
}
