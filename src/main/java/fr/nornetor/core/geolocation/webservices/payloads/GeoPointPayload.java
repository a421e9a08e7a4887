/*
 * Holds a point in the GeoJSON Point shape, coordinates stored longitude first and latitude
 * second, and converts to and from GeoPoint.
 */
package fr.nornetor.core.geolocation.webservices.payloads;

import fr.nornetor.core.engine.GeoPoint;

public class GeoPointPayload {


    public String type = "Point";
    public double[] coordinates;

    public GeoPointPayload(GeoPoint location) {
        // For latitude 48.8 and longitude 2.3 this stores [2.3, 48.8].
        coordinates = new double[]{location.getLongitude(), location.getLatitude()};
    }

    public GeoPoint toGeoPoint(){
        // Passes index 1 then index 0, the reverse of the stored order.
        return new GeoPoint(coordinates[1], coordinates[0]);
    }


    @Override
    public String toString() {
        return "LocationPayload{" +
                "type='" + type + '\'' +
                ", coordinates(lat:" + coordinates[1] + ", lon:" + coordinates[0] + ")" +
                '}';
    }

}
