/*
 * Shows the app's map content on an osmdroid MapView and turns gestures, camera moves and marker
 * clicks into app callbacks. Most show methods first clear their own kind of content, build fresh
 * overlays and register them both in the view's overlay list and in a dedicated field or list; the
 * matching clear method removes exactly those and nothing else. init reads preferences, configures
 * zoom and touch, then calls onResume, which builds an online or offline tile source and recentres
 * the map when the mode, text size or layer flags changed. The setMapMode, setShowFacilities and
 * setShowCyclability setters pin their value against preferences, so they must run before init or
 * the next onResume to take effect.
 */
package fr.nornetor.views.map.osmdroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapTextSize;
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
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnMapSingleTapEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.nornetor.views.map.events.OnZoomEvent;
import fr.nornetor.views.map.osmdroid.overlays.BssCluster;
import fr.nornetor.views.map.osmdroid.overlays.BssMarker;
import fr.nornetor.views.map.osmdroid.overlays.CircuitOverlay;
import fr.nornetor.views.map.osmdroid.overlays.CyclabilityIntersectionOverlay;
import fr.nornetor.views.map.osmdroid.overlays.CyclabilityOverlay;
import fr.nornetor.views.map.osmdroid.overlays.CyclabilityStreetOverlay;
import fr.nornetor.views.map.osmdroid.overlays.FacilityOverlay;
import fr.nornetor.views.map.osmdroid.overlays.MainBikeItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.MainPedestrianItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.MarkerOverlay;
import fr.nornetor.views.map.osmdroid.overlays.ParkingCluster;
import fr.nornetor.views.map.osmdroid.overlays.ParkingMarker;
import fr.nornetor.views.map.osmdroid.overlays.PoiTempCluster;
import fr.nornetor.views.map.osmdroid.overlays.PoiTempOverlay;
import fr.nornetor.views.map.osmdroid.overlays.ReportPoiOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideCluster;
import fr.nornetor.views.map.osmdroid.overlays.RideMarker;
import fr.nornetor.views.map.osmdroid.overlays.RideOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RidePoiOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideStepOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RoadJoinOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RotationByGestureOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SecondaryBikeItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SecondaryPedestrianItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SortableMapEventsOverlay;
import fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay;
import fr.nornetor.views.map.osmdroid.overlays.UserPlaceCluster;
import fr.nornetor.views.map.osmdroid.overlays.UserPlaceMarker;
import fr.nornetor.views.map.osmdroid.popups.ReportPoiPopup;
import fr.nornetor.views.map.utils.MapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.mapsforge.map.android.rendertheme.AssetsRenderTheme;
import org.oscim.theme.ThemeFile;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.mapsforge.MapsForgeTileProvider;
import org.osmdroid.mapsforge.MapsForgeTileSource;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Map view on osmdroid. Each kind of content is kept in its own field or list so it can be removed
 * later without touching the others. Events go to the NornetorMapView.Listener when one is set, and
 * to the bus otherwise.
 */
public class OsmdroidMapView extends OsmdroidBasicMapView implements NornetorMapView, MapEventsReceiver {

    /**
     * Created lazily by showUserLocation and null until then. onResume, onPause and
     * getCurrentLocation check for null, but the follow-location methods dereference it directly,
     * so showUserLocation must have run before them.
     */
    public UserLocationOverlay currentLocationOverlay;
    // POIs
    protected PoiTempCluster poiCluster;
    /**
     * Cluster of report markers built by showReportPois and removed from the map by clearReports.
     */
    protected ReportPoiOverlay poiReportOverlay;
    /**
     * Cluster of POIs attached to rides; clearRidePois removes it from the map and sets it back to
     * null.
     */
    protected RidePoiOverlay poiRidesOverlay;
    // itineraries
    protected RoadJoinOverlay itineraryStepOverlay;
    // bike sharing system -----------------------------------------------------------------------------------
    protected BssCluster bssCluster;
    /**
     * Non-null only between showParkings with a non-null list and clearParkings; isParkingShowing
     * reads exactly this.
     */
    protected ParkingCluster parkingOverlay;
    /**
     * Non-null only between showUserPlaces with a non-null list and clearUserPlaces;
     * isUserPlaceShowing reads exactly this.
     */
    protected UserPlaceCluster userPlacesOverlay;
    /**
     * Street highlight from showCyclabilityStreet; clearCyclability removes it together with the
     * intersection highlight, so only one of the two is shown at a time.
     */
    protected CyclabilityStreetOverlay cyclabilityStreetOverlay;
    /**
     * Intersection marker from showCyclabilityIntersection, cleared together with the street
     * highlight.
     */
    protected CyclabilityIntersectionOverlay cyclabilityIntersectionOverlay;
    // markers
    protected List<Overlay> markersOverlays = new ArrayList<>();
    /**
     * Departure, stop and arrival markers from showItineraryMarkers, kept apart from generic
     * markers so each set clears on its own.
     */
    protected List<Overlay> departureAndArrivalOverlays = new ArrayList<>();
    /**
     * Debounces scroll callbacks: each scroll cancels the pending task and posts a new one.
     */
    protected Handler handlerOnScroll = new Handler();
    /**
     * Debounces zoom callbacks in the same way as scrolls, through its own queue so the two don't
     * cancel each other.
     */
    protected Handler handlerOnZoom = new Handler();
    /**
     * Added disabled in setUpMap, so rotation gestures have no effect unless something enables it.
     */
    protected RotationByGestureOverlay rotationOverlay;
    /**
     * True between ACTION_DOWN and ACTION_UP of a touch, as tracked by the touch listener set in
     * init.
     */
    protected boolean isUserTouchingMap = false;
    /**
     * Text size from preferences; onResume compares old and new values to decide whether to
     * rebuild tiles.
     */
    private float textSize;
    /**
     * Integer mode value compared against MapMode.Online and MapMode.Offline getMode() in
     * buildTileSource and onResume.
     */
    private int mapMode;
    /**
     * Once setMapMode runs this becomes true and neither init nor onResume overwrite mapMode from
     * preferences again.
     */
    private boolean mapModeSetByUser = false;
    private boolean showFacilities;
    /**
     * Same pinning rule as mapModeSetByUser, for the facilities layer flag.
     */
    private boolean showFacilitiesSet = false;
    private boolean showCyclability;
    /**
     * Same pinning rule as mapModeSetByUser, for the cyclability layer flag.
     */
    private boolean showCyclabilitySet = false;
    // overlays
    private List<Overlay> rideOverlays = new ArrayList<>();
    /**
     * Line overlays drawn by displayRideSet, emptied by clearRideSets.
     */
    private List<Overlay> rideSetOverlays = new ArrayList<>();
    private List<Marker> bssMarkers = new ArrayList<>();
    /**
     * Main and secondary itinerary lines plus their station markers from showItineraries.
     */
    private List<Overlay> itineraryOverlays = new ArrayList<>();
    /**
     * Lines and station markers of the itinerary being navigated; replaced by
     * showNavigationItinerary independently of itineraryOverlays.
     */
    private List<Overlay> navigationOverlays = new ArrayList<>();
    /**
     * Tile source last applied to the map. Null before the first onResume, which forces the first
     * refresh.
     */
    private ITileSource tileSource;
    /**
     * When non-null it takes priority over the bus for scroll, zoom, single tap, long press and
     * bike station clicks; parking, user place and ride clicks always go to the bus.
     */
    private NornetorMapView.Listener listener;
    /**
     * Transparent tile layer over the online base map, rebuilt by addFacilitysOverlayToOnlineMap.
     */
    private FacilityOverlay facilityOverlay;
    /**
     * Transparent tile layer over the online base map, rebuilt by
     * addCyclabilityOverlayToOnlineMap.
     */
    private CyclabilityOverlay cyclabilityOverlay;
    /**
     * Set when a scroll arrives while a finger is down; read by the debounced scroll task and
     * reset to false after it reports.
     */
    protected boolean scrollInitiatedByUser = false;


    /**
     * Delegates to the base class; configuration is done by init.
     */
    public OsmdroidMapView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context)
    {
        // Skips all setup when rendered in a layout editor, where preferences and tile providers
        // are not available.
        if (isInEditMode()) return;
        super.init(context);

        // Preferences only fill values that were not already pinned by the setters, so a caller
        // can force a mode before init.
        if (!mapModeSetByUser) {
            mapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode")).getMode();
        }
        if (!showFacilitiesSet) {
            showFacilities = Prefs.getBoolean(context, "show_facilities");
        }
        if (!showCyclabilitySet) {
            showCyclability = Prefs.getBoolean(context, "show_cyclability");
        }
        // Text size has no setter and is always taken from preferences.
        textSize = MapTextSize.getValueOf(Prefs.getString(context, "text_size")).getSize();

        // Zoom buttons are turned on here, but onResume then applies the show_zoom preference,
        // which wins because onResume runs last in init.
        setBuiltInZoomControls(true);
        setMultiTouchControls(true);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // set background view color
        setBackgroundColor(Color.parseColor("#d7efd9"));

        // set zoom level
        setMinZoomLevel(6);
        setMaxZoomLevel(18);
        // This zoom is applied immediately, but zoomToGeoAddress posts a bounding-box zoom 100 ms
        // later, which replaces this level once it runs.
        zoom(MapZoomLevel.CLOSE); // 16
        zoomToGeoAddress(Zones.getCenter(context));

        // This is osmdroid's MapListener overload of setMapListener, not the app-level listener
        // setter declared below.
        setMapListener(new MapListener() {
            @Override
            public boolean onScroll(org.osmdroid.events.ScrollEvent scrollEvent) {
                // A scroll counts as user-initiated only if a finger is down when it fires;
                // programmatic moves between touches leave the flag alone.
                if(isUserTouchingMap) {
                    scrollInitiatedByUser = true;
                }
                sendOnScrollEvent(scrollEvent);
                // Returning false leaves the event unconsumed for any other listener.
                return false;
            }

            @Override
            public boolean onZoom(org.osmdroid.events.ZoomEvent zoomEvent) {
                sendOnZoomEvent(zoomEvent);
                return false;
            }
        });
        // Returning false keeps the map's own gesture handling working; the listener only records
        // whether a finger is down.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    OsmdroidMapView.this.isUserTouchingMap = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    OsmdroidMapView.this.isUserTouchingMap = false;
                }
                return false;
            }
        });
        // Running onResume here builds the first tile source (tileSource is still null) and
        // enables location updates if the overlay exists.
        onResume();
    }

    @Override
    public void setContext(Context context) {
        // Later preference reads, tile-source builds and overlay constructions in this class use
        // the context set here.
        this.context = context;
    }

    /**
     * Debounce: every call cancels the pending task and schedules a new one 500 ms out, so a burst
     * of zoom events yields one notification. Example: events at 0, 100 and 300 ms produce a
     * single delivery at about 800 ms with the zoom level of the event from 300 ms.
     */
    public void sendOnZoomEvent(ZoomEvent zoomEvent) {
        if(handlerOnZoom!=null) {
            handlerOnZoom.removeCallbacksAndMessages(null);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // The listener gets a bare callback; only the bus event carries the zoom
                    // level.
                    if (listener != null) {
                        listener.onZoom();

                    } else if (bus != null) {
                        bus.post(new OnZoomEvent(zoomEvent.getZoomLevel()));

                    }

                }

                @Override
                protected void finalize() throws Throwable {
                    super.finalize();
                }
            };
            handlerOnZoom.postDelayed(task, 500);
        }
    }

    /**
     * Same 500 ms debounce as zoom. The user-initiated flag is read when the task runs, so a burst
     * where any scroll happened under a finger is reported as user-initiated.
     */
    public void sendOnScrollEvent(ScrollEvent scrollEvent) {
        if(handlerOnScroll!=null) {
            handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onScroll();
                    } else if (bus != null) {
                        bus.post(new OnScrollEvent(scrollInitiatedByUser));
                    }
                    // Resetting after delivery makes each debounced burst start from false.
                    scrollInitiatedByUser = false;
                }

                @Override
                protected void finalize() throws Throwable {
                    super.finalize();
                }
            };
            handlerOnScroll.postDelayed(task, 500);
        }
    }

    /**
     * The events overlay gets this view as its MapEventsReceiver, which is how taps reach
     * singleTapConfirmedHelper and longPressHelper.
     */
    @Override
    public void setUpMap() {
        // add map event overlay
        addOverlay(new SortableMapEventsOverlay(context, this));

        // Created and added but disabled, so it is in the overlay list without reacting to
        // gestures.
        rotationOverlay = new RotationByGestureOverlay(context, this);
        rotationOverlay.setEnabled(false);
        addOverlay(rotationOverlay);
    }

    @Override
    public void enableFollowUserLocation() {
        // Throws if showUserLocation has not created the location overlay yet.
        currentLocationOverlay.enableFollowLocation();
    }

    @Override
    public boolean isFollowingUserLocation() {
        return currentLocationOverlay.isFollowLocationEnabled();
    }

    @Override
    public void disableFollowUserLocation() {
        currentLocationOverlay.disableFollowLocation();
    }

    @Override
    public void setMapListener(NornetorMapView.Listener listener) {
        // Switches event delivery from the bus to this listener for the callbacks that check it;
        // passing null switches back.
        this.listener = listener;
    }

    @Override
    public void setMapMode(MapMode mapMode) {
        Logs.method(this, "" + mapMode);
        // Only the field changes here; the tiles follow on the next onResume, which sees a
        // different mode and rebuilds.
        this.mapMode = mapMode.getMode();
        this.mapModeSetByUser = true;
    }

    @Override
    public void setShowFacilities(boolean show) {
        // Marks the flag as pinned so preferences no longer override it; applied on the next
        // onResume.
        this.showFacilities = show;
        this.showFacilitiesSet = true;
    }

    @Override
    public void setShowCyclability(boolean show) {
        // Marks the flag as pinned so preferences no longer override it; applied on the next
        // onResume.
        this.showCyclability = show;
        this.showCyclabilitySet = true;
    }

    /**
     * Snapshots the current settings, re-reads preferences, builds a tile source and compares.
     * buildTileSource runs on every resume and itself installs a new tile provider (and in online
     * mode rebuilds the two layer overlays); the comparison below only decides whether to apply
     * the source and recentre.
     */
    @Override
    public void onResume() {
        // retrieve the new map mode parameter
        boolean oldShowFacilities = showFacilities;
        boolean oldShowCyclability = showCyclability;
        float oldTextSize = textSize;
        int oldMapMode = mapMode;
        if (!mapModeSetByUser) {
            mapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode")).getMode();
            Logs.debug(this, "old:" + oldMapMode + ", new:" + mapMode);
        }
        if (!showFacilitiesSet) {
            showFacilities = Prefs.getBoolean(context, "show_facilities");
        }
        if (!showCyclabilitySet) {
            showCyclability = Prefs.getBoolean(context, "show_cyclability");
        }
        textSize = MapTextSize.getValueOf(Prefs.getString(context, "text_size")).getSize();
        // Zoom buttons follow the preference on every resume.
        setBuiltInZoomControls(Prefs.getBoolean(context, "show_zoom"));

        // if map mode has changed
        ITileSource newTileSource = buildTileSource();
        // Refresh when there is no source yet, when the source name differs (compared
        // case-insensitively) or when any setting changed. Switching between online and offline
        // always changes the name, since the offline name comes from the mapsforge provider.
        if (
                tileSource == null ||
                        !newTileSource.name().equalsIgnoreCase(tileSource.name()) ||
                        textSize != oldTextSize ||
                        showFacilities != oldShowFacilities ||
                        showCyclability != oldShowCyclability ||
                        mapMode != oldMapMode
        ) {
            Logs.debug(this, "refresh tile mode" + this.mapMode);
            // set center
            IGeoPoint newCenter = getMapCenter();
            // A centre with absolute latitude above 70 degrees, or in offline mode a centre
            // outside the zone bounds covered by the local map file, is replaced. Example: a
            // centre at latitude 80 gives outOfTheWorld true.
            boolean outOfTheWorld = Math.abs(newCenter.getLatitude()) > 70.0;
            boolean outOfZone = mapMode == MapMode.Offline.getMode()
                    && !Zones.getBounds(context)
                        .contains(new GeoPoint(
                                    newCenter.getLatitude(),
                                    newCenter.getLongitude()
                                )
                        );
            if (outOfTheWorld || outOfZone){
                // Prefer the live location fix; without one fall back to the zone centre.
                if (currentLocationOverlay != null && currentLocationOverlay.getMyLocation() != null) {
                    newCenter = currentLocationOverlay.getMyLocation();
                }else {
                    newCenter = new org.osmdroid.util.GeoPoint(
                            Zones.getCenter(context).getLatitude(),
                            Zones.getCenter(context).getLongitude());
                }
            }
            Logs.debug(this, "newCenter : " + newCenter.getLatitude()+ "," + newCenter.getLongitude());
            tileSource = newTileSource;
            setTileSource(tileSource);
            textSize = MapTextSize.getValueOf(Prefs.getString(context, "text_size")).getSize();
            if (!showFacilitiesSet) {
                showFacilities = Prefs.getBoolean(context, "show_facilities");
            }
            if (!showCyclabilitySet) {
                showCyclability = Prefs.getBoolean(context, "show_cyclability");
            }
            // Centre is set after the new tile source so the view lands on the chosen point with
            // the new tiles.
            getController().setCenter(newCenter);
            invalidate();
        }

        if (currentLocationOverlay != null) {
            // Pairs with onPause, which disables location updates.
            currentLocationOverlay.enableMyLocation();
        }
    }

    @Override
    public void onPause() {
        if (currentLocationOverlay != null) {
            // Stops location updates while paused; onResume turns them back on.
            currentLocationOverlay.disableMyLocation();
        }
    }

    /**
     * Installs the tile provider for the current mode and returns its source. Only the online and
     * offline modes have branches. Any exception, including the RuntimeException rethrown when the
     * map file copy fails, is caught below and the predefined fallback source from
     * TileSourceFactory is returned instead.
     */
    private ITileSource buildTileSource() {
        ITileSource tileSource = null;
        try {
            // 1: si online
            if (mapMode == MapMode.Online.getMode()) {
                // Online source: zoom 0 to 18, 512-pixel tiles, file suffix "@2x.png", base URL
                // from resources.
                tileSource = new XYTileSource("NORNETOR_ONLINE", 0, 18, 512, "@2x.png", new String[]{
                        context.getString(R.string.nornetor_base_tile)
                });
                setMaxZoomLevel(18);
                setUseDataConnection(true);
                setTileProvider(new MapTileProviderBasic(context.getApplicationContext(), tileSource));
                // Online mode rebuilds both transparent layers on each call, so their visibility
                // follows the current flags.
                addCyclabilityOverlayToOnlineMap(showCyclability);
                addFacilitysOverlayToOnlineMap(showFacilities);
                // 2: si offline
            } else if (mapMode == MapMode.Offline.getMode()) {
                // Offline tiles allow one more zoom level than online ones.
                setMaxZoomLevel(19);
                AssetsRenderTheme renderTheme = null;
                try {
                    // A theme that fails to load leaves renderTheme null, and it is still passed
                    // on to the tile source below.
                    renderTheme = new AssetsRenderTheme(context.getApplicationContext(), "renderthemes/", "nornetor.xml");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bundled map file is copied from assets into the cache directory on first
                // use; later calls reuse the existing copy.
                File cacheFile = new File(context.getCacheDir() + "/zone.map");
                if (!cacheFile.exists()) {
                    InputStream in = null;
                    FileOutputStream fos = null;
                    try {
                        in = context.getAssets().open("zone.map");
                        fos = new FileOutputStream(cacheFile);
                        // Copies in 8 KB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            fos.write(buffer, 0, read);
                        }
                        fos.close();
                        // Setting fos to null after closing keeps the finally block from closing
                        // it again.
                        fos = null;
                    } catch (Exception e) {
                        // A partial copy is deleted so the next call starts a fresh copy rather
                        // than reusing a truncated file.
                        cacheFile.delete();
                        throw new RuntimeException(e);
                    } finally {
                        // Both streams are closed quietly so a close failure does not hide the
                        // original exception.
                        try { if (in != null) in.close(); } catch (Exception ignored) { }
                        try { if (fos != null) fos.close(); } catch (Exception ignored) { }
                    }
                }
                File[] mapFiles = {cacheFile};
                // The mapsforge provider renders tiles on the device from the single cached map
                // file with the loaded theme.
                MapsForgeTileProvider mProvider =
                        new MapsForgeTileProvider(
                                new SimpleRegisterReceiver(context),
                                MapsForgeTileSource.createFromFiles(mapFiles, renderTheme, "nornetor"));

                setTileProvider(mProvider);
                // Offline mode uses no network for tiles.
                setUseDataConnection(false);
                // The source comes from the provider, and its name is what onResume compares
                // against later.
                tileSource = mProvider.getTileSource();
            }
        } catch (Exception e) {
            e.printStackTrace();
            tileSource = TileSourceFactory.MAPQUESTOSM;
        }
        return tileSource;
    }

    @Override
    public void setTheme(ThemeFile theme) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Always removes and detaches any current facilities layer, then builds a new one only when
     * isActive is true; passing false just removes it. The layer uses 256-pixel PNG tiles, zoom 0
     * to 18, from a resource URL, with a transparent loading background so the base map shows
     * through tiles still loading.
     */
    public void addFacilitysOverlayToOnlineMap(boolean isActive)
    {
        if (facilityOverlay != null) {
            getOverlays().remove(facilityOverlay);
            facilityOverlay.onDetach(this);
            facilityOverlay = null;
        }
        if (isActive) {
            MapTileProviderBasic mapTileProviderBasic = new MapTileProviderBasic(context);
            mapTileProviderBasic.setTileSource(new XYTileSource("Amenagements2", 0, 18, 256, ".png", new String[]{
                            context.getString(R.string.nornetor_facilities_tile)
                    }
            ));
            facilityOverlay = new FacilityOverlay(mapTileProviderBasic, context);
            facilityOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
            addOverlay(facilityOverlay);
            facilityOverlay.setEnabled(isActive);
        }
    }

    /**
     * Same remove-then-rebuild pattern as the facilities layer, for the cyclability tile layer.
     */
    public void addCyclabilityOverlayToOnlineMap(boolean isActive)
    {
        if (cyclabilityOverlay != null) {
            getOverlays().remove(cyclabilityOverlay);
            cyclabilityOverlay.onDetach(this);
            cyclabilityOverlay = null;
        }
        if (isActive) {
            MapTileProviderBasic mapTileProviderBasic = new MapTileProviderBasic(context);
            mapTileProviderBasic.setTileSource(new XYTileSource("Cyclabilite", 0, 18, 256, ".png", new String[]{
                            context.getString(R.string.nornetor_cyclability_tile)
                    }
            ));
            cyclabilityOverlay = new CyclabilityOverlay(mapTileProviderBasic, context);
            cyclabilityOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
            addOverlay(cyclabilityOverlay);
            cyclabilityOverlay.setEnabled(isActive);
        }
    }

    /**
     * Creates the location overlay once, then enables it, starts location updates and adds it to
     * the map on every call.
     */
    @Override
    public void showUserLocation() {
        if (currentLocationOverlay == null) {
            currentLocationOverlay = new UserLocationOverlay(context, this);
        }
        currentLocationOverlay.setEnabled(true);
        currentLocationOverlay.enableMyLocation();
        addOverlay(currentLocationOverlay);
    }

    @Override
    public void showRidePois(List<Poi> pois) {
        // pois must not be null: its size is read before anything else.
        Logs.info(this, "size:" + pois.size());
        // Clearing first keeps at most one ride POI cluster on the map.
        clearRidePois();
        poiRidesOverlay = new RidePoiOverlay(context);
        poiRidesOverlay.setGridSize(1);
        for (Poi poi : pois) {
            PoiTempOverlay marker = new PoiTempOverlay(context, this, poi);
            poiRidesOverlay.add(marker);
        }
        addOverlay(poiRidesOverlay);
    }

    public void clearRidePois() {
        Logs.method(this);
        // Sets the field back to null so a second call does nothing.
        if (poiRidesOverlay != null) {
            getOverlays().remove(poiRidesOverlay);
            poiRidesOverlay = null;
        }
    }

    @Override
    public void clearRides() {
        // Removes ride overlays and ride POIs; ride sets have their own list and are left alone.
        Logs.method(this);
        clearOverlays(rideOverlays);
        clearRidePois();
    }

    @Override
    public void showRide(Ride ride) {
        Logs.method(this);
        // Only one ride is shown at a time: earlier rides, ride markers and ride POIs are removed
        // first.
        clearRides();
        displayRide(rideOverlays, ride);
    }

    /**
     * Ride marker clicks always go to the bus, whether or not a listener is set; returning true
     * marks the click as handled.
     */
    Marker.OnMarkerClickListener rideMarkerClickListener = new Marker.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker, MapView mapView) {
            bus.post(new OnRideSelectedEvent(((RideMarker) marker).getRide()));
            return true;
        }
    };

    @Override
    public void showRides(List<Ride> rides) {
        Logs.method(this);
        clearRides();
        // All ride markers share one cluster, which is tracked as a single entry of rideOverlays
        // so clearRides removes it in one step.
        RideCluster rideOverlay = new RideCluster(context);
        for (Ride ride : rides) {
            RideMarker marker = new RideMarker(context, this, ride);
            marker.setOnMarkerClickListener(rideMarkerClickListener);
            rideOverlay.add(marker);
        }
        rideOverlays.add(rideOverlay);
        addOverlay(rideOverlay);
        invalidate();
    }

    /**
     * Affiche un trajet
     */
    public void displayRide(List<Overlay> overlays, Ride ride) {
        Logs.debug(this, "" + ride);

        // Every overlay created for the ride is added to the caller's list, so one clearOverlays
        // on that list removes the whole ride.
        RideOverlay rideOverlay = new RideOverlay(context, ride);
        overlays.add(rideOverlay);
        addOverlay(rideOverlay);

        // Departure marker at point A only when the ride has a start.
        if (ride.hasStart()) {
            MarkerOverlay marker = new MarkerOverlay(context, R.drawable.ic_departure, new org.osmdroid.util.GeoPoint(ride.geo_point_a.getLatitude(), ride.geo_point_a.getLongitude()));
            overlays.add(marker);
            addOverlay(marker);
        }
        // A destination marker at point B is added only when the ride has an end and is not
        // flagged as a loop.
        if (ride.hasEnd() && !ride.is_loop) {
            MarkerOverlay marker = new MarkerOverlay(context, R.drawable.ic_destination, new org.osmdroid.util.GeoPoint(ride.geo_point_b.getLatitude(), ride.geo_point_b.getLongitude()));
            overlays.add(marker);
            addOverlay(marker);
        }
        // for each step add a step overlay

        for (RideStep rideStep : ride.steps) {
            // One overlay per ride step, in the ride's step order.
            RideStepOverlay roadJoinOverlay = new RideStepOverlay(context, this, rideStep);
            overlays.add(roadJoinOverlay);
            addOverlay(roadJoinOverlay);
        }


        invalidate();
    }

    @Override
    public void showRideSet(RideSet rideSet) {
        Logs.method(this);
        // Only one ride set is shown at a time.
        clearRideSets();
        displayRideSet(rideSetOverlays, rideSet);
    }

    /**
     * Affiche un ensemble de trajets
     */
    public void displayRideSet(List<Overlay> overlays, RideSet rideSet) {
        Logs.debug(this, "" + rideSet);

        // draw itinerary through the middle of each segment
        for (GeoLineString segment : rideSet.geometryCondensed) {
            // One line overlay per condensed line string. Points are midpoints of consecutive
            // vertices, so n vertices give n-1 points. Example: vertices A, B, C give the points
            // mid(A,B) and mid(B,C); a single-vertex string gives an empty line.
            MainBikeItineraryOverlay oc = new MainBikeItineraryOverlay(context);
            Iterator<GeoPoint> iterator = segment.iterator();
            GeoPoint geoPr = null;
            while (iterator.hasNext()) {
                GeoPoint geo = iterator.next();
                if (geoPr != null) {
                    GeoPoint geoDdd = new GeoSegment(geoPr, geo).getCenter();
                    oc.addPoint(new org.osmdroid.util.GeoPoint(
                            geoDdd.getLatitude(),
                            geoDdd.getLongitude()
                    ));
                }
                // The current vertex becomes the previous one for the next midpoint.
                geoPr = geo;
            }
            overlays.add(oc);
            addOverlay(oc);
        }
        invalidate();
    }

    @Override
    public void clearRideSets() {
        Logs.method(this);
        clearOverlays(rideSetOverlays);
    }

    @Override
    public void showBicycleSharingSystem(List<BikeStation> bikeSharingSystemStations) {
        // A null list is allowed: the existing stations are cleared and nothing new is drawn.
        Logs.info(this, "stations: " + (bikeSharingSystemStations != null ? bikeSharingSystemStations.size() : "null"));
        clearBicycleSharingSystem();
        if (bikeSharingSystemStations != null) {
            bssCluster = new BssCluster(context);
            for (final BikeStation bss : bikeSharingSystemStations) {
                // Stations without a location are skipped.
                if (bss.location != null) {
                    BssMarker bssMarker = new BssMarker(context, this, bss);
                    // The snippet carries the station id, which bssMarkerClickListener reads back
                    // on click.
                    bssMarker.setSnippet("" + bss.id);
                    bssMarker.setOnMarkerClickListener(bssMarkerClickListener);
                    bssCluster.add(bssMarker);
                }
            }
            addOverlay(bssCluster);
            invalidate();
        }
    }

    @Override
    public void clearBicycleSharingSystem() {
        // Removes the station cluster from the map, then empties the separate marker list.
        if (bssCluster != null) {
            getOverlays().remove(bssCluster);
        }
        clearMarkers(bssMarkers);
    }

    @Override
    public void clearItineraries() {
        // Removes both the compared itineraries and the navigation itinerary.
        clearOverlays(itineraryOverlays);
        clearOverlays(navigationOverlays);
        invalidate();
    }

    @Override
    public void showNavigationItinerary(Itinerary itinerary) {
        // Replaces only the navigation itinerary; any itineraries from showItineraries stay on the
        // map.
        clearOverlays(navigationOverlays);
        displayMainItinerary(navigationOverlays, itinerary);
    }

    @Override
    public void showItineraries(int favourite, List<Itinerary> itineraries) {
        Logs.info(this, "index:" + favourite);
        // A null list just clears the previous itineraries.
        clearOverlays(itineraryOverlays);
        if (itineraries != null) {
            for (Itinerary itinerary : itineraries) {
                // Only the first itinerary whose order equals favourite is drawn as main, before
                // the others. Example: orders 0, 1, 2 with favourite 1 draw 1 as main and 0 and 2
                // as secondary. If none match, all are drawn as secondary; if several match, only
                // the first is drawn.
                if (itinerary.order == favourite) {
                    displayMainItinerary(itineraryOverlays, itinerary);
                    break;
                }
            }
            for (Itinerary itinerary : itineraries) {
                if (itinerary.order != favourite) {
                    displaySecondaryItinerary(itineraryOverlays, itinerary);
                }
            }
        }
    }
    @Override
    public void invalidate() {
        super.invalidate();
    }



    @Override
    public void showMarkers(GeoAddress... addresses) {
        // Uses the default pin drawable.
        showMarkers(R.drawable.pin, addresses);
    }

    @Override
    public void showMarkers(int pinId, GeoAddress... addresses) {
        // Null addresses are skipped. Markers are added without clearing earlier ones, so they
        // accumulate until clearMarkers.
        for (GeoAddress address : addresses) {
            if (address != null) {
                MarkerOverlay marker = new MarkerOverlay(context, pinId, new org.osmdroid.util.GeoPoint(address.getLatitude(), address.getLongitude()));
                markersOverlays.add(marker);
                getOverlays().add(marker);
            }
        }
    }

    @Override
    public void clearMarkers() {
        clearOverlays(markersOverlays);
    }
    @Override
    public void clearItineraryMarkers() {
        // Removes departure, stop and arrival markers only; generic markers stay.
        clearOverlays(departureAndArrivalOverlays);
    }

    @Override
    public void showItineraryMarkers(final GeoAddress departureAddress, final List<GeoAddress> stops, final GeoAddress arrivalAddress) {
        // departureAddress, stops and arrivalAddress are all dereferenced, so none may be null.
        clearItineraryMarkers();
        // No marker for an address that is the current location or a bike station.
        if (!departureAddress.isCurrentLocation() && !departureAddress.isBikeStation()) {
            MarkerOverlay departureOverlay = new MarkerOverlay(context, R.drawable.ic_departure, MarkerOverlay.Mode.CENTER, new org.osmdroid.util.GeoPoint(departureAddress.getLatitude(), departureAddress.getLongitude()));
            departureAndArrivalOverlays.add(departureOverlay);
            getOverlays().add(departureOverlay);
        }
        // Each stop gets a waypoint marker, with the same exclusions.
        for (GeoAddress stop : stops){
            if (!stop.isCurrentLocation() && !stop.isBikeStation()) {
                MarkerOverlay departureOverlay = new MarkerOverlay(context, R.drawable.ic_waypoint, MarkerOverlay.Mode.CENTER, new org.osmdroid.util.GeoPoint(stop.getLatitude(), stop.getLongitude()));
                departureAndArrivalOverlays.add(departureOverlay);
                getOverlays().add(departureOverlay);
            }
        }
        if (!arrivalAddress.isCurrentLocation() && !arrivalAddress.isBikeStation()) {
            MarkerOverlay arrivalOverlay = new MarkerOverlay(context, R.drawable.ic_destination, MarkerOverlay.Mode.CENTER, new org.osmdroid.util.GeoPoint(arrivalAddress.getLatitude(), arrivalAddress.getLongitude()));
            departureAndArrivalOverlays.add(arrivalOverlay);
            getOverlays().add(arrivalOverlay);
        }
    }

    @Override
    public void clearItineraryInstruction() {
        // Sets the field back to null so a second call does nothing.
        if (itineraryStepOverlay != null) {
            getOverlays().remove(itineraryStepOverlay);
            itineraryStepOverlay = null;
        }
    }

    @Override
    public void showItineraryInstruction(GeoPoint geoPoint) {
        // Only one instruction point is shown at a time.
        clearItineraryInstruction();
        itineraryStepOverlay = new RoadJoinOverlay(context, new org.osmdroid.util.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
        addOverlay(itineraryStepOverlay);
    }

    @Override
    public Bounds getCurrentBounds() {
        // E6 boxes hold degrees times one million as integers. Example: longitude 2.35 becomes
        // 2350000. Bounds.fromE6 takes west, east, north, south in that order.
        BoundingBoxE6 box = getBoundingBox();
        Bounds bounds = Bounds.fromE6(box.getLonWestE6(), box.getLonEastE6(), box.getLatNorthE6(), box.getLatSouthE6());
        return bounds;
    }


    @Override
    public void clearPois()
    {
        // Removes the cluster from the map; the field itself is kept.
        if (poiCluster != null) {
            getOverlays().remove(poiCluster);
        }
        invalidate();
    }

    @Override
    synchronized public void showPois(List<Poi> pois)
    {
        // pois must not be null: its size is read before clearing.
        Logs.info("showPois", "size:" + pois.size());
        // Clearing first keeps one POI cluster on the map; the method is synchronized so
        // concurrent calls do not interleave clear and add.
        clearPois();
        poiCluster = new PoiTempCluster(context);
        for (Poi poi : pois) {
            PoiTempOverlay marker = new PoiTempOverlay(context, this, poi);
            poiCluster.add(marker);
        }
        addOverlay(poiCluster);
        invalidate();
    }

    /**
     * Affiche un itineraire
     */
    public void displayMainItinerary(List<Overlay> overlays, Itinerary itinerary) {
        // One line overlay per section, styled by transport mode: pedestrian sections get the
        // pedestrian style and every other mode the bike style.
        for (ItinerarySection section : itinerary.sections) {

            CircuitOverlay oc;
            if (section.transportMode == ItineraryTransportMode.PEDESTRIAN) {
                oc = new MainPedestrianItineraryOverlay(context);
            } else  {
                oc = new MainBikeItineraryOverlay(context);
            }
            // Each overlay is freshly built; clearPath and setEnabled set it to an empty, visible
            // line before the points are added.
            oc.clearPath();
            oc.setEnabled(true);
            for (GeoPoint point : section.geometry) {
                oc.addPoint(new org.osmdroid.util.GeoPoint(
                        point.getLatitude(),
                        point.getLongitude()
                ));
            }

            // set bike marker
            if (itinerary.getBikeType() == ItineraryBikeType.BSS &&
                    section.bikeDetails != null && section.bikeDetails.bikeStations != null) {

                // A selected value above zero means a station is chosen. The id is looked up as a
                // string in bssRepository, and a station not found there gets no marker.
                if (section.bikeDetails.bikeStations.from != null && section.bikeDetails.bikeStations.from.selected > 0) {
                    BikeStation bss = bssRepository.get("" + section.bikeDetails.bikeStations.from.selected);
                    if (bss != null) {
                        BssMarker bssMarker = new BssMarker(context, this, bss);
                        overlays.add(bssMarker);
                        getOverlays().add(bssMarker);
                    }
                }
                // Same lookup for the station where the bike is returned.
                if (section.bikeDetails.bikeStations.to != null && section.bikeDetails.bikeStations.to.selected > 0) {
                    BikeStation bss = bssRepository.get("" + section.bikeDetails.bikeStations.to.selected);
                    if (bss != null) {
                        BssMarker bssMarker = new BssMarker(context, this, bss);
                        overlays.add(bssMarker);
                        getOverlays().add(bssMarker);
                    }
                }
            }

            // The section's line is added after its station markers and goes into the same list,
            // so clearing the list removes both.
            overlays.add(oc);
            addOverlay(oc);
        }
        invalidate();
    }

    /**
     * Affiche un itineraire secondaire
     */
    public void displaySecondaryItinerary(List<Overlay> overlays, Itinerary itinerary) {
        for (ItinerarySection section : itinerary.sections) {

            // Same structure as displayMainItinerary, using the secondary line styles for
            // pedestrian and bike sections.
            CircuitOverlay oc;
            if (section.transportMode == ItineraryTransportMode.PEDESTRIAN) {
                oc = new SecondaryPedestrianItineraryOverlay(context);
            } else {
                oc = new SecondaryBikeItineraryOverlay(context);
            }
            // Each overlay is freshly built; clearPath and setEnabled set it to an empty, visible
            // line before the points are added.
            oc.clearPath();
            oc.setEnabled(true);
            for (GeoPoint point : section.geometry) {
                oc.addPoint(new org.osmdroid.util.GeoPoint(
                        point.getLatitude(),
                        point.getLongitude()
                ));
            }
            // set bike marker
            if (itinerary.getBikeType() == ItineraryBikeType.BSS &&
                    section.bikeDetails != null && section.bikeDetails.bikeStations != null) {

                if (section.bikeDetails.bikeStations.from != null && section.bikeDetails.bikeStations.from.selected > 0) {
                    BikeStation bss = bssRepository.get("" + section.bikeDetails.bikeStations.from.selected);
                    BssMarker bssMarker = new BssMarker(context, this, bss);
                    overlays.add(bssMarker);
                    getOverlays().add(bssMarker);
                }
                if (section.bikeDetails.bikeStations.to != null && section.bikeDetails.bikeStations.to.selected > 0) {
                    BikeStation bss = bssRepository.get("" + section.bikeDetails.bikeStations.to.selected);
                    BssMarker bssMarker = new BssMarker(context, this, bss);
                    overlays.add(bssMarker);
                    getOverlays().add(bssMarker);
                }
            }

            overlays.add(oc);
            addOverlay(oc);
        }
        invalidate();
    }

    /**
     * Removes each tracked overlay from the map, then empties the tracking list so a second call
     * removes nothing. A null list only triggers a redraw.
     */
    public void clearOverlays(List<Overlay> overlays) {
        if (overlays != null)
        {
            for (Overlay overlay : overlays) {
                getOverlays().remove(overlay);
            }
            overlays.clear();
        }
        invalidate();
    }

    /**
     * Same as clearOverlays, for a list typed as Marker.
     */
    public void clearMarkers(List<Marker> markers) {
        if (markers != null)
        {
            for (Overlay overlay : markers) {
                getOverlays().remove(overlay);
            }
            markers.clear();
        }
        invalidate();
    }

    @Override
    public void showReportPois(List<Report> reports)
    {
        // reports must not be null: its size is read before clearing.
        Logs.info(this, "size:" + reports.size());
        clearReports();

        // The icon is decoded once and scaled to a 40 dp square; every report marker shares this
        // one drawable as icon and image.
        Bitmap home = BitmapFactory.decodeResource(getResources(), R.drawable.ic_registration);
        home = Bitmap.createScaledBitmap(home, MapUtils.dip2px(context, 40f), MapUtils.dip2px(context, 40f), true);
        BitmapDrawable widgetDrawable = new BitmapDrawable(getResources(), home);

        poiReportOverlay = new ReportPoiOverlay(context);
        poiReportOverlay.setGridSize(1);

        for (Report report : reports) {
            // Each marker holds its report as related object and has its own popup. Anchor (0.5,
            // 1) places the icon's bottom centre on the report position.
            final Marker marker = new Marker(this);
            marker.setSnippet(report.description);
            marker.setPosition(new org.osmdroid.util.GeoPoint(report.geoPoint.getLatitude(), report.geoPoint.getLongitude()));
            marker.setIcon(widgetDrawable);
            marker.setImage(widgetDrawable);
            marker.setInfoWindow(new ReportPoiPopup(context, analytics, bus, this));
            marker.setRelatedObject(report);
            marker.setAnchor(0.5f, 1);
            poiReportOverlay.add(marker);
        }

        addOverlay(poiReportOverlay);
        invalidate();
    }

    @Override
    public void clearReports() {
        // Removes the cluster from the map; the field itself is kept.
        if (poiReportOverlay != null)
        {
            getOverlays().remove(poiReportOverlay);
        }
        invalidate();
    }

    @Override
    public void showParkings(List<BikeParking> parkings)
    {
        // A null list is logged and leaves the map without parkings, so isParkingShowing returns
        // false afterwards.
        Logs.info(this, "size:" + (parkings != null ? parkings.size() : 0));
        clearParkings();
        if (parkings == null) {
            Logs.warn(this, "parkings is null");
        } else {
            parkingOverlay = new ParkingCluster(context);
            parkingOverlay.setGridSize(1);
            for (final BikeParking parking : parkings) {
                ParkingMarker parkingOverlayItem = new ParkingMarker(context, this, parking);
                // The snippet carries the parking id, which parkingMarkerClickListener reads back.
                parkingOverlayItem.setSnippet(parking.id + "");
                parkingOverlayItem.setOnMarkerClickListener(parkingMarkerClickListener);
                parkingOverlay.add(parkingOverlayItem);
            }
            addOverlay(parkingOverlay);
            invalidate();
        }
    }

    @Override
    public boolean isParkingShowing() {
        return parkingOverlay != null;
    }

    @Override
    public void clearParkings() {
        // Setting the field to null is what makes isParkingShowing return false.
        if (parkingOverlay != null) {
            getOverlays().remove(parkingOverlay);
            parkingOverlay = null;
        }
        invalidate();
    }

    @Override
    public void showUserPlaces(List<UserPlace> userPlaces) {
        // A null list is logged and leaves the map without user places.
        Logs.method(this, "size:" + (userPlaces != null ? userPlaces.size() : 0));
        clearUserPlaces();
        if (userPlaces == null) {
            Logs.warn(this, "userPlaces is null");
        } else {
            userPlacesOverlay = new UserPlaceCluster(context);
            userPlacesOverlay.setGridSize(1);
            for (final UserPlace userPlace : userPlaces) {
                UserPlaceMarker userPlaceOverlayItem = new UserPlaceMarker(context, this, userPlace);
                // The snippet carries the place id, which userPlaceMarkerClickListener reads back.
                userPlaceOverlayItem.setSnippet(userPlace.id + "");
                userPlaceOverlayItem.setOnMarkerClickListener(userPlaceMarkerClickListener);
                userPlacesOverlay.add(userPlaceOverlayItem);
            }
            addOverlay(userPlacesOverlay);
            invalidate();
        }
    }

    @Override
    public boolean isUserPlaceShowing() {
        return userPlacesOverlay != null;
    }

    @Override
    public void clearUserPlaces() {
        // Setting the field to null is what makes isUserPlaceShowing return false.
        if (userPlacesOverlay != null) {
            getOverlays().remove(userPlacesOverlay);
            userPlacesOverlay = null;
        }
        invalidate();
    }

    @Override
    public void showCyclabilityStreet(CyclabilityStreet street) {
        Logs.info(this, "street: " + street);
        // Clears both cyclability highlights first, so a street replaces a shown intersection and
        // the reverse.
        clearCyclability();
        if (street == null) {
            Logs.warn(this, "street is null");
        } else {
            cyclabilityStreetOverlay = new CyclabilityStreetOverlay(context);
            cyclabilityStreetOverlay.clearPath();
            cyclabilityStreetOverlay.setEnabled(true);
            // Points are converted one by one from the app's GeoPoint to osmdroid's GeoPoint in
            // street order.
            for (GeoPoint point : street.getPoints()) {
                cyclabilityStreetOverlay.addPoint(new org.osmdroid.util.GeoPoint(
                        point.getLatitude(),
                        point.getLongitude()
                ));
            }
            addOverlay(cyclabilityStreetOverlay);
            invalidate();
        }
    }

    @Override
    public void showCyclabilityIntersection(CyclabilityIntersection intersection) {
        Logs.info(this, "intersection: " + intersection);
        // Clears both cyclability highlights first, so an intersection replaces a shown street.
        clearCyclability();
        if (intersection == null) {
            Logs.warn(this, "intersection is null");
        } else {
            cyclabilityIntersectionOverlay = new CyclabilityIntersectionOverlay(context, R.drawable.cyclability_intersection,
                    new org.osmdroid.util.GeoPoint(
                            intersection.location.getLatitude(),
                            intersection.location.getLongitude()
                    ));
            addOverlay(cyclabilityIntersectionOverlay);
            invalidate();
        }
    }

    public void clearCyclability() {
        // Only removes the overlays from the map; the show methods call invalidate after adding
        // their replacement.
        if (cyclabilityIntersectionOverlay != null) {
            getOverlays().remove(cyclabilityIntersectionOverlay);
        }
        if (cyclabilityStreetOverlay != null) {
            getOverlays().remove(cyclabilityStreetOverlay);
        }
    }

    @Override
    public void zoomToArea(Bounds bounds) {
        final BoundingBoxE6 box = bounds.toE6();
        Logs.debug(this, "Bounds : " + bounds);
        Logs.debug(this, "BoundingBoxE6 : " + box);
        // The box is computed now and applied on the main looper 100 ms later, so a zoom set in
        // between is replaced when this runs; this is what overrides the zoom(CLOSE) in init.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomToBoundingBox(box);
            }
        }, 100);
    }

    @Override
    public void zoomToGeoAddress(GeoAddress address) {
        // Builds a box around the address through Bounds.fromGeoAddress and applies it with the
        // same 100 ms delay as zoomToArea.
        final BoundingBoxE6 box = Bounds.fromGeoAddress(address, 50).toE6();
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomToBoundingBox(box);
            }
        }, 100);
    }

    @Override
    public void zoom(MapZoomLevel zoomLevel) {
        Logs.info(this, "zoomLevel: " + zoomLevel);
        // Levels map to zoom 18, 16, 14, 12 and 10 from VERY_CLOSE to VERY_FAR.
        switch (zoomLevel) {
            case VERY_CLOSE:
                getController().setZoom(18);
                break;
            case CLOSE:
                getController().setZoom(16);
                break;
            case MEDIUM:
                getController().setZoom(14);
                break;
            case FAR:
                getController().setZoom(12);
                break;
            case VERY_FAR:
                getController().setZoom(10);
                break;
        }
    }

    @Override
    public MapZoomLevel getCurrentZoom() {
        // Inverse of zoom: below 12 VERY_FAR, 12 to 13 FAR, 14 to 15 MEDIUM, 16 to 17 CLOSE, 18
        // and above VERY_CLOSE. Example: zoom 15 gives MEDIUM, and the offline maximum of 19 gives
        // VERY_CLOSE. Each level set by zoom maps back to itself.
        return getZoomLevel() < 12 ? MapZoomLevel.VERY_FAR :
                (getZoomLevel() < 14 ? MapZoomLevel.FAR :
                        (getZoomLevel() < 16 ? MapZoomLevel.MEDIUM :
                                (getZoomLevel() < 18 ? MapZoomLevel.CLOSE : MapZoomLevel.VERY_CLOSE)));
    }

    @Override
    public void navigateToCurrentLocation() {
        // Pans with animation to the best known location without changing the zoom; nothing
        // happens when none is known.
        GeoPoint loc = getCurrentLocation();
        if (loc != null) {
            getController().animateTo(new org.osmdroid.util.GeoPoint(loc.getLatitude(), loc.getLongitude()));
        }
    }
    /**
     * Fallback chain: live location fix, then the last known position stored in preferences, then
     * the zone centre, else null.
     */
    public GeoPoint getCurrentLocation()
    {
        GeoPoint loc;
        // Used only when the location overlay exists and has a fix.
        if (currentLocationOverlay != null && currentLocationOverlay.getMyLocation() != null) {
            Logs.debug(this, "current");
            loc = new GeoPoint(
                    currentLocationOverlay.getMyLocation().getLatitude(),
                    currentLocationOverlay.getMyLocation().getLongitude());

        } else if (Prefs.getObject(context, "last_known_position", GeoAddress.class) != null) {
            Logs.debug(this, "last known");
            loc = ((GeoAddress) Prefs.getObject(context, "last_known_position", GeoAddress.class)).toGeoPoint();

        } else {
            GeoAddress address = Zones.getCenter(context);
            if(address != null) {
                Logs.debug(this, "zoneCenter");
                loc = address.toGeoPoint();
            } else {
                Logs.debug(this, "no zoneCenter");
                loc = null;
            }
        }
        return loc;
    }

    @Override
    public void navigateToCurrentLocationOnLowScreen() {
        GeoPoint loc = getCurrentLocation();
        if (loc != null) {
              Bounds.fromGeoPoint(loc, 100).expandToUpperScreen();
        }
    }

    @Override
    public void navigateToGeoAddress(GeoAddress address) {
        // A null address is ignored.
        if (address != null) {
            getController().animateTo(new org.osmdroid.util.GeoPoint(address.getLatitude(), address.getLongitude()));
        }
    }

    @Override
    public void zoom() {
        // Zooms in by one level.
        getController().zoomIn();
    }

    @Override
    public GeoPoint getCurrentCenter() {
        // Converts the osmdroid centre to the app's own GeoPoint type.
        IGeoPoint p = getMapCenter();
        return new GeoPoint(p.getLatitude(), p.getLongitude());
    }

    @Override
    public boolean singleTapConfirmedHelper(org.osmdroid.util.GeoPoint p) {
        Logs.debug(this, "singleTapConfirmedHelper");
        // Any open popup is closed before the tap is reported.
        closeAllPopups();
        // The listener gets the tap position; the bus event carries no position.
        if (listener != null) {
            listener.onSingleTap(new GeoPoint(
                p.getLatitude(),
                p.getLongitude()
            ));
        } else {
            bus.post(new OnMapSingleTapEvent());
        }
        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public boolean longPressHelper(org.osmdroid.util.GeoPoint p) {
        if (listener != null) {
            listener.onLongPress(new GeoPoint(
                p.getLatitude(),
                p.getLongitude()
            ));
        } else {
            // Without a listener, a long press becomes an address selection with an empty label at
            // the pressed coordinates.
            bus.post(new OnAddressSelectedEvent(
                new GeoAddress("",
                    p.getLatitude(),
                    p.getLongitude()
                )
            ));
        }
        return true;
    }

    Marker.OnMarkerClickListener bssMarkerClickListener = new Marker.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker, MapView mapView) {
            // The snippet holds the station id set in showBicycleSharingSystem; it is passed on as
            // a string.
            Logs.debug(this, "stationId: " + marker.getSnippet());
            if(listener != null) {
                listener.onBikeStationSelected(marker.getSnippet());
            } else {
                bus.post(new OnBikeStationSelectedEvent(marker.getSnippet()));
            }
            return true;
        }
    };

    Marker.OnMarkerClickListener parkingMarkerClickListener = new Marker.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker, MapView mapView) {
            // Always posts to the bus, whether or not a listener is set, with the parking id from
            // the snippet.
            bus.post(new OnParkingSelectedEvent(marker.getSnippet()));
            return true;
        }
    };

    Marker.OnMarkerClickListener userPlaceMarkerClickListener = new Marker.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker, MapView mapView) {
            // Always posts to the bus, whether or not a listener is set, with the place id from
            // the snippet.
            bus.post(new OnUserPlaceSelectedEvent(marker.getSnippet()));
            return true;
        }
    };

}
