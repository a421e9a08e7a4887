/*
 * Adapts a VTM (org.oscim) map to the app's NornetorMapView interface. It builds the MapView,
 * picks an online or offline vector tile base map, and draws itineraries, rides, markers, points
 * of interest, stations, parkings and user places, each kept in its own layer field. Injection
 * happens in the constructor before init builds the view; setUpMap must then run before the show
 * methods, since it installs the base map and the tap layers. Each show method clears its own
 * layer, builds a new one and passes it to addLayer, which keeps every layer after the first two
 * in the map's list sorted by SortableLayerComparator. Taps, long presses and map moves go to the
 * registered Listener or, when none is set, to the AppBus as events, with scroll reports delayed
 * by 500 ms.
 */
package fr.nornetor.views.map.vtm;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapZoomLevel;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnMapSingleTapEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.vtm.layers.BikeParkingLayer;
import fr.nornetor.views.map.vtm.layers.BikeParkingMarker;
import fr.nornetor.views.map.vtm.layers.BikeStationLayer;
import fr.nornetor.views.map.vtm.layers.BikeStationMarker;
import fr.nornetor.views.map.vtm.layers.CyclabilityStreetLayer;
import fr.nornetor.views.map.vtm.layers.GeoBuildingLayer;
import fr.nornetor.views.map.vtm.layers.GeoLabelLayer;
import fr.nornetor.views.map.vtm.layers.GeoScaleBar;
import fr.nornetor.views.map.vtm.layers.ItineraryPointMarker;
import fr.nornetor.views.map.vtm.layers.LongPressLayer;
import fr.nornetor.views.map.vtm.layers.MainBikeItineraryLayer;
import fr.nornetor.views.map.vtm.layers.MainPedestrianItineraryLayer;
import fr.nornetor.views.map.vtm.layers.PoiMarker;
import fr.nornetor.views.map.vtm.layers.PoiMarkerLayer;
import fr.nornetor.views.map.vtm.layers.RideClusterLayer;
import fr.nornetor.views.map.vtm.layers.RideClusterMarker;
import fr.nornetor.views.map.vtm.layers.RideItineraryLayer;
import fr.nornetor.views.map.vtm.layers.RideItineraryMarkerLayer;
import fr.nornetor.views.map.vtm.layers.RideStepMarker;
import fr.nornetor.views.map.vtm.layers.SecondaryBikeItineraryLayer;
import fr.nornetor.views.map.vtm.layers.SecondaryPedestrianItineraryLayer;
import fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer;
import fr.nornetor.views.map.vtm.layers.SimpleMarkerItem;
import fr.nornetor.views.map.vtm.layers.SingleTapLayer;
import fr.nornetor.views.map.vtm.layers.SortableLayer;
import fr.nornetor.views.map.vtm.layers.SortableLayerComparator;
import fr.nornetor.views.map.vtm.layers.UserLocationLayer;
import fr.nornetor.views.map.vtm.layers.UserPlaceMarkerItem;
import fr.nornetor.views.map.vtm.layers.UserPlaceMarkerLayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

import javax.inject.Inject;

import org.oscim.android.MapPreferences;
import org.oscim.android.MapView;
import org.oscim.backend.CanvasAdapter;
import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.MercatorProjection;
import org.oscim.core.Tile;
import org.oscim.event.Event;
import org.oscim.layers.GroupLayer;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.vector.PathLayer;
import org.oscim.map.Map;
import org.oscim.renderer.BitmapRenderer;
import org.oscim.renderer.GLViewport;
import org.oscim.scalebar.DefaultMapScaleBar;
import org.oscim.scalebar.MapScaleBar;
import org.oscim.scalebar.MapScaleBarLayer;
import org.oscim.scalebar.MetricUnitAdapter;
import org.oscim.theme.ThemeFile;
import org.oscim.theme.VtmThemes;
import org.oscim.tiling.TileSource;
import org.oscim.tiling.source.mapfile.MapFileTileSource;
import org.oscim.tiling.source.oscimap4.OSciMap4TileSource;
import org.osmdroid.events.ScrollEvent;

public class VtmMapView implements NornetorMapView
{

	/**
	 * Group of base map layers; clearBaseMapLayers removes it from the map when it is set.
	 */
	protected GroupLayer baseMapLayers;
	/**
	 * Per-instance store of the map position: onResume loads it, onPause saves it, and
	 * useOfflineMap clears it after a map file is loaded.
	 */
	protected MapPreferences mPrefs;
	protected Map mMap;
	protected MapView mMapView;
	/**
	 * Tile layer returned by setBaseMap; the building and label layers are built on it, and it is
	 * null again after clearBaseMapLayers.
	 */
	protected VectorTileLayer mBaseVectorTileLayer;
	/**
	 * Set only on the online path; useOfflineMap keeps its map file source in a local variable.
	 */
	protected TileSource mTileSource;
	/**
	 * Mode compared by onResume with the stored preference; setUpMap leaves the preferred value
	 * here even when it forces offline tiles.
	 */
	private MapMode mapMode;
	protected Context context;

	@Inject
	protected BikeStationRepository bssRepository;
	@Inject
	protected AppBus bus;

	/**
	 * Path layers of the itinerary from showNavigationItinerary; null when none is on the map.
	 */
	protected List<Layer> navigationLayers;
	/**
	 * Main and secondary path layers from showItineraries; clearItineraries removes them and sets
	 * this to null.
	 */
	protected List<Layer> itineraryLayers;
	/**
	 * Grows across showRideSet calls and is emptied only by clearRideSets.
	 */
	protected List<Layer> rideSetLayers;
	/**
	 * One path layer per condensed line string of the ride shown by showRide.
	 */
	protected List<Layer> rideLayers;
	private RideClusterLayer rideClusterLayer;
	private RideItineraryMarkerLayer rideMarkerLayer;
	/**
	 * Marker layers are created on first use; null means the layer is not on the map.
	 */
	private ItemizedLayer<MarkerItem> markerLayer;
	private ItemizedLayer<MarkerItem> itineraryMarkerLayer;
	private ItemizedLayer<MarkerItem> itineraryInstructionLayer;
	private PoiMarkerLayer poiLayer;
	private PoiMarkerLayer ridePoiLayer;
	private BikeStationLayer bikeStationLayer;
	private BikeParkingLayer bikeParkingLayer;
	protected LongPressLayer longPressLayer;
	protected SingleTapLayer singleTapLayer;
	private UserLocationLayer userLocationLayer;
	private UserPlaceMarkerLayer userPlaceLayer;
	private CyclabilityStreetLayer cyclabilityStreetLayer;
	/**
	 * When set, gestures and scroll reports go to it instead of being posted on the bus.
	 */
	private Listener listener;
	private DefaultMapScaleBar scaleBar;
	/**
	 * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; lets move events be counted as user
	 * scrolls.
	 */
	protected boolean isUserTouchingMap = false;
	/**
	 * Set by move events that happen while touching; reported in the delayed scroll event and
	 * reset after each report.
	 */
	protected boolean scrollInitiatedByUser = false;
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so the view must be
	 * built on a thread that has one, normally the UI thread.
	 */
	protected Handler handlerOnScroll = new Handler();
	protected Handler handlerOnZoom = new Handler();

	/**
	 * The constructor does not call setUpMap; callers must call it before showing anything.
	 */
	public VtmMapView(Context _context)
	{
		this.context = _context;
		// Fills the @Inject fields bssRepository and bus; this must come before any code that uses
		// them.
		GraphRetriever.from(context).inject(this);
		init(context);
	}

	/**
	 * Builds the MapView and its per-instance preferences but installs no base map or layers.
	 */
	public void init(Context _context)
	{
		// Initialize Scale screen factor
		Tile.SIZE = Tile.calculateTileSize(_context.getResources().getDisplayMetrics().scaledDensity);
		// Tile.SIZE is static, so the density-scaled tile size applies to every map in the
		// process.
		mMapView = new MapView(_context);
		mMap = mMapView.map();

		// Use own preference file for each map-instance
		mPrefs = new MapPreferences("map" + (new Random()).nextInt(), _context);
	}

	/**
	 * Returns the VTM MapView that the caller places in its layout.
	 */
	@Override
	public View getView()
	{
		return mMapView;
	}

	@Override
	public void setContext(Context context)
	{
		this.context = context;
	}

	/**
	 * Installs the base map, then the long press and single tap layers, the move and touch
	 * listeners and the scale bar.
	 */
	@Override
	public void setUpMap()
	{
		// Any value other than Online, including an unset preference, goes to the offline branch.
		// As in setMapMode, zone.map is copied from assets when it is not yet in the cache.
		mapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode"));
		if(mapMode == MapMode.Online)
		{
			useOnlineMap();
		}
		else
		{
			// After the offline tiles are forced, the preferred value is put back so onResume's
			// comparison sees the preference and not Offline.
			MapMode preferredMode = mapMode;
			// ensure map is running offline
			setMapMode(MapMode.Offline);
			mapMode = preferredMode;
		}

		// longpress layer
		longPressLayer = new LongPressLayer(mMapView.map());
		// Added directly, without addLayer's sort, so it is simply appended; later addLayer calls
		// include it in the sorted part.
		mMapView.map().layers().add(longPressLayer);
		longPressLayer.setListener(new LongPressLayer.Listener()
		{
			@Override
			public void onLongPress(GeoPoint geoPoint)
			{			
				// notify the listener, or send event on bus
				if(listener != null)
				{
					// Converts the VTM GeoPoint into the app's own GeoPoint type.
					listener.onLongPress(new fr.nornetor.core.engine.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
				}
				else
				{
					// With no listener, a long press is posted as an address with an empty name at
					// the pressed coordinates.
					bus.post(new OnAddressSelectedEvent(new GeoAddress("",geoPoint.getLatitude(),geoPoint.getLongitude())));
				}
			}
		});

		// singleTap layer
		singleTapLayer = new SingleTapLayer(mMapView.map());
		mMapView.map().layers().add(singleTapLayer);
		singleTapLayer.setListener(new SingleTapLayer.Listener()
		{
			@Override
			public void onSingleTap(GeoPoint geoPoint)
			{
				if(listener != null)
				{
					listener.onSingleTap(new fr.nornetor.core.engine.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
				}
				else
				{
					// The bus event carries no coordinates, unlike the listener callback.
					bus.post(new OnMapSingleTapEvent());
				}
			}
		});

		// when scrolling, raise event
		mMap.events.bind(new Map.UpdateListener()
		{
			@Override
			public void onMapEvent(Event event, MapPosition position)
			{
				// Only MOVE_EVENT is handled, and each one restarts the delay in
				// sendOnScrollEvent.
				if (event == Map.MOVE_EVENT)
				{
					// Moves from animations while the user is not touching leave the flag
					// unchanged.
					if(isUserTouchingMap)
					{
						scrollInitiatedByUser = true;
					}
					sendOnScrollEvent(null);
				}
			}
		});

		// The listener only records touch state; returning mMapView.onTouchEvent keeps the map's
		// own gesture handling.
		mMapView.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					isUserTouchingMap = true;
				}
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					isUserTouchingMap = false;
				}
				return mMapView.onTouchEvent(event);
			}
		});

		// add scale bar
		addScaleBar();
	}
	
	public void addScaleBar()
	{
		// Scale factor is dpi/160; at 320 dpi this gives 2.0.
		scaleBar = new DefaultMapScaleBar(mMap,CanvasAdapter.dpi / 160.0F);
		scaleBar.setScaleBarMode(DefaultMapScaleBar.ScaleBarMode.SINGLE);
		scaleBar.setDistanceUnitAdapter(MetricUnitAdapter.INSTANCE);
		scaleBar.setScaleBarPosition(MapScaleBar.ScaleBarPosition.BOTTOM_LEFT);
		MapScaleBarLayer mapScaleBarLayer = new GeoScaleBar(mMap, scaleBar);
		BitmapRenderer r = mapScaleBarLayer.getRenderer();
		r.setPosition(GLViewport.Position.BOTTOM_LEFT);
		// The horizontal offset is 5 density-independent pixels; at 320 dpi, 5 * 320 / 160 = 10
		// pixels.
		r.setOffset(5 * CanvasAdapter.dpi / 160.0F, 0);
		// Goes through addLayer, so the scale bar is placed in the sorted part of the layer list.
		addLayer(mapScaleBarLayer);
	}

	/**
	 * Delays scroll reports: each call drops any pending runnable and posts a new one, so a burst
	 * of moves gives a single report. Moves at 0, 200 and 400 ms yield one report at about 900 ms.
	 */
	public void sendOnScrollEvent(ScrollEvent scrollEvent)
	{
		if(handlerOnScroll != null)
		{
			// Passing null removes every pending callback and message on this handler, including
			// the previous scroll runnable.
			handlerOnScroll.removeCallbacksAndMessages(null);
			Runnable runnableOnScroll = new Runnable()
			{
				@Override
				public void run()
				{
					// notify the listener, or send event on bus
					if(listener != null)
					{
						listener.onScroll();
					}
					else
					{
						if(bus != null)
						{
							// The flag is read when the runnable runs, so one user move anywhere
							// in the burst marks the whole report as user initiated.
							bus.post(new OnScrollEvent(scrollInitiatedByUser));
						}
					}
					// Reset after each report so the next burst starts as not user initiated.
					scrollInitiatedByUser = false;
				}

				protected void finalize() throws Throwable
				{
					super.finalize();
				}
			};
			// send event after 500 ms
			handlerOnScroll.postDelayed(runnableOnScroll, 500);
		}
	}

	/**
	 * Needs showUserLocation to have created userLocationLayer first; the three follow methods use
	 * it without a null check.
	 */
	@Override
	public void enableFollowUserLocation()
	{
		userLocationLayer.enableFollowLocation();
	}

	@Override
	public boolean isFollowingUserLocation()
	{
		return userLocationLayer.isFollowLocationEnabled();
	}

	@Override
	public void disableFollowUserLocation()
	{
		userLocationLayer.disableFollowLocation();
	}

	@Override
	public void setMapListener(Listener listener)
	{
		this.listener = listener;
	}

	@Override
	public void zoomToArea(Bounds bounds)
	{
		// Bounds is mapped to BoundingBox as south, west, north, east, which is min latitude, min
		// longitude, max latitude, max longitude.
		BoundingBox bb = new BoundingBox(bounds.getSouth(), bounds.getWest(), bounds.getNorth(), bounds.getEast());
		this.mMapView.map().animator().animateTo(bb);
	}

	/**
	 * Removes the layer from the map and unregisters it from the bus, so a replaced layer stops
	 * getting bus events.
	 */
	public void clearUserLocation()
	{
		if(userLocationLayer != null)
		{
			mMap.layers().remove(userLocationLayer);
			bus.unregister(userLocationLayer);
			userLocationLayer = null;
		}
	}

	/**
	 * Builds a new location layer on each call, dropping the old one first.
	 */
	@Override
	public void showUserLocation()
	{
		clearUserLocation();
		userLocationLayer = new UserLocationLayer(context, mMap, this);
		// Seeds the marker from the layer's current location, when there is one, before the layer
		// is added.
		if(userLocationLayer.getCurrentLocation() != null)
		{
			userLocationLayer.setPosition(userLocationLayer.getCurrentLocation().getLatitude(), userLocationLayer.getCurrentLocation().getLongitude(), userLocationLayer.getAccuracy());
		}
		addLayer(userLocationLayer);
	}

	/**
	 * Restores the saved position, resumes the view, and rebuilds the base map only when the
	 * stored map_mode differs from the mode last applied.
	 */
	@Override
	public void onResume()
	{
		// load the map-position from preferences
		mPrefs.load(mMapView.map());
		mMapView.onResume();
		// set offline/online mode depending on preferences
		MapMode newMapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode"));
		// set map mode if mapmode has changed
		if(mapMode != newMapMode)
		{
			setMapMode(newMapMode);
		}
	}

	@Override
	public void onPause()
	{
		// Pauses the view, then saves its position into this instance's preferences.
		mMapView.onPause();
		// save the current position
		mPrefs.save(mMapView.map());
	}

	@Override
	public void navigateToCurrentLocation()
	{
		// Nothing happens when no location can be found.
		fr.nornetor.core.engine.GeoPoint currentGeoPoint = getCurrentLocation();
		if(currentGeoPoint != null)
		{
			navigateToGeoPoint(currentGeoPoint);
		}
	}

	/**
	 * Tries in order: the live location from the location layer, the stored last_known_position,
	 * then the zone center; returns null when all three are missing.
	 */
	public fr.nornetor.core.engine.GeoPoint getCurrentLocation()
	{
		if(userLocationLayer != null && userLocationLayer.getCurrentLocation() != null)
		{
			Logs.debug(this,"current");
			return userLocationLayer.getCurrentLocation();
		}
		else
		{
			if(Prefs.getObject(context, "last_known_position", GeoAddress.class) != null)
			{
				Logs.debug(this,"last known");
				return ((GeoAddress)Prefs.getObject(context, "last_known_position",GeoAddress.class)).toGeoPoint();
			}
			else
			{
				GeoAddress geoAddress = Zones.getCenter(context);
				if(geoAddress != null)
				{
					Logs.debug(this,"zoneCenter");
					return geoAddress.toGeoPoint();
				}
				else
				{
					Logs.debug(this,"no zoneCenter");
				}
			}
		}
		return null;
	}

	/**
	 * Animates over 300 ms to zoom 17 centred on the point. Longitude and latitude become Mercator
	 * x and y in the range 0 to 1; for example, longitude 0 maps to x 0.5.
	 */
	public void navigateToGeoPoint(fr.nornetor.core.engine.GeoPoint geoPoint)
	{
		MapPosition newMapPosition = new MapPosition();
		newMapPosition.setZoomLevel(17);
		newMapPosition.setX(MercatorProjection.longitudeToX(geoPoint.getLongitude()));
		newMapPosition.setY(MercatorProjection.latitudeToY(geoPoint.getLatitude()));
		mMapView.map().animator().animateTo(300, newMapPosition);
	}

	@Override
	public void navigateToGeoAddress(GeoAddress address)
	{
		navigateToGeoPoint(address.toGeoPoint());
	}

	@Override
	public void navigateToCurrentLocationOnLowScreen()
	{
	}

	/**
	 * Replaces any current base map with the online tile source, adds building and label layers on
	 * the new tile layer, and drops cached tiles with clearMap.
	 */
	public void useOnlineMap()
	{
		clearBaseMapLayers();
		mTileSource = new OSciMap4TileSource();
		mBaseVectorTileLayer = mMap.setBaseMap(mTileSource);
		mMap.setTheme(VtmThemes.DEFAULT);

		addLayer(new GeoBuildingLayer(mMap, mBaseVectorTileLayer));

		addLayer(new GeoLabelLayer(mMap, mBaseVectorTileLayer));
		mMap.clearMap();
		invalidate();
	}

	/**
	 * Removes the base tile layer, the base group and every building or label layer, so a later
	 * setBaseMap does not leave two sets on the map.
	 */
	private void clearBaseMapLayers()
	{
		if(mBaseVectorTileLayer != null )
		{
			mMap.layers().remove(mBaseVectorTileLayer);
			mBaseVectorTileLayer = null;
		}

		if(baseMapLayers != null )
		{
			mMap.layers().remove(baseMapLayers);
			baseMapLayers = null;
		}
		// building and label layers belong to the base map
		ListIterator<Layer> baseIt = mMap.layers().listIterator();
		while (baseIt.hasNext())
		{
			Layer baseLayer = baseIt.next();
			if (baseLayer instanceof GeoBuildingLayer || baseLayer instanceof GeoLabelLayer)
			{
				baseIt.remove();
			}
		}
	}

	/**
	 * When setMapFile rejects the file, only a warning is logged and the current base map stays in
	 * place.
	 */
	public void useOfflineMap(String fileName)
	{
		MapFileTileSource tileSource = new MapFileTileSource();
		// Labels from the map file are requested in English.
		tileSource.setPreferredLanguage("en");
		if (tileSource.setMapFile(fileName))
		{
			clearBaseMapLayers();
			mBaseVectorTileLayer = mMap.setBaseMap(tileSource);
			mMap.setTheme(VtmThemes.DEFAULT);

			addLayer(new GeoBuildingLayer(mMap, mBaseVectorTileLayer));

			addLayer(new GeoLabelLayer(mMap, mBaseVectorTileLayer));
			mMap.clearMap();
			invalidate();
			// Also erases this instance's saved map position.
			mPrefs.clear();
			Log.i("MDB", "MapFile has been set");
		}
		else
		{
			Log.w("MDB", "Can not setUpMapFile");
		}
	}

	/**
	 * Removes both sets of path layers and the itinerary marker layer; all three fields are null
	 * afterwards.
	 */
	@Override
	public void clearItineraries()
	{
		if( itineraryLayers != null )
		{
			for(Layer layer : itineraryLayers )
			{
				mMap.layers().remove(layer);
			}
			itineraryLayers = null;
		}
		if( navigationLayers != null )
		{
			for(Layer layer : navigationLayers )
			{
				mMap.layers().remove(layer);
			}
			navigationLayers = null;
		}
		clearItineraryMarkers();
		invalidate();
	}

	@Override
	public void showNavigationItinerary(Itinerary navigationItinerary)
	{
		// clearItineraries sets itineraryMarkerLayer to null, so a new marker layer is always made
		// here. It must exist before displayMainItinerary, which adds station markers to it.
		clearItineraries();

		if (itineraryMarkerLayer == null)
		{
			itineraryMarkerLayer = new SimpleItemizedMarkerLayer(context, mMap, 12);
			addLayer(itineraryMarkerLayer);
		}

		navigationLayers = new ArrayList<>();
		displayMainItinerary(navigationLayers,navigationItinerary);
		for (Layer layer : navigationLayers)
		{
			addLayer(layer);
		}
		invalidate();
	}

	/**
	 * The first itinerary whose order equals order is drawn as the main one, and every itinerary
	 * with another order as secondary. With orders 0, 1 and 2 and order 1, itinerary 1 is main and
	 * 0 and 2 are secondary. A second itinerary with the same order is drawn as neither, and if
	 * none matches, all are drawn as secondary.
	 */
	@Override
	public void showItineraries(int order, List<Itinerary> itineraries)
	{
		// clear layers
		clearItineraries();

		// create bike station marker layer for bss itineraries
		if (itineraryMarkerLayer == null)
		{
			itineraryMarkerLayer = new SimpleItemizedMarkerLayer(context, mMap, 12);
			addLayer(itineraryMarkerLayer);
		}

		itineraryLayers = new ArrayList<>();
		if (itineraries != null)
		{
			for (Itinerary it : itineraries)
			{
				if(it.order == order)
				{
					displayMainItinerary(itineraryLayers, it);
					break;
				}
			}
			for (Itinerary it : itineraries)
			{
				if(it.order != order)
				{
					displaySecondaryItinerary(itineraryLayers,it);
				}
			}
		}
		// Paths are added main first, then the secondary ones; the final stacking is decided by
		// addLayer's sort.
		for (Layer layer : itineraryLayers)
		{
			addLayer(layer);
		}
		invalidate();
	}

	/**
	 * Appends one path layer per section to the given list without adding it to the map;
	 * pedestrian sections get the pedestrian style and every other mode the bike style.
	 */
	public void displayMainItinerary(List<Layer> itineraryLayers, Itinerary navigationItinerary)
	{
		// add itinerary sections
		for (ItinerarySection section : navigationItinerary.sections)
		{
			PathLayer itineraryLayer;
			// add itinerary sections
			if (section.transportMode == ItineraryTransportMode.PEDESTRIAN)
			{
				itineraryLayer = new MainPedestrianItineraryLayer(context, mMap);
			}
			else
			{
				itineraryLayer = new MainBikeItineraryLayer(context, mMap);
			}
			itineraryLayer.clearPath();
			itineraryLayer.setEnabled(true);
			for (fr.nornetor.core.engine.GeoPoint geoPoint : section.geometry)
			{
				itineraryLayer.addPoint(new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
			}

			// add marker for bike station pick-up and put-down
			if (navigationItinerary.getBikeType() == ItineraryBikeType.BSS && section.bikeDetails != null && section.bikeDetails.bikeStations != null)
			{
				if (section.bikeDetails.bikeStations.from != null && section.bikeDetails.bikeStations.from.selected > 0)
				{
					BikeStation bs = this.bssRepository.get(section.bikeDetails.bikeStations.from.selected + "");
					if (bs != null)
					{
						BikeStationMarker marker = new BikeStationMarker(context, bs);
						itineraryMarkerLayer.addItem(marker);
					}
				}
				if (section.bikeDetails.bikeStations.to != null && section.bikeDetails.bikeStations.to.selected > 0)
				{
					BikeStation bs = this.bssRepository.get(section.bikeDetails.bikeStations.to.selected + "");
					if (bs != null)
					{
						BikeStationMarker marker = new BikeStationMarker(context, bs);
						itineraryMarkerLayer.addItem(marker);
					}
				}
			}
			itineraryLayers.add(itineraryLayer);
		}
	}

	/**
	 * Same steps as displayMainItinerary but with the secondary path styles; station markers go to
	 * the same itineraryMarkerLayer.
	 */
	public void displaySecondaryItinerary(List<Layer> itineraryLayers, Itinerary navigationItinerary)
	{
		// add itinerary sections
		for (ItinerarySection section : navigationItinerary.sections)
		{
			PathLayer itineraryLayer;
			// add itinerary sections
			if (section.transportMode == ItineraryTransportMode.PEDESTRIAN)
			{
				itineraryLayer = new SecondaryPedestrianItineraryLayer(context, mMap);
			}
			else
			{
				itineraryLayer = new SecondaryBikeItineraryLayer(context, mMap);
			}
			itineraryLayer.clearPath();
			itineraryLayer.setEnabled(true);
			for (fr.nornetor.core.engine.GeoPoint geoPoint : section.geometry)
			{
				itineraryLayer.addPoint(new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
			}

			// add marker for bike station pick-up and put-down
			if (navigationItinerary.getBikeType() == ItineraryBikeType.BSS && section.bikeDetails != null && section.bikeDetails.bikeStations != null)
			{
				if (section.bikeDetails.bikeStations.from != null && section.bikeDetails.bikeStations.from.selected > 0)
				{
					BikeStation bs = this.bssRepository.get(section.bikeDetails.bikeStations.from.selected + "");
					if (bs != null)
					{
						BikeStationMarker marker = new BikeStationMarker(context, bs);
						itineraryMarkerLayer.addItem(marker);
					}
				}
				if (section.bikeDetails.bikeStations.to != null && section.bikeDetails.bikeStations.to.selected > 0)
				{
					BikeStation bs = this.bssRepository.get(section.bikeDetails.bikeStations.to.selected + "");
					if (bs != null)
					{
						BikeStationMarker marker = new BikeStationMarker(context, bs);
						itineraryMarkerLayer.addItem(marker);
					}
				}
			}
			itineraryLayers.add(itineraryLayer);
		}
	}

	@Override
	public void zoomToGeoAddress(GeoAddress address)
	{
		zoomToGeoPoint(address.toGeoPoint());
	}

	@Override
	public void zoom(MapZoomLevel mapZoomLevel)
	{
		MapPosition newMapPosition = mMapView.map().getMapPosition();
		switch (mapZoomLevel)
		{
		// These levels match the bands in getCurrentZoom, so zoom(level) followed by
		// getCurrentZoom returns the same level. Any other value keeps the current zoom.
		case VERY_CLOSE:
			newMapPosition.setZoomLevel(18);
			break;
		case CLOSE:
			newMapPosition.setZoomLevel(16);
			break;
		case MEDIUM:
			newMapPosition.setZoomLevel(14);
			break;
		case FAR:
			newMapPosition.setZoomLevel(12);
			break;
		case VERY_FAR:
			newMapPosition.setZoomLevel(10);
			break;
		default:
			break;
		}
		// Jumps to the new zoom without animation, unlike zoomToGeoPoint.
		mMapView.map().setMapPosition(newMapPosition);
	}

	/**
	 * Same as navigateToGeoPoint: animates over 300 ms to zoom 17 on the point.
	 */
	public void zoomToGeoPoint(fr.nornetor.core.engine.GeoPoint geoPoint)
	{
		MapPosition newMapPosition = new MapPosition();
		newMapPosition.setZoomLevel(17);
		newMapPosition.setX(MercatorProjection.longitudeToX(geoPoint.getLongitude()));
		newMapPosition.setY(MercatorProjection.latitudeToY(geoPoint.getLatitude()));
		mMapView.map().animator().animateTo(300, newMapPosition);
	}

	@Override
	public void showMarkers(GeoAddress... mkrs)
	{
		// Delegates with a fixed drawable resource id.
		showMarkers(2130837793,mkrs);
	}

	/**
	 * Markers build up across calls until clearMarkers; null addresses are skipped.
	 */
	@Override
	public void showMarkers(int resourceId,GeoAddress... mkrs)
	{
		if(this.markerLayer == null)
		{
			this.markerLayer = new SimpleItemizedMarkerLayer(context, mMap, 20);
			addLayer(this.markerLayer);
		}
		for (GeoAddress mkr : mkrs)
		{
			if (mkr != null)
			{
				SimpleMarkerItem mapItem = new SimpleMarkerItem(context,resourceId,mkr.toGeoPoint());
				this.markerLayer.addItem(mapItem);
			}
		}
		invalidate();
	}

	@Override
	public void clearItineraryMarkers()
	{
		if( this.itineraryMarkerLayer != null )
		{
			this.itineraryMarkerLayer.removeAllItems();
			mMap.layers().remove(this.itineraryMarkerLayer);
			this.itineraryMarkerLayer = null;
		}
		invalidate();
	}

	/**
	 * Replaces the itinerary markers with departure, passing point and arrival markers; addresses
	 * that are the current location or a bike station get no marker. All three arguments must be
	 * non-null. A later showItineraries or showNavigationItinerary clears these markers, because
	 * clearItineraries removes the same layer.
	 */
	@Override
	public void showItineraryMarkers(GeoAddress departure, List<GeoAddress> passingPoints, GeoAddress arrival)
	{
		clearItineraryMarkers();

		if(this.itineraryMarkerLayer == null)
		{
			this.itineraryMarkerLayer = new SimpleItemizedMarkerLayer(context, mMap, 12);
			addLayer(this.itineraryMarkerLayer);
		}

		if(!departure.isCurrentLocation() && !departure.isBikeStation() )
		{
			SimpleMarkerItem mapItem = new SimpleMarkerItem(context,2130837783,departure.toGeoPoint());
			this.itineraryMarkerLayer.addItem(mapItem);
		}

		for (GeoAddress coord : passingPoints)
		{
			if(!coord.isCurrentLocation() && !coord.isBikeStation())
			{
				SimpleMarkerItem mapItem = new SimpleMarkerItem(context,2130837786,coord.toGeoPoint());
				this.itineraryMarkerLayer.addItem(mapItem);
			}
		}
		if(!arrival.isCurrentLocation() && !arrival.isBikeStation() )
		{
			SimpleMarkerItem mapItem = new SimpleMarkerItem(context,2130837780,arrival.toGeoPoint());
			this.itineraryMarkerLayer.addItem(mapItem);
		}
	}

	@Override
	public void clearItineraryInstruction()
	{
		if( this.itineraryInstructionLayer != null )
		{
			this.itineraryInstructionLayer.removeAllItems();
			mMap.layers().remove(this.itineraryInstructionLayer);
			this.itineraryInstructionLayer = null;
		}
		invalidate();
	}

	/**
	 * Shows a single instruction point, replacing any previous one.
	 */
	@Override
	public void showItineraryInstruction(fr.nornetor.core.engine.GeoPoint geoPoint)
	{
		clearItineraryInstruction();

		if(this.itineraryInstructionLayer == null)
		{
			this.itineraryInstructionLayer = new SimpleItemizedMarkerLayer(context, mMap, 12);
			addLayer(this.itineraryInstructionLayer);
		}

		ItineraryPointMarker mapItem = new ItineraryPointMarker(context,geoPoint);

		this.itineraryInstructionLayer.addItem(mapItem);
		invalidate();
	}

	@Override
	public void clearMarkers()
	{
		if( this.markerLayer != null )
		{
			this.markerLayer.removeAllItems();
			mMap.layers().remove(this.markerLayer);
			this.markerLayer = null;
		}
		invalidate();
	}

	@Override
	public void setShowFacilities(boolean enabled)
	{
	}

	@Override
	public void setShowCyclability(boolean enabled)
	{
	}

	@Override
	public fr.nornetor.core.engine.GeoPoint getCurrentCenter()
	{
		MapPosition mapPosition = mMapView.map().getMapPosition();
		return new fr.nornetor.core.engine.GeoPoint(mapPosition.getLatitude(), mapPosition.getLongitude());
	}

	@Override
	public Bounds getCurrentBounds()
	{
		// Zero expansion, so the box is exactly the visible area.
		BoundingBox boundingBox = mMapView.map().getBoundingBox(0);
		// Passes min longitude, max longitude, max latitude and min latitude, in that order.
		return new Bounds(boundingBox.getMinLongitude(),boundingBox.getMaxLongitude(),boundingBox.getMaxLatitude(),boundingBox.getMinLatitude());
	}

	/**
	 * Maps the zoom level to bands: below 12 VERY_FAR, 12–13 FAR, 14–15 MEDIUM, 16–17 CLOSE, 18
	 * and up VERY_CLOSE. For example, zoom 15 gives MEDIUM.
	 */
	@Override
	public MapZoomLevel getCurrentZoom()
	{
		int currentZoomLevel = mMapView.map().getMapPosition().getZoomLevel();
		return currentZoomLevel<12 ? MapZoomLevel.VERY_FAR: currentZoomLevel<14 ? MapZoomLevel.FAR: currentZoomLevel<16 ? MapZoomLevel.MEDIUM: currentZoomLevel<18 ? MapZoomLevel.CLOSE: MapZoomLevel.VERY_CLOSE;
	}

	@Override
	public void zoom()
	{
		// Lowers the zoom level by one and caps it at 18, animated over 300 ms; 17 becomes 16, and
		// 20 becomes 18.
		int newZoomLevel = mMapView.map().getMapPosition().getZoomLevel() - 1;
		newZoomLevel = newZoomLevel <= 18 ? newZoomLevel : 18;
		MapPosition mapPosition = mMapView.map().getMapPosition();
		mapPosition.setZoomLevel(newZoomLevel);
		mMapView.map().animator().animateTo(300, mapPosition);
	}

	@Override
	public void clearPois()
	{
		if(this.poiLayer != null)
		{
			poiLayer.removeAllItems();
			mMap.layers().remove(poiLayer);
			poiLayer = null;
		}
		invalidate();
	}

	/**
	 * A null list only clears the layer; an empty list still adds an empty layer.
	 */
	@Override
	public void showPois(List<Poi> pois)
	{
		Logs.info(this,"size:" + (pois != null ? pois.size() : 0));
		clearPois();

		if(pois == null)
		{
			Logs.warn(this,"pois is null");
			return;
		}
		this.poiLayer = new PoiMarkerLayer(context, mMap);
		for (Poi poiAroundMe : pois)
		{
			PoiMarker poiMarker = new PoiMarker(context, poiAroundMe);
			this.poiLayer.addItem(poiMarker);
		}
		addLayer(this.poiLayer);
		invalidate();
	}

	@Override
	public void showRidePois(List<Poi> pois)
	{
		// pois must be non-null, since its size is read before any check.
		Logs.info(this,"size:" + pois.size());
		clearRidePois();

		this.ridePoiLayer = new PoiMarkerLayer(context, mMap);
		for (Poi poiAroundMe : pois)
		{
			PoiMarker poiMarker = new PoiMarker(context, poiAroundMe);
			this.ridePoiLayer.addItem(poiMarker);
		}
		addLayer(this.ridePoiLayer);
		invalidate();
	}

	/**
	 * Does not redraw; clearRides and showRidePois call invalidate themselves.
	 */
	public void clearRidePois()
	{
		if(this.ridePoiLayer != null)
		{
			ridePoiLayer.removeAllItems();
			mMap.layers().remove(ridePoiLayer);
			ridePoiLayer = null;
		}
	}

	/**
	 * Removes cluster markers, ride markers, ride points of interest and ride paths.
	 */
	@Override
	public void clearRides()
	{
		if(this.rideClusterLayer != null)
		{
			rideClusterLayer.removeAllItems();
			mMap.layers().remove(rideClusterLayer);
			rideClusterLayer = null;
		}

		if(this.rideMarkerLayer != null)
		{
			rideMarkerLayer.removeAllItems();
			mMap.layers().remove(rideMarkerLayer);
			rideMarkerLayer = null;
		}

		clearRidePois();
		if( this.rideLayers != null)
		{
			for(Layer layer : this.rideLayers )
			{
				mMap.layers().remove(layer);
			}
			this.rideLayers = null;
		}
		invalidate();
	}

	@Override
	public void showRide(Ride ride)
	{
		// clear layers
		clearRides();

		// create marker layer for the ride
		if (rideMarkerLayer == null)
		{
			rideMarkerLayer = new RideItineraryMarkerLayer(context, mMap);
			addLayer(rideMarkerLayer);
		}

		rideLayers = new ArrayList<>();
		{
			if(ride == null)
			{
				Logs.warn(this,"ride is null");
			}
			else
			{
				// Each condensed line string becomes its own path layer.
				if( ride.geometry_condensed != null)
				{
					for (GeoLineString geoLineString : ride.geometry_condensed)
					{
						RideItineraryLayer rideLayer = new RideItineraryLayer(context,mMap);
						rideLayer.clearPath();
						rideLayer.setEnabled(true);
						for (fr.nornetor.core.engine.GeoPoint geoPoint : geoLineString)
						{
							rideLayer.addPoint(new GeoPoint(geoPoint.getLatitude(),geoPoint.getLongitude()));
						}
						rideLayers.add(rideLayer);
					}
				}

				for (Layer layer : rideLayers)
				{
					addLayer(layer);
				}

				// add markers for start / end points
				if(ride.hasStart())
				{
					SimpleMarkerItem mapItem = new SimpleMarkerItem(context,2130837783, ride.geo_point_a);
					rideMarkerLayer.addItem(mapItem);
				}
				// No end marker for loops, where the end would sit on the start.
				if(ride.hasEnd() && !ride.is_loop)
				{
					SimpleMarkerItem mapItem = new SimpleMarkerItem(context,2130837780, ride.geo_point_b);
					rideMarkerLayer.addItem(mapItem);
				}

				// ride.steps must be non-null; each step gets its own marker.
				for (RideStep step : ride.steps)
				{
					RideStepMarker marker = new RideStepMarker(context,step);
					rideMarkerLayer.addItem(marker);
				}
				invalidate();
			}
		}
	}

	@Override
	public void showRides(List<Ride> rides)
	{
		Logs.info(this,"size:" + (rides != null ? rides.size() : 0));
		clearRides();

		if(rides == null)
		{
			Logs.warn(this,"rides is null");
			return;
		}

		this.rideClusterLayer = new RideClusterLayer(context, mMap);
		for (Ride ride : rides)
		{
			RideClusterMarker rideMarker = new RideClusterMarker(context, ride);
			this.rideClusterLayer.addItem(rideMarker);
		}
		addLayer(this.rideClusterLayer);
		invalidate();
	}

	@Override
	public void showRideSet(RideSet rideSet)
	{
		Logs.debug(this,"" + rideSet);
		if(rideSetLayers == null)
		{
			rideSetLayers = new ArrayList<>();
		}
		// Marks where this call's layers start, so only they are added to the map. With 3 layers
		// already present and 2 new ones, the subList covers indices 3 to 5.
		int firstNewLayer = rideSetLayers.size();
		for (GeoLineString geoLineString : rideSet.geometryCondensed)
		{
			RideItineraryLayer rideLayer = new RideItineraryLayer(context,mMap);
			fr.nornetor.core.engine.GeoPoint geoPoint0 = null;
			// draw through the midpoints of consecutive segments
			for (fr.nornetor.core.engine.GeoPoint geoPoint1 : geoLineString)
			{
				// A line string of n points yields n−1 midpoints, so the outer endpoints are not
				// drawn. A, B, C gives the midpoints of AB and BC, and a single point gives an
				// empty path.
				if(geoPoint0 != null)
				{
					GeoSegment geoSegment = new GeoSegment(geoPoint0,geoPoint1);
					fr.nornetor.core.engine.GeoPoint midPoint = geoSegment.getCenter();
					rideLayer.addPoint(new GeoPoint(midPoint.getLatitude(), midPoint.getLongitude()));
				}
				geoPoint0 = geoPoint1;
			}
			rideSetLayers.add(rideLayer);
		}
		for (Layer layer : rideSetLayers.subList(firstNewLayer, rideSetLayers.size()))
		{
			addLayer(layer);
		}
		invalidate();
	}

	@Override
	public void clearRideSets()
	{
		if(this.rideSetLayers != null)
		{
			for(Layer rideSetLayer : this.rideSetLayers )
			{
				mMap.layers().remove(rideSetLayer);
			}
			this.rideSetLayers = null;
		}
		invalidate();
	}

	@Override
	public void showReportPois(List<Report> reportPois)
	{
	}

	@Override
	public void clearReports()
	{
	}

	@Override
	public boolean isParkingShowing()
	{
		return (this.bikeParkingLayer != null);
	}

	@Override
	public void showParkings(List<BikeParking> parkings)
	{
		Logs.info(this,"size:" + (parkings != null ? parkings.size() : 0));
		clearParkings();

		if(parkings == null)
		{
			Logs.warn(this,"parkings is null");
			return;
		}

		this.bikeParkingLayer = new BikeParkingLayer(context, mMap);
		for (BikeParking parkingAroundMe : parkings)
		{
			BikeParkingMarker bikeParkingMarker = new BikeParkingMarker(context, parkingAroundMe);
			this.bikeParkingLayer.addItem(bikeParkingMarker);
		}
		addLayer(this.bikeParkingLayer);
		invalidate();
	}

	@Override
	public void clearParkings()
	{
		if(this.bikeParkingLayer != null)
		{
			bikeParkingLayer.removeAllItems();
			mMap.layers().remove(bikeParkingLayer);
			bikeParkingLayer = null;
		}
		invalidate();
	}

	@Override
	public void showBicycleSharingSystem(List<BikeStation> stations)
	{
		Logs.info(this,"size:" + (stations != null ? stations.size() : 0));
		clearBicycleSharingSystem();

		if(stations == null)
		{
			Logs.warn(this,"stations is null");
			return;
		}

		// The listener is passed in at creation, so a later setMapListener does not reach an
		// existing station layer.
		this.bikeStationLayer = new BikeStationLayer(context, mMap, this.listener);
		for (BikeStation station : stations)
		{
			BikeStationMarker stationMarker = new BikeStationMarker(context, station);
			this.bikeStationLayer.addItem(stationMarker);
		}
		addLayer(this.bikeStationLayer);
		invalidate();
	}

	@Override
	public void clearBicycleSharingSystem()
	{
		if(this.bikeStationLayer != null)
		{
			bikeStationLayer.removeAllItems();
			mMap.layers().remove(bikeStationLayer);
			bikeStationLayer = null;
		}
		invalidate();
	}

	/**
	 * Offline copies zone.map from the assets into the cache directory once and loads it; any
	 * other mode uses the online tiles.
	 */
	@Override
	public void setMapMode(MapMode mapMode)
	{
		this.mapMode = mapMode;
		if(this.mapMode == MapMode.Offline)
		{
			// ensure map is running offline
			File file = new File(context.getCacheDir() + "/zone.map");
			// retrieve zone.map from assets if doesn't exists
			if(!file.exists())
			{
				try
				{
					InputStream inputStream = context.getAssets().open("zone.map");
					byte[] buffer = new byte[inputStream.available()];
					inputStream.read(buffer);
					inputStream.close();
					FileOutputStream outputStream = new FileOutputStream(file);
					outputStream.write(buffer);
					outputStream.close();
				}
				catch (Exception e)
				{
					// Any I/O failure while copying is rethrown unchecked.
					throw new RuntimeException(e);
				}
			}
			// If setMapFile rejects the file, useOfflineMap leaves the current base map in place.
			useOfflineMap(context.getCacheDir() + "/zone.map");
		}
		else
		{
			useOnlineMap();
		}
	}

	@Override
	public boolean isUserPlaceShowing()
	{
		return this.userPlaceLayer != null;
	}

	@Override
	public void clearUserPlaces()
	{
		if(this.userPlaceLayer != null)
		{
			userPlaceLayer.removeAllItems();
			mMap.layers().remove(userPlaceLayer);
			userPlaceLayer = null;
		}
		invalidate();
	}

	@Override
	public void showUserPlaces(List<UserPlace> userPlaces)
	{
		Logs.info(this,"size:" + (userPlaces != null ? userPlaces.size() : 0));
		clearUserPlaces();

		if(userPlaces == null)
		{
			Logs.warn(this,"userPlaces is null");
			return;
		}

		this.userPlaceLayer = new UserPlaceMarkerLayer(context, mMap);
		for (UserPlace userPlace : userPlaces)
		{
			UserPlaceMarkerItem userPlaceMarkerItem = new UserPlaceMarkerItem(context, userPlace);
			this.userPlaceLayer.addItem(userPlaceMarkerItem);
		}
		addLayer(this.userPlaceLayer);
		invalidate();
	}

	@Override
	public void showCyclabilityStreet (CyclabilityStreet cyclabilityStreet)
	{
		clearCyclability();

		if(cyclabilityStreet == null)
		{
			Logs.warn(this,"street is null");
			return;
		}

		this.cyclabilityStreetLayer = new CyclabilityStreetLayer(context, mMap);
		// When getPoints is null, an empty street layer is still added.
		if(cyclabilityStreet.getPoints() != null)
		{
			this.cyclabilityStreetLayer.clearPath();
			this.cyclabilityStreetLayer.setEnabled(true);
			Iterator<fr.nornetor.core.engine.GeoPoint> it = cyclabilityStreet.getPoints().iterator();
			while (it.hasNext())
			{
				fr.nornetor.core.engine.GeoPoint geoPoint = it.next();
				GeoPoint gP = new GeoPoint(geoPoint.getLatitude(),geoPoint.getLongitude());
				this.cyclabilityStreetLayer.addPoint(gP);
			}
		}
		addLayer(this.cyclabilityStreetLayer);
		invalidate();
	}

	@Override
	public void showCyclabilityIntersection (CyclabilityIntersection StreetIntersection)
	{
	}

	public void clearCyclability()
	{
		if(this.cyclabilityStreetLayer != null)
		{
			mMap.layers().remove(cyclabilityStreetLayer);
			cyclabilityStreetLayer = null;
		}
		invalidate();
	}

	@Override
	public void invalidate()
	{
		// Requests a redraw; the show and clear methods call this after changing layers.
		mMap.updateMap(true);
	}

	@Override
	public void setTheme(ThemeFile theme)
	{
		mMap.setTheme(theme);
	}

	/**
	 * Synchronized on this instance. Appends the layer, then re-sorts every entry after the first
	 * two by SortableLayerComparator. Each of those entries must implement SortableLayer, or the
	 * cast throws ClassCastException.
	 */
	public synchronized void addLayer(Layer layer)
	{
		// first add layer
		mMap.layers().add(layer);
		// then reorder layers, keeping the first two in place
		List<SortableLayer> sortedLayers = new ArrayList<>();
		int i = 0;
		for (Layer iLayer : mMap.layers())
		{
			if(i >= 2)
			{
				sortedLayers.add((SortableLayer)iLayer);
			}
			i++;
		}
		// Collections.sort is stable, so layers that compare equal keep their insertion order.
		Collections.sort(sortedLayers, new SortableLayerComparator());
		// Starting at index 2, deletes all count entries; with 6 layers, 4 are removed and then
		// re-appended in sorted order.
		ListIterator<Layer> it = mMap.layers().listIterator(2);
		int count = mMap.layers().size()-2;
		for (int j = 0; j < count; j++)
		{
			it.next();
			it.remove();
		}
		for (SortableLayer layer2 : sortedLayers)
		{
			mMap.layers().add((Layer) layer2);
		}
	}
}
