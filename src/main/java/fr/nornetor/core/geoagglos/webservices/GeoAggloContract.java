/*
 * Retrofit interface for the agglomeration list request; the result arrives asynchronously through
 * the Callback.
 */
package fr.nornetor.core.geoagglos.webservices;

import fr.nornetor.core.geoagglos.webservices.payload.GeoAggloListPayload;

import retrofit.Callback;
import retrofit.http.GET;

public interface GeoAggloContract
{
    @GET("/api/v1/geoagglos")
    void getGeoAgglos(final Callback<GeoAggloListPayload> geoAggloListPayload);
}
