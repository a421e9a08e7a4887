/*
 * Declares a contract that turns an address string directly into a GeoAddress.
 */
package fr.nornetor.core.geolocation.webservices;

import fr.nornetor.core.engine.GeoAddress;

public interface GeocodingClient {

    public GeoAddress geocode(String address);
}
