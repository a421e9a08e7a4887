/*
 * Mirrors one parking as the service sends it and converts between that form and BikeParking.
 */
package fr.nornetor.core.parkings.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.parkings.BikeParking;

public class BikeParkingPayload {

    public long id;
    public GeoPointPayload location;
    public String updated;
    public String code;
    public boolean isSheltered;
    public int capacity;

    public BikeParkingPayload(BikeParking bikeParking) {
        this.id = bikeParking.id;
        this.location = new GeoPointPayload(bikeParking.location);
        // The update time is carried as a string of epoch milliseconds; a null updated field
        // throws NullPointerException here.
        this.updated = "" + bikeParking.updated.getMillis();
        this.code = bikeParking.code;
        this.isSheltered = bikeParking.isSheltered;
        this.capacity = bikeParking.capacity;
    }


    public BikeParking toBikeParking() {

        BikeParking bp = new BikeParking();
        bp.id = this.id;
        // The separate latitude and longitude fields are the columns that the repository's
        // inBounds query filters on; location is converted three times, once for each use.
        bp.latitude = location.toGeoPoint().getLatitude();
        bp.longitude = location.toGeoPoint().getLongitude();
        bp.location = location.toGeoPoint();
        bp.updated = DateTimePayload.toDateTime(this.updated);
        bp.code = this.code;
        bp.isSheltered = this.isSheltered;
        bp.capacity = this.capacity;

        return bp;

    }
}
