/*
 * Keeps the device position current through the fused location client. The constructor builds and
 * connects the client, and startTracking registers locationListener once it is connected. Each
 * accepted fix becomes lastLocation, is saved to preferences under "last_known_position", is added
 * to the history repository when that is enabled, and is posted on the bus as a
 * LocationUpdatedEvent. The getters turn lastLocation into a GeoAddress or GeoPoint and return
 * null until a fix exists. The flags isTrackingWanted and isRequestingUpdates let a startTracking
 * call made before the connection be completed later by onConnected.
 */
package fr.nornetor.core.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.github.mathieudebrito.utils.Logs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.common.events.RequestPermissionEvent;

/**
 * Responsible for Geo-location events, using the Google Play Services fused location API
 */
public class GooglePlayServicesGeoLocationManager extends BaseGeoLocationManager {

    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static GooglePlayServicesGeoLocationManager instance = null;
    /**
     * Update intervals in milliseconds: 500 in accurate mode and 2000 in normal mode, with fixes
     * never delivered faster than every 500.
     */
    public static int LOCATION_NORMAL_INTERVAL = 2000;
    public static int LOCATION_ACCURATE_INTERVAL = 500;
    public static int LOCATION_FASTEST_INTERVAL = 500;
    private Location lastLocation;
    /**
     * Starts at 1000 until the first accepted fix replaces it with that fix's reported accuracy.
     */
    private float accuracy = 1000;

    private boolean isRequestingUpdates = false;
    /**
     * This private flag is never changed in this class, so startTracking always takes the
     * high-accuracy, 500 ms path.
     */
    private boolean isAccurateMode = true;
    /**
     * Records that tracking was asked for, so that onConnected can start it if the client connects
     * afterwards; stopTracking clears it.
     */
    private boolean isTrackingWanted = false;

    private GoogleApiClient googleApiClient;
    private GeoLocationHistoryRepository historyRepository;

    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A fix whose reported accuracy exceeds 50 is dropped without touching any state: a
            // fix of 35 is kept, while a fix of 80 leaves lastLocation as it was. A fix with no
            // accuracy passes the filter.
            if (location.hasAccuracy()) {
                if(location.getAccuracy()>50){
                    return;
                }
            }
            accuracy = location.getAccuracy();
            lastLocation = location;
            // Saves latitude, longitude and altitude under "last_known_position" with an empty
            // label.
            Prefs.editObject(GooglePlayServicesGeoLocationManager.this.context, "last_known_position", new GeoAddress("", lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAltitude()));
            if(historyRepository.isEnabled()){
                historyRepository.addFromLocation(location);
            }
            // Posted last, after lastLocation and accuracy are set, so subscribers that read the
            // getters see the new fix.
            bus.post(new LocationUpdatedEvent(location));
        }
    };

    /**
     * Constructor
     */
    private GooglePlayServicesGeoLocationManager(Context context, AppBus bus, GeoLocationHistoryRepository historyRepository) {
        super(context, bus);
        this.historyRepository = historyRepository;
        // The client connects right away, but location requests work only after onConnected runs,
        // so an earlier startTracking call only records the wish.
        googleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Logs.debug(this, "onConnected");
                //Ask for the last known location once connected
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (lastLocation != null) {
                    Logs.debug(this, lastLocation.getLatitude() + "," + lastLocation.getLongitude());
                } else {
                    Logs.warn(this, "Location is null");
                }
                // Completes a startTracking call that arrived before the connection; the
                // isRequestingUpdates check keeps the listener from being registered twice.
                if (isTrackingWanted && !isRequestingUpdates) {
                    startTracking();
                }
            }

            @Override
            public void onConnectionSuspended(int i) {
                Logs.error(this, "onConnectionSuspended");
            }
        }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Logs.error(this, "onConnectionSuspended");
            }
        }).addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Get the singleton instance
     * @param context
     * @return singleton of {@link GooglePlayServicesGeoLocationManager}
     */
    public static GooglePlayServicesGeoLocationManager getInstance(Context context, AppBus bus, GeoLocationHistoryRepository historyRepository) {
        // Later calls return the first instance and ignore their arguments. Any exception during
        // construction is printed and null is returned, so callers must handle null.
        try {
            if (instance == null) {
                instance = new GooglePlayServicesGeoLocationManager(context, bus, historyRepository);
            }

            return instance;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Start the process to get the location
     */
    public void startTracking() {
        Logs.info(this, "startTracking");
        // Stopping first removes any existing registration, so calling startTracking twice leaves
        // one listener. It also clears isTrackingWanted, which is why the next line sets it again.
        stopTracking();
        isTrackingWanted = true;
        startSensorListener();
        // While the client is not yet connected nothing is requested here; onConnected picks the
        // request up through isTrackingWanted.
        if (googleApiClient.isConnected() && !isRequestingUpdates) {
            LocationRequest locationRequest = new com.google.android.gms.location.LocationRequest();
            locationRequest.setInterval(isAccurateMode ? LOCATION_ACCURATE_INTERVAL : LOCATION_NORMAL_INTERVAL);
            locationRequest.setFastestInterval(LOCATION_FASTEST_INTERVAL);
            locationRequest.setPriority(isAccurateMode ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            //Check permission
            int hasLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            // Updates are requested only in accurate mode with fine-location permission granted.
            // Otherwise, or when the platform still throws SecurityException, a
            // RequestPermissionEvent is posted so a view can ask the user, and isRequestingUpdates
            // stays false.
            if (isAccurateMode && hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                try {
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
                    isRequestingUpdates = true;
                } catch (SecurityException e) {
                    ExceptionsHandler.handle(e);
                    Logs.error(this, "Request Permission : " + Manifest.permission.ACCESS_FINE_LOCATION);
                    bus.post(new RequestPermissionEvent(Manifest.permission.ACCESS_FINE_LOCATION));
                }
            } else {
                Logs.error(this, "Request Permission : " + Manifest.permission.ACCESS_FINE_LOCATION);
                bus.post(new RequestPermissionEvent(Manifest.permission.ACCESS_FINE_LOCATION));
            }
        }
    }

    /**
     * To stop the tracking process
     */
    public void stopTracking() {
        Logs.method(this);
        isTrackingWanted = false;
        stopSensorListener();
        // Updates are removed only when they were registered on a connected client; the sensor
        // listener and isTrackingWanted are reset in every case.
        if (googleApiClient.isConnected() && isRequestingUpdates) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
            isRequestingUpdates = false;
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
     * @return a {@link GeoAddress} address
     */
    public GeoAddress getCurrentLocationAsGeoAddress() {
        if (lastLocation == null) {
            return null;
        } else {
            final GeoAddress geoAddress = new GeoAddress(context.getString(R.string.main_label_geoaddress_mylocation), GeoAddress.Type.MY_LOCATION);
            geoAddress.setLatitude(lastLocation.getLatitude());
            geoAddress.setLongitude(lastLocation.getLongitude());
            geoAddress.setAltitude(lastLocation.getAltitude());
            return geoAddress;
        }
    }

    /**
     * Queries the platform LocationManager directly, so the answer does not depend on the fused
     * client being connected or on tracking being active.
     */
    public boolean isGPSEnabled() {
        LocationManager locService = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locService.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public GeoPoint getCurrentLocationAsGeoPoint() {
        if (lastLocation == null) {
            return null;
        } else {
            final GeoPoint geoPoint = new GeoPoint();
            geoPoint.setLatitude(lastLocation.getLatitude());
            geoPoint.setLongitude(lastLocation.getLongitude());
            geoPoint.setAltitude(lastLocation.getAltitude());
            return geoPoint;
        }
    }
    @Override
    public boolean hasGeoLocation() {
        return lastLocation != null;
    }


    @Override
    public float getCurrentAccuracy() {
        // 1000 until the first accepted fix, then the accuracy of the latest accepted fix.
        return accuracy;
    }

}
