/*
 * Holds one stored position sample: when it was taken, where, and three speed values that the
 * repository fills in before saving.
 */
package fr.nornetor.core.geolocation.history;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public class GeoLocationHistory extends BaseModel {

    public DateTime created;

    public GeoPoint location;

    public double realSpeed;

    public double averageSpeed;

    public double locationProviderSpeed;

    /**
     * Left empty for the adapter's newInstance, which then fills the fields from a cursor.
     */
    public GeoLocationHistory() {}

    /**
     * Timestamps the entry with the current time; every speed starts at 0 until the caller sets
     * it.
     */
    public GeoLocationHistory(GeoPoint location) {
        this.created = new DateTime();
        this.location = location;
        this.realSpeed = 0;
        this.averageSpeed = 0;
        this.locationProviderSpeed = 0;
    }

    public double getSpeed() {
        return averageSpeed;
    }

    @Override
    public String toString() {
        return "GeoLocationHistory{" +
                "created=" + created +
                ", location=" + location +
                ", realSpeed=" + realSpeed +
                ", averageSpeed=" + averageSpeed +
                ", locationProviderSpeed=" + locationProviderSpeed +
                '}';
    }

}
