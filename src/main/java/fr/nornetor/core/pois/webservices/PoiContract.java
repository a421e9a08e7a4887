/*
 * Retrofit interface with three asynchronous GET endpoints for POIs, POI categories and POI
 * labels. Results arrive in the given Callback instead of being returned.
 */
package fr.nornetor.core.pois.webservices;

import fr.nornetor.core.pois.webservices.payloads.PoiCategoryListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiLabelListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiListPayload;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Methods return void and take a Callback, so Retrofit runs them asynchronously.
 */
public interface PoiContract {

    @GET("/api/v1/pois")
    void getPois(Callback<PoiListPayload> callback);

    @GET("/api/v1/poi_categories")
    void getPoiCategories(Callback<PoiCategoryListPayload> callback);

    @GET("/api/v1/poi_labels")
    void getPoiLabels(Callback<PoiLabelListPayload> callback);
}
