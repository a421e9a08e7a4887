/*
 * A fragment that lets the user choose a spot on a map and submit a report with a written
 * description. After its views are bound, init() puts the injected map view inside layMap and sets
 * it up. It shows stored reports and centres the map on a preset address, or on the zone centre
 * when there is none. A long press replaces the shared geoAddress and moves the single marker
 * there. send() combines that location with the description text into a Report for reportClient;
 * on success a toast appears and a PopFragmentEvent closes the screen.
 */
package fr.nornetor.views.reports;

import android.view.ViewGroup;
import android.widget.EditText;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Inject;

public class MyReportsCreationCartographyFragment extends BaseFragment implements Titlable, NornetorMapView.Listener {
    @Inject
    protected Analytics analytics;
    @Inject
    protected ReportClient reportClient;
    @Inject
    protected ReportManager reportManager;
    @Inject
    protected ReportRepository reportRepository;
    @Inject
    protected NornetorMapView mapView;
    protected ViewGroup layMap;
    protected EditText edtDescription;
    protected ViewGroup layExplanation;
    protected FloatingActionButton btnSend;
    /**
     * Set from the fragment arguments when present and replaced on every non-null long press;
     * while it is null, send() does nothing.
     */
    protected GeoAddress geoAddress;

    @Override
	public String getTitle() {
    	return getString(2131296724);
	}    
    
    public void init() {
    	analytics.view("ReportsCreationLocation");
		
		btnSend.setImageResource(2130837760);
		
		// Needs layMap to be already bound, so init() may only run after view binding; the map
		// fills its container in both directions.
		layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		initMap();
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// Map lifecycle follows the fragment's: it resumes after super.onResume() and pauses
		// before super.onPause().
		mapView.onResume();
	}
	
	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}
	
	private void initMap() {		
		Logs.debug(this, "geoAddress:" + geoAddress);
        mapView.setMapListener(this);
        // The online map is used only if the network is available when the map is set up; the mode
        // is not changed again after this.
        mapView.setMapMode(Internet.isAvailable(context) ? MapMode.Online: MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();	
        mapView.showUserLocation();
        // Every report the local repository holds is drawn as a point of interest, under the
        // user-location layer.
        mapView.showReportPois(this.reportRepository.all());
        if (geoAddress != null) {
	        // Only the coordinates are copied into a new GeoAddress with an empty label, for both
	        // the marker and the zoom.
	        mapView.showMarkers(2130837793, new GeoAddress[] {
				new GeoAddress("", geoAddress.getLatitude(), geoAddress.getLongitude())
			});
			mapView.zoomToGeoAddress(new GeoAddress("", geoAddress.getLatitude(), geoAddress.getLongitude()));       	
        } else {
        	// With no preset address, the view starts on the centre of the current zone.
        	mapView.zoomToGeoAddress(Zones.getCenter(context));       	
        }
	}

	public void send() {
		String description = edtDescription.getText().toString();		
		// isNullOrEmpty does not trim, so a description of only spaces passes this check and is
		// sent.
		if (Strings.isNullOrEmpty(description)) {
			Dialogs.notify(context, context.getString(2131296468));
		} else {
			// If no location has been chosen, the method returns here without any message, even
			// when a description was written.
			if (geoAddress == null) {
				return;
			}
			final Report report = new Report();
			report.geoPoint = geoAddress.toGeoPoint();
			report.description = description;
			
			// The waiting indicator stays up until one of the two callbacks below hides it.
			showWaiter();
			reportClient.createReport(report, new NornetorCallback<Report>() {
				@Override
				public void onSuccess(Report result) {				
					onReportCreated(result);
				}
				// On success the screen is closed first and then the waiter is hidden.
				public void onReportCreated(Report report) {
					onReportSent();
					hideWaiter();		
				}
				@Override
				public void onFailure(ClientFailure failure) {					
					hideWaiter();
					// On failure the waiter is hidden and an alert is shown, and the entered text
					// and location stay in place so the user can try again.
					alert(2131296742);
				}
			});
		
		}		
	}
	
	public void onReportSent() {
		Toasts.ok(context, 2131296743);
		// The event names the generated subclass, the type this screen is actually created as, so
		// whatever handles it on the bus can tell which fragment to remove.
		this.bus.post(new PopFragmentEvent(MyReportsCreationCartographyFragment_.class));
	}
	
	/**
	 * Zoom, scroll, single tap and bike-station selection are ignored here; only a long press
	 * picks the report location.
	 */
	@Override
	public void onZoom() {
	}

	@Override
	public void onScroll() {
	}

	@Override
	public void onSingleTap(GeoPoint geoPoint) { 
	}
	
	@Override
	public void onBikeStationSelected(String bikeStationId) { 		
	}

	@Override
	public void onLongPress(GeoPoint geoPoint) {	
		Logs.debug(this, "geoPoint: " + geoPoint);
		// A null point is ignored, so the previous location and marker stay in place.
		if (geoPoint != null) {
			// Old markers are cleared first so that only the latest chosen spot shows a marker.
			mapView.clearMarkers();
			mapView.showMarkers(2130837793, new GeoAddress[] {
				new GeoAddress(geoPoint)
			});
			mapView.navigateToGeoAddress(new GeoAddress(geoPoint));
			this.geoAddress = new GeoAddress(geoPoint);
		}		
	}	
}
