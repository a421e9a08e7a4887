/*
 * Tracks the device position with the platform LocationManager. startTracking picks the GPS
 * provider if it is enabled, otherwise the network provider, registers locationListener and seeds
 * lastLocation from a cached fix; stopTracking unregisters the listener and drops the manager
 * reference. Each accepted fix updates lastLocation and accuracy, is saved to preferences, is
 * recorded in the history repository when that is enabled, and is posted as a
 * LocationUpdatedEvent. Provider changes post a LocationManagerProviderUpdateEvent, and enabling
 * GPS or network restarts tracking so the provider is chosen again.
 */
package fr.nornetor.core.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

/**
 * Responsible for Geo-location event with classic location API
 */
public class NativeGeoLocationManager extends BaseGeoLocationManager {
    /**
     * Local instance
     */
    private static NativeGeoLocationManager instance = null;
    /**
     * Location android.location service
     */
    private LocationManager locationManager;
    /**
     * Last known location
     */
    private Location lastLocation;
    /**
     * Represents the accuracy level
     */
    private float accuracy = 1000;
    /**
     * Active location provider (gps or network)
     */
    private String activeProvider = "";
    /**
     * Android location listener
     */
    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            // Same filter as the cached-fix check in startTracking: a reported accuracy above 50
            // drops the fix with no state change, so 35 is kept and 80 is ignored. Fixes without
            // accuracy pass.
            if (location.hasAccuracy()) {
                if (location.getAccuracy() > 50) {
                    return;
                }
            }

            lastLocation = location;
            accuracy = location.getAccuracy();
            Prefs.editObject(NativeGeoLocationManager.this.context, "last_known_position", new GeoAddress("", lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAltitude()));
            if (historyRepository.isEnabled()) {
                historyRepository.addFromLocation(location);
            }
            // Posted after state and preferences are updated, so subscribers see the new fix
            // through the getters.
            bus.post(new LocationUpdatedEvent(location));
            Logs.info(this, "lat:" + location.getLatitude() + ", lon:" + location.getLongitude() + ", alt:" + location.getAltitude());
        }

        public void onProviderDisabled(String provider) {
            Logs.info(this, "provider: " + provider);
            // Only notifies subscribers; tracking stays on the current registration and no other
            // provider is chosen here.
            bus.post(new LocationManagerProviderUpdateEvent());
        }

        public void onProviderEnabled(String provider) {
            Logs.info(this, "provider: " + provider);
            // Restarts when the newly enabled provider differs from the active one, so tracking on
            // network switches to GPS once GPS is enabled. Enabling network while on GPS also
            // restarts, but GPS is checked first and is chosen again. Other provider names are
            // ignored.
            if (provider.equals(LocationManager.GPS_PROVIDER)) {
                if (!activeProvider.equals(LocationManager.GPS_PROVIDER)) {
                    stopTracking();
                    startTracking();
                }
            } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                if (!activeProvider.equals(LocationManager.NETWORK_PROVIDER)) {
                    stopTracking();
                    startTracking();
                }
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };
    private GeoLocationHistoryRepository historyRepository;

    /**
     * Constructor
     */
    private NativeGeoLocationManager(Context context, AppBus bus, GeoLocationHistoryRepository historyRepository) {
        super(context, bus);
        this.historyRepository = historyRepository;
    }

    /**
     * Get the singleton instance
     * @param context
     * @return singleton of {@link NativeGeoLocationManager}
     */
    public static NativeGeoLocationManager getInstance(Context context, AppBus bus, GeoLocationHistoryRepository historyRepository) {
        if (instance == null) {
            instance = new NativeGeoLocationManager(context, bus, historyRepository);
        }

        return instance;
    }

    /**
     * Start the process to get the location
     */
    public void startTracking() {
        // stopTracking nulls locationManager, so the block below runs on every call, after any
        // previous registration has been removed.
        stopTracking();
        startSensorListener();
        if (locationManager == null) {
            activeProvider = "";
            LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager = service;
            Location cached = null;
            if (service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                activeProvider = LocationManager.GPS_PROVIDER;
                // Asks for updates at least 100 ms and 1 metre apart.
                service.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1.0F, locationListener);
                cached = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else if (service.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                activeProvider = LocationManager.NETWORK_PROVIDER;
                service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 1.0F, locationListener);
                cached = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else {
                // With neither provider, no updates are registered and no provider event is
                // posted. locationManager is already set, though, so isGPSEnabled still answers.
                return;
            }

            // Without a cached fix from the chosen provider, every enabled provider is tried from
            // the end of the list backwards. Each one is registered with no time or distance limit
            // until one has a cached fix, and registrations made before the break stay active
            // until stopTracking.
            if (cached == null) {
                List<String> lp = service.getProviders(true);
                for (int i = lp.size() -1; i >= 0; i--) {
                    service.requestLocationUpdates(lp.get(i), 0, 0, locationListener);
                    cached = service.getLastKnownLocation(lp.get(i));
                    if (cached != null) break;
                }
            }

            // A cached fix is used only if it passes the same accuracy filter and is newer than
            // the current fix.
            if (cached != null && (!cached.hasAccuracy() || cached.getAccuracy() <= 50)
                    && (lastLocation == null || cached.getTime() > lastLocation.getTime())) {
                lastLocation = cached;
                accuracy = cached.getAccuracy();
            }

            // Posted only after a provider was chosen, telling subscribers the active provider may
            // have changed.
            bus.post(new LocationManagerProviderUpdateEvent());
            Logs.info(this, "provider: " + activeProvider);
        }
    }

    /**
     * To stop the tracking process
     */
    public void stopTracking() {
        Logs.method(this);
        stopSensorListener();
        if (locationManager != null) {
            // Removes the listener from every provider it was registered with, including those
            // added by the cached-fix loop.
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    /**
     * Get the current android.location
     * @return a {@link Location} android.location or null
     */
    public Location getCurrentLocation() {
        return lastLocation;
    }

    /**
     * Return the current android.location as a geo address
     * @return a {@link GeoAddress} or null
     */
    public GeoAddress getCurrentLocationAsGeoAddress() {
        if (lastLocation == null) {
            return null;
        }
        GeoAddress geoAddress = new GeoAddress(context.getString(R.string.main_label_geoaddress_mylocation), GeoAddress.Type.MY_LOCATION);
        geoAddress.setLatitude(lastLocation.getLatitude());
        geoAddress.setLongitude(lastLocation.getLongitude());
        geoAddress.setAltitude(lastLocation.getAltitude());
        Logs.info(this, "current:  " + geoAddress);

        return geoAddress;
    }

    /**
     * @return TRUE if the GPS is enabled
     */
    public boolean isGPSEnabled() {
        // Reports false while not tracking, since the manager reference is held only between
        // startTracking and stopTracking.
        return locationManager != null ? locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) : false;
    }

    /**
     * Get the current geopoint location
     * @return a {@link GeoPoint } object
     */
    public GeoPoint getCurrentLocationAsGeoPoint() {
        // Returns null until a live or cached fix has been accepted.
        if (!hasGeoLocation()) {
            return null;
        }
        final GeoPoint geoPoint = new GeoPoint();
        geoPoint.setLatitude(lastLocation.getLatitude());
        geoPoint.setLongitude(lastLocation.getLongitude());
        geoPoint.setAltitude(lastLocation.getAltitude());
        Logs.info(this, "current: " + geoPoint);

        return geoPoint;
    }

    /**
     * @return TRUE if lastLocation is not null
     */
    @Override
    public boolean hasGeoLocation() {
        return lastLocation != null;
    }

    /**
     * @return The current location accuracy
     */
    @Override
    public float getCurrentAccuracy() {
        // 1000 until the first accepted live or cached fix, then that fix's reported accuracy.
        return accuracy;
    }
}
