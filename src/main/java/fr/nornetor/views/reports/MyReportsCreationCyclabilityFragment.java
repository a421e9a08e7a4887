/*
 * Lets the user pick a street or intersection near a location and send a friendly or unfriendly
 * cyclability rating for it. init places the injected map in layMap, centres it on the geoAddress
 * argument or the zone centre, and loads items for the current kind. Loading calls
 * CyclabilityClient off the UI thread, stores the result in streets or intersections and fills the
 * wheel, whose listener draws the selected item on the map. The switch button and a long press
 * reload the list, the latter around the pressed point, and send posts a rating for the wheel's
 * current item.
 */
package fr.nornetor.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.R;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityKind;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.spinnerwheel.AbstractWheel;
import fr.nornetor.views.common.spinnerwheel.OnWheelChangedListener;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.reports.adapters.CyclabilityIntersectionsAdapter;
import fr.nornetor.views.reports.adapters.CyclabilityStreetsAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import javax.inject.Inject;

@EFragment(R.layout.fr_my_reports_creation_cyclability)
@OptionsMenu(R.menu.main)
public class MyReportsCreationCyclabilityFragment extends BaseFragment implements Titlable, NornetorMapView.Listener
{

	@Inject protected Analytics analytics;

	@Inject protected NornetorMapView mapView;
	
	@ViewById(R.id.layMap) 
	protected ViewGroup layMap;
	
	@ViewById(R.id.whlSpinner) protected AbstractWheel whlSpinner;
	@ViewById(R.id.btnSwitchStreetsAndIntersections) protected Button btnSwitchStreetsAndIntersections;
	@ViewById(R.id.pgbLoader) protected ProgressBar pgbLoader;
	@ViewById(R.id.txtNoResults) protected TextView txtNoResults;
	@ViewById(R.id.txtExplanation) protected TextView txtExplanation;
	@ViewById(R.id.btnSend) protected FloatingActionButton btnSend;

	@Inject protected CyclabilityClient cyclabilityClient;
	@Inject protected ReportManager reportManager;
	@Inject protected ReportRepository reportRepository;
	
	/**
	 * Both values are read from the arguments bundle in onCreate; a missing key leaves geoAddress
	 * null and isFriendly false.
	 */
	@FragmentArg("extra_geoaddress") protected GeoAddress geoAddress;
	@FragmentArg("extra_is_friendly") protected boolean isFriendly;
	
	/**
	 * Selects which list loadItems fetches, which list the wheel shows and which list send rates;
	 * it starts on streets and only the switch button changes it.
	 */
	protected CyclabilityKind kind = CyclabilityKind.Street;
	/**
	 * Both lists stay null until their first load succeeds. The wheel listener calls size() on
	 * the street list without a null check.
	 */
	protected List<CyclabilityStreet> streets;
	protected List<CyclabilityIntersection> intersections;
	/**
	 * Starts true, so send is ignored until the first load finishes; showLoader sets it and
	 * hideLoader clears it, on success and on failure alike.
	 */
	protected boolean isLoading = true;






	// ------------------------------------------------------------------------------------------------------------------------
	// NAVIGATION
	// ------------------------------------------------------------------------------------------------------------------------



	@Override
	public String getTitle()
	{
		return getString(R.string.my_reports_creation_cyclability_title);
	}





	// ------------------------------------------------------------------------------------------------------------------------
	// INIT
	// ------------------------------------------------------------------------------------------------------------------------



	@AfterViews
	public void init()
	{
		Logs.debug(this, "geoAddress: " + geoAddress);
		
		analytics.view("ReportsCreationCyclabilityLocation");
		
		// The argument decides this text here, and in send it decides whether the rating is 5 or
		// 1.
		if (isFriendly) {
			txtExplanation.setText(R.string.my_reports_creation_cyclability_explanation_friendly);
		}
		else {
			txtExplanation.setText(R.string.my_reports_creation_cyclability_explanation_unfriendly);
		}
		
		btnSend.setImageResource(R.drawable.drawer_icon);
		
		layMap.addView(mapView.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setUpMap();
		
		loadItems();
	}
	
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		mapView.onResume();
	}
	
	
	
	@Override
	public void onPause()
	{
		// The map pauses before the base fragment and resumes after it, the reverse of the order
		// in onResume.
		mapView.onPause();
		super.onPause();
	}




	
	
	
	
	private void setUpMap()
	{
		Logs.debug(this, "geoAddress:" + geoAddress);
		
		mapView.setMapListener(this);
		// The map mode is chosen once, from network availability at setup; nothing in this class
		// changes it later.
		mapView.setMapMode(Internet.isAvailable(context) ? MapMode.Online : MapMode.Offline);
		mapView.setShowFacilities(false);
		mapView.setShowCyclability(false);

		mapView.setUpMap();
		mapView.showUserLocation();
		
		mapView.showReportPois(reportRepository.all());
		
		// A new GeoAddress with an empty label is built from the argument's coordinates for both
		// the marker and the zoom; without an argument the map zooms to the zone centre and shows
		// no marker.
		if (geoAddress != null) {
			mapView.showMarkers(R.drawable.marker,  
				new GeoAddress("", geoAddress.getLatitude(), geoAddress.getLongitude()));
			mapView.zoomToGeoAddress(new GeoAddress("", geoAddress.getLatitude(), geoAddress.getLongitude()));
		}
		else {
			mapView.zoomToGeoAddress(Zones.getCenter(context));
		}
	}




	
	
	/**
	 * Starts the fetch for the current kind and registers the wheel listener. It is called from
	 * init, from the switch button and from a long press, so kind and geoAddress must already hold
	 * the wanted values.
	 */
	private void loadItems()
	{
		if (kind == CyclabilityKind.Street) {
			setUpStreets();
		}
		else {
			setUpIntersections();
		}
		
		whlSpinner.addChangingListener(wheelChangedListener);
	}




	





	// ------------------------------------------------------------------------------------------------------------------------
	// STREETS AND INTERSECTION
	// ------------------------------------------------------------------------------------------------------------------------



	@UiThread(delay = 100)
	public void showStreet(CyclabilityStreet street)
	{
		// Reaches the UI thread 100 ms after the call, through the subclass override of
		// showStreet.
		mapView.showCyclabilityStreet(street);
	}
	
	
	
	@UiThread(delay = 100)
	public void showIntersection(CyclabilityIntersection intersection)
	{
		mapView.showCyclabilityIntersection(intersection);
	}
	

	
	/**
	 * showNoResult and hideNoResult only toggle txtNoResults; the wheel itself is shown or hidden
	 * by the loader methods.
	 */
	@UiThread(delay = 100)
	public void showNoResult()
	{
		txtNoResults.setVisibility(View.VISIBLE);
	}
	
	
	
	@UiThread(delay = 100)
	public void hideNoResult()
	{
		txtNoResults.setVisibility(View.GONE);
	}
	

	
	/**
	 * Flips kind, relabels the button with the other choice, then reloads; for example, from
	 * Street the kind becomes Intersection and the button offers streets.
	 */
	@Click(R.id.btnSwitchStreetsAndIntersections)
	public void displayIntersectionsOrStreets()
	{
		analytics.click("ReportsCreationCyclabilitySwitch");
		
		if (kind == CyclabilityKind.Street) {
			kind = CyclabilityKind.Intersection;
			btnSwitchStreetsAndIntersections.setText(getString(R.string.my_reports_creation_cyclability_switch_btn_for_streets));
		}
		else {
			kind = CyclabilityKind.Street;
			btnSwitchStreetsAndIntersections.setText(getString(R.string.my_reports_creation_cyclability_switch_btn_for_intersections));
		}
		loadItems();
	}
	
	
	
	/**
	 * Runs on a background thread and needs a non-null geoAddress, whose point is sent to
	 * getStreets.
	 */
	@Background
	public void setUpStreets()
	{
		// Hides the wheel and shows the progress bar before the request, and sets isLoading so
		// send is ignored until the reply.
		showLoader();
		
		// The callback receives an untyped result that is cast to a list of streets. hideLoader,
		// displayStreets and alert are each posted to the UI thread by the subclass, so they reach
		// it whichever thread runs the callback.
		cyclabilityClient.getStreets(geoAddress.toGeoPoint(), new NornetorCallback() {

			@Override
			public void onSuccess(Object result) 
			{
				handleStreets((List<CyclabilityStreet>)result);
			}
			
			@UiThread
			public void handleStreets(List<CyclabilityStreet> streets)
			{
				hideLoader();
				// The list must be stored before displayStreets runs, because the adapter, the
				// size check and the wheel listener all read this field.
				MyReportsCreationCyclabilityFragment.this.streets = streets;
				displayStreets();
			}

			@Override
			public void onFailure(ClientFailure failure) 
			{
				// A failure leaves the stored list unchanged, and hideLoader still clears
				// isLoading.
				hideLoader();
				alert(R.string.my_reports_creation_cyclability_error_server);
			}
			
		});
	}
	
	
	
	@UiThread
	public void displayStreets()
	{
		// A new adapter is set on every load with three visible items. A non-empty list selects
		// its first entry and calls the listener by hand, so that entry is drawn at once without
		// waiting for a wheel change.
		whlSpinner.setViewAdapter(new CyclabilityStreetsAdapter(context, streets));
		whlSpinner.setVisibleItems(3);
		if (streets.size() > 0) {
			whlSpinner.setCurrentItem(0);
			wheelChangedListener.onChanged(whlSpinner, 0, 0);
			hideNoResult();
		}
		else {
			showNoResult();
		}
	}
	
	
	
	@Background
	public void setUpIntersections()
	{
		showLoader();
		
		// Same flow as setUpStreets, but the result is stored in intersections and shown by
		// displayIntersections.
		cyclabilityClient.getIntersections(geoAddress.toGeoPoint(), new NornetorCallback() {

			@Override
			public void onSuccess(Object result) 
			{
				handleIntersections((List<CyclabilityIntersection>)result);
			}
			
			@UiThread
			public void handleIntersections(List<CyclabilityIntersection> intersections)
			{
				hideLoader();
				MyReportsCreationCyclabilityFragment.this.intersections = intersections;
				displayIntersections();
			}

			@Override
			public void onFailure(ClientFailure failure) 
			{
				hideLoader();
				alert(R.string.my_reports_creation_cyclability_error_server);
			}
			
		});
	}
	
	
	
	@UiThread
	public void showLoader()
	{
		isLoading = true;
		whlSpinner.setVisibility(View.GONE);
		pgbLoader.setVisibility(View.VISIBLE);
	}
	
	
	
	@UiThread
	public void hideLoader()
	{
		isLoading = false;
		whlSpinner.setVisibility(View.VISIBLE);
		pgbLoader.setVisibility(View.GONE);
	}
	
	
	
	@UiThread 
	public void displayIntersections()
	{
		// Works like displayStreets: a non-empty list selects index 0 and draws it through the
		// listener, and an empty list shows the no-result text.
		whlSpinner.setViewAdapter(new CyclabilityIntersectionsAdapter(context, intersections));
		whlSpinner.setVisibleItems(3);
		if (intersections.size() > 0) {
			whlSpinner.setCurrentItem(0);
			wheelChangedListener.onChanged(whlSpinner, 0, 0);
			hideNoResult();
		}
		else {
			showNoResult();
		}
	}
	
	
	
	
	
	
	
	/**
	 * newValue is used as an index into the list for the current kind. The size check avoids get()
	 * on an empty list, but a null street list would still fail here.
	 */
	OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
		
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) 
		{	
			// Show the selected street or intersection on the map
			Logs.debug(this, "" + newValue);

			if (kind == CyclabilityKind.Street) {
				if (streets.size() > 0) {
					CyclabilityStreet street = streets.get(newValue);
					Logs.debug(this, "Street: " + street);
					showStreet(street);
				}
			}
			else {
				// This branch also checks for null, so a wheel change before the first
				// intersection load does nothing.
				if (intersections != null && intersections.size() > 0) {	
					CyclabilityIntersection intersection = intersections.get(newValue);
					Logs.debug(this, "intersection: " + intersection);

					showIntersection(intersection);
				}
			}
		}
	};
	
	
	
	








	// ------------------------------------------------------------------------------------------------------------------------
	// SEND
	// ------------------------------------------------------------------------------------------------------------------------






	@Click(R.id.btnSend)
	public void send()
	{
		// Ignored while a load is running, so the current wheel item refers to the list that was
		// just loaded.
		if (!isLoading) {
			CyclabilityRating rating = new CyclabilityRating();
			// Friendly gives 5 and unfriendly gives 1; no other values are produced here.
			rating.rating = isFriendly ? 5 : 1;
			
			// The wheel position indexes the list of the current kind; for example, item 2 of a
			// three-street list sends that street's id, name, type, location and linestring.
			int currentItem = whlSpinner.getCurrentItem();	
			if (kind == CyclabilityKind.Street) {
				// Nothing to rate when no street was loaded
				if (streets == null || currentItem < 0 || currentItem >= streets.size()) {
					return;
				}
				CyclabilityStreet street = streets.get(currentItem);
				rating.osmId = street.id;
				rating.osmName = street.name;
				rating.osmType = street.type;
				rating.geo_point = street.location;
				rating.linestring = street.linestring;
			}
			else {
				// Nothing to rate when no intersection was loaded
				if (intersections == null || currentItem < 0 || currentItem >= intersections.size()) {
					return;
				}
				CyclabilityIntersection intersection = intersections.get(currentItem);
				// Intersections supply no name or linestring, so those rating fields are not set
				// on this path.
				rating.osmId = intersection.id;
				rating.osmType = intersection.type;
				rating.geo_point = intersection.location;
			}
			
			// The waiter is shown on the UI thread and hidden again in both callback branches
			// before the outcome is reported.
			showWaiter();
			
			cyclabilityClient.createCyclabilityRating(rating, new NornetorCallback() {

				@Override
				public void onSuccess(Object result) 
				{
					handleRating((CyclabilityRating)result);
				}
				
				@UiThread
				public void handleRating(CyclabilityRating rating)
				{
					hideWaiter();
					onReportSent();
				}

				@Override
				public void onFailure(ClientFailure failure) 
				{
					hideWaiter();
					alert(R.string.my_reports_creation_cyclability_error_create_cyclability_rating);
				}
				
			});
		}
	}
	
	
	
	@UiThread
	public void onReportSent()
	{
		Toasts.ok(context, R.string.my_reports_creation_cyclability_ok);
		
		// After the toast, a PopFragmentEvent naming the subclass type is posted on the bus; the
		// subclass is the type that the builder actually creates.
		bus.post(new PopFragmentEvent(MyReportsCreationCyclabilityFragment_.class));
	}











	


	// ------------------------------------------------------------------------------------------------------------------------
	// MAP LISTENER
	// ------------------------------------------------------------------------------------------------------------------------






	@Override
	public void onSingleTap(GeoPoint point) {}



	/**
	 * A long press moves the selection: it replaces the markers with one at the pressed point,
	 * pans there, stores that point as geoAddress and reloads the list for the current kind. A
	 * null point is ignored.
	 */
	@Override
	@UiThread
	public void onLongPress(GeoPoint geoPoint) 
	{
		Logs.debug(this, "geoPoint: " + geoPoint);
		if (geoPoint != null) {
			Logs.debug(this, "it's geoLocation");
			
			mapView.clearMarkers();
			mapView.showMarkers(R.drawable.marker, new GeoAddress(geoPoint));
			mapView.navigateToGeoAddress(new GeoAddress(geoPoint));
			// geoAddress must be replaced before loadItems, because the fetch reads its point.
			geoAddress = new GeoAddress(geoPoint);

			loadItems();
		}
	}



	/**
	 * Zoom, scroll and bike-station events need no handling on this screen.
	 */
	@Override
	public void onZoom() {}


	@Override
	public void onScroll() {}


	
	@Override
	public void onBikeStationSelected(String stationId) {}
}
