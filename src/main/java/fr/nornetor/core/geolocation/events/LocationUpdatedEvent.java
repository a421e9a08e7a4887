/*
 * Event carrying a location fix's speed and accuracy plus a GeoPoint built from its latitude,
 * longitude and altitude, all read once at construction.
 */
package fr.nornetor.core.geolocation.events;

import android.location.Location;

import fr.nornetor.core.engine.GeoPoint;

public class LocationUpdatedEvent {

    public float speed;
    public float accuracy;
    public GeoPoint geoPoint;

    public LocationUpdatedEvent(Location location) {
        this.speed = location.getSpeed();
        this.accuracy = location.getAccuracy();
        this.geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

}
