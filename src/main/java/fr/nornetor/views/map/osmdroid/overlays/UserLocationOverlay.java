/*
 * Draws the user's position as a marker and can keep the map centred on it. Updates arrive as
 * LocationUpdatedEvent on the bus and are ignored while disabled. Otherwise they go through
 * forceLocationChanged, which stores the point, recentres the map when following is on, and
 * invalidates the view so draw runs again. A scroll step longer than 5 pixels turns following off
 * and posts a PauseNavigationEvent. Mode picks the plain or bearing icon, and rotation, when on,
 * turns it by the set angle at draw time.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.utils.MapUtils;

import javax.inject.Inject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public class UserLocationOverlay extends BaseOverlay implements SortableOverlay
{
	// Manager
	@Inject protected GeoLocationManager geoLocationManager;
	
	// Mode
	public enum Mode
	{
		DEFAULT,
		NAVIGATION
	};
	
	// State
	protected final Paint			mPaint					= new Paint();	
	/**
	 * Gates only bus updates; forceLocationChanged and draw ignore it.
	 */
	protected boolean 				enabled					= true;
	protected boolean				followLocation			= false;
	/**
	 * Starts false, so recentring uses the regular navigateToCurrentLocation unless changed.
	 */
	protected boolean				followLocationOnLowScreen	= false;
	protected boolean				useRotation				= false;
	protected double				rotationAngle 			= 0;
	protected Mode					mode					= Mode.DEFAULT;
		
	// View
	protected NornetorMapView		mapView;
	
	// Position
	protected GeoPoint 				userLocation;
	
	// Icons
	protected Bitmap 				bmpDefaultMaker;
	protected Bitmap 				bmpNavigationMaker;
	/**
	 * Half the 28 dp icon (14 dp), used to centre whichever bitmap is drawn on the projected
	 * point.
	 */
	protected Point 				scaleDefault;
			
	public UserLocationOverlay(Context context, NornetorMapView mapView) 
	{
		// geoLocationManager is read right after this call, so it must already be injected when
		// super returns or the constructor fails.
		super(context);
		this.mapView = mapView;
		
		// Default position
		Location lastKnownLocation = geoLocationManager.getCurrentLocation();
		// With no known fix, userLocation stays null and nothing is drawn until the first update.
		if(lastKnownLocation != null) userLocation = new GeoPoint(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
				
		// Load image
		BitmapFactory.Options options = new BitmapFactory.Options();
		bmpDefaultMaker = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_overlay, options);
		bmpNavigationMaker = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_overlay_bearing, options);
		
		// Resize images
		bmpDefaultMaker = Bitmap.createScaledBitmap(bmpDefaultMaker, MapUtils.dip2px(context, 28), MapUtils.dip2px(context, 28), true);
		bmpNavigationMaker = Bitmap.createScaledBitmap(bmpNavigationMaker, MapUtils.dip2px(context, 28), MapUtils.dip2px(context, 28), true);
	
		// Scale
		scaleDefault = new Point(MapUtils.dip2px(context, 14), MapUtils.dip2px(context, 14));
	}
	
	@Override
	public int getSortableWeight() 
	{
		return 21;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, MapView mapView)  
	{		
		if(followLocation)
		{
			// Euclidean length of this scroll step in pixels: distanceX 3 and distanceY 4 give 5,
			// which is not above the threshold, so following continues.
			double distance = Math.sqrt(Math.pow(distanceX, 2f) + Math.pow(distanceY, 2f));
			
			if(distance > 5f)
			{
				this.disableFollowLocation();
				bus.post(new PauseNavigationEvent());
			}
		}
		
		// Returning false leaves the event unconsumed, so the map still pans.
		return false;
	}
	
	/////////
	// Bus //
	/////////
	
	@Subscribe public void onLocationChanged(LocationUpdatedEvent locationUpdatedEvent) 
	{
		// Passing refresh true lets the map recentre while following.
		if(enabled) this.forceLocationChanged(locationUpdatedEvent.geoPoint, true);
	}

	public void forceLocationChanged(fr.nornetor.core.engine.GeoPoint geoPoint, boolean refresh) 
	{			
		// Update location
		userLocation = new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude());
		
		// Translate map if needed
		if(followLocation && refresh)
		{
			// followLocationOnLowScreen selects the map view's low-screen recentring variant
			// instead of the regular one.
			if(followLocationOnLowScreen) mapView.navigateToCurrentLocationOnLowScreen();
			else mapView.navigateToCurrentLocation();
		}
				
		// Refresh map
		mapView.invalidate();
	}
	
	//////////
	// Draw //
	//////////	
	
	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		if(userLocation != null)
		{
			// Convert latitude/longitude to screen position
		    Projection pj = mapView.getProjection();
	    	// Default icon, swapped for the bearing icon in NAVIGATION mode.
	    	Bitmap decodedBitmap = bmpDefaultMaker;
			Point screenPoint = new Point();
			pj.toPixels(userLocation, screenPoint);
			
			// Pick the marker for the current mode
			if(mode == Mode.NAVIGATION) decodedBitmap = bmpNavigationMaker;
						
			// Draw proper bitmap
			canvas.drawBitmap(useRotation ? Bitmaps.RotateBitmap(decodedBitmap, (float)rotationAngle) : decodedBitmap, screenPoint.x - scaleDefault.x, screenPoint.y - scaleDefault.y, mPaint);
		}
	}
	
	//////////////
	// Settings //
	//////////////
			
	public void enableMyLocation()
	{
		enabled = true;
	}

	public void disableMyLocation()
	{
		enabled = false;
	}
	
	public void enableRotation()
	{
		useRotation = true;
	}
		
	public void setRotationAngle(double rotationAngle)
	{
		// Affects drawing only while useRotation is true.
		this.rotationAngle = rotationAngle;
	}
	
	public void disableRotation()
	{
		useRotation = false;
	}
	
	public void enableFollowLocation()
	{
		followLocation = true;
	}
	
	public boolean isFollowLocationEnabled()
	{
		return followLocation;
	}
	
	public void disableFollowLocation()
	{
		// Also called from onScroll when the user drags the map.
		followLocation = false;
	}
		
	public GeoPoint getMyLocation()
	{
		return userLocation;
	}
	
	public void setMode(Mode mode)
	{
		this.mode = mode;
	}
}
