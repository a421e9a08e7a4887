/*
 * Fetches POIs, POI categories and POI labels; each call delivers its list through the given
 * NornetorCallback rather than returning it.
 */
package fr.nornetor.core.pois.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;

import java.util.List;

public interface PoiClient {

    void getPois(NornetorCallback<List<Poi>> callback);

    void getPoiCategories(NornetorCallback<List<PoiCategory>> callback);

    void getPoiLabels(NornetorCallback<List<PoiLabel>> callback);
}
