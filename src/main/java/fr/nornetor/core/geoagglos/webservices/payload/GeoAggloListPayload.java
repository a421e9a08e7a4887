/*
 * Deserialized JSON array of agglomerations. toGeoAgglos converts each element in order into a new
 * list, so an empty payload yields an empty list.
 */
package fr.nornetor.core.geoagglos.webservices.payload;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.ArrayList;
import java.util.List;

public class GeoAggloListPayload extends ArrayList<GeoAggloPayload>
{
    public List<GeoAgglo> toGeoAgglos()
    {
        List<GeoAgglo> geoAgglos = new ArrayList<>(this.size());
        for (GeoAggloPayload payload : this)
        {
            geoAgglos.add(payload.toGeoAgglo());
        }
        return geoAgglos;
    }

}
