/*
 * Contract for a location service: start and stop tracking, read the latest location in several
 * forms along with accuracy and GPS state, and get the device bearing by polling or through named
 * listeners.
 */
package fr.nornetor.core.geolocation;

import android.location.Location;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

public interface GeoLocationManager
{
    public void startTracking();

    public void stopTracking();

    public Location getCurrentLocation();

    public GeoPoint getCurrentLocationAsGeoPoint();

    public GeoAddress getCurrentLocationAsGeoAddress();

    public float getCurrentAccuracy();

    public boolean hasGeoLocation();

    public boolean isGPSEnabled();

    double getCurrentOrientation();

    /**
     * Listeners are keyed by id; BaseGeoLocationManager replaces any listener already registered
     * under the same id.
     */
    public void addBearingListener(String listenerId, OnBearingChangedListener bearingListener);

    public void removeBearingListener(String listenerName);

    public interface OnBearingChangedListener
    {
        public void onBearingChanged(double bearing);
    }
}
