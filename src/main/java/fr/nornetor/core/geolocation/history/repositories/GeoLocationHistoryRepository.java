/*
 * Contract for storing position samples: add one from an Android location, toggle an enabled flag,
 * clear, list all, and fetch the newest.
 */
package fr.nornetor.core.geolocation.history.repositories;

import android.location.Location;

import fr.nornetor.core.geolocation.history.GeoLocationHistory;

import java.util.List;

public interface GeoLocationHistoryRepository {

    void addFromLocation(Location location);
    boolean isEnabled();
    void enable();
    void disable();
    void clear();
    List<GeoLocationHistory> all();
    GeoLocationHistory getLast();

}
