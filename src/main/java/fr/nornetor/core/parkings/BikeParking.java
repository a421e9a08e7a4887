/*
 * Plain persisted record of a bike parking spot; the DBFlow adapter reads and writes its public
 * fields directly.
 */
package fr.nornetor.core.parkings;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public class BikeParking extends BaseModel {

    public long id;
    public double latitude;
    public double longitude;
    public GeoPoint location;
    public DateTime updated;
    public String code;
    public boolean isSheltered;
    public int capacity;

    public GeoPoint getPoint() {
        return this.location;
    }

    /**
     * Builds an address labeled with the fixed text Parking at location, which may be null.
     */
    public GeoAddress toGeoAddress() {
        return new GeoAddress("Parking", location);
    }

}
