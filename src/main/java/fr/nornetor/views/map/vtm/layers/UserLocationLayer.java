/*
 * Shows the user's position on the map and keeps it current from two sources: location events
 * posted on the app bus, and bearing callbacks from the GeoLocationManager. The constructor
 * injects dependencies, reads the manager's current bearing and accuracy, and registers the
 * bearing listener and renderer callback before it subscribes to the bus. Each accepted location
 * event updates position and accuracy. When following is on, it also recenters the
 * NornetorMapView, and it then asks the view to redraw. The layer sorts with weight 20.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Inject;

import org.oscim.layers.LocationLayer;
import org.oscim.map.Map;
import org.oscim.renderer.LocationRenderer;

public class UserLocationLayer extends LocationLayer implements SortableLayer, LocationRenderer.Callback {

	@Inject
	protected AppBus bus;
	
	@Inject
	protected GeoLocationManager geoLocationManager;
	
	protected Context context;

	protected boolean enabled = true;
	
	protected double accuracy;
	protected double bearing;
	
	protected boolean followLocation = false;
	protected boolean followLocationOnLowScreen = false;
	
	protected NornetorMapView mapView;
	
	public UserLocationLayer(Context context, Map map, NornetorMapView mapView) {
		super(map);	
		this.context = context;
		this.mapView = mapView;

		// Injection has to come first: the lines below read geoLocationManager and bus, which are
		// null until it runs.
		GraphRetriever
			.from(context)
			.inject(this);
		
		// Bearing
		bearing = geoLocationManager.getCurrentOrientation();
		accuracy = geoLocationManager.getCurrentAccuracy();
		// Registered under a fixed tag. Each new bearing is stored so that getRotation returns it
		// on the next render.
		geoLocationManager.addBearingListener("UserLocationLayer", new GeoLocationManager.OnBearingChangedListener() {
			@Override
			public void onBearingChanged(double bearing) {
				UserLocationLayer.this.bearing = bearing;
			}
		});
		
		// Makes the location renderer ask this layer for its rotation through getRotation.
		locationRenderer.setCallback(this);
		
		// Subscribed last, so an event delivered at once reaches a layer whose fields and
		// listeners are all set.
		bus.register(this);
	}
	
	@Subscribe
	public void onLocationChanged(LocationUpdatedEvent event) {		
		// While enabled is false, location events are dropped and the drawn position keeps its
		// last value.
		if(enabled) {		
			accuracy = event.accuracy;
			setPosition(event.geoPoint.getLatitude(), event.geoPoint.getLongitude(), accuracy);				
			// Passes true so that, if following is enabled, the map recenters on the new position.
			forceLocationChanged(true);
		}
	}
	
	/**
	 * Recenters only when following is on and the caller passes true. followLocationOnLowScreen
	 * picks the low-screen variant. The redraw request at the end happens in every case.
	 */
	public void forceLocationChanged(boolean moveIfDefineby) {
		if(followLocation && moveIfDefineby) {
			if(followLocationOnLowScreen) {
				mapView.navigateToCurrentLocationOnLowScreen();
			}
			else {
				mapView.navigateToCurrentLocation();
			}			
		}
		mapView.invalidate();
	}
	
	/**
	 * Read from the GeoLocationManager, not from the position last given to setPosition.
	 */
	public GeoPoint getCurrentLocation() {
		return geoLocationManager.getCurrentLocationAsGeoPoint();
	}
	
	// GETTERS ====================================================================================

	@Override
	public float getRotation() {
		// Narrowed to float for the renderer. The value is the manager's orientation at
		// construction until the bearing listener first replaces it.
		return (float) bearing;
	}
	
	public double getAccuracy() {
		return accuracy;
	}
	
	// SORTABLE LAYER =============================================================================

	@Override
	public int getSortableWeight() {
		return 20;
	}
	
	// =============================================================================================
	
	public void enableFollowLocation() {
		followLocation = true;
	}
	
	public void disableFollowLocation() {
		followLocation = false;
	}
	
	public boolean isFollowLocationEnabled() {
		return followLocation;
	}

}
