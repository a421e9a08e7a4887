/*
 * Plain fields filled from one JSON element, turned into a GeoAgglo by copying each field across.
 */
package fr.nornetor.core.geoagglos.webservices.payload;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;

public class GeoAggloPayload
{
    public long id;
    public String shortName;
    public String longName;
    public double[] bbArea;
    public GeoPointPayload center;
    public boolean hasBss;
    public boolean hasRides;
    public boolean hasPublicTransport;
    public String logo;
    public String photo;
    public String stats;
    public int order;

    public GeoAgglo toGeoAgglo()
    {
        GeoAgglo geoAgglo = new GeoAgglo();
        geoAgglo.id = id;
        geoAgglo.shortName = shortName;
        geoAgglo.longName = longName;
        // bbArea needs at least four values, and a null or shorter array throws here. Bounds
        // receives them in the order 0, 2, 3, 1, so [a, b, c, d] becomes Bounds(a, c, d, b).
        geoAgglo.area = new Bounds(bbArea[0], bbArea[2], bbArea[3], bbArea[1]);
        // A missing center leaves the GeoAgglo's center null.
        geoAgglo.center = (center != null) ? center.toGeoPoint() : null;
        geoAgglo.hasBss = hasBss;
        geoAgglo.hasRides = hasRides;
        geoAgglo.hasPublicTransport = hasPublicTransport;
        geoAgglo.logo = logo;
        geoAgglo.photo = photo;
        geoAgglo.stats = stats;
        geoAgglo.order = order;
        return geoAgglo;
    }

}
