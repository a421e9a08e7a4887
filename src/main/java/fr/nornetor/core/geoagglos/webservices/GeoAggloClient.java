/*
 * Loads the GeoAgglo list from the server and hands it to the callback.
 */
package fr.nornetor.core.geoagglos.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

public interface GeoAggloClient {

    void loadGeoAgglos(NornetorCallback<List<GeoAgglo>> callback);
}
