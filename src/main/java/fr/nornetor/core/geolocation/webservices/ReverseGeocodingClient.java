/*
 * Takes latitude then longitude as two separate doubles, not a GeoPoint, and answers with one
 * GeoAddress.
 */
package fr.nornetor.core.geolocation.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;

/**
 * Finds the address at a position.
 */
public interface ReverseGeocodingClient {

    void reverseGeocode(double latitude, double longitude, NornetorCallback<GeoAddress> callback);
}
