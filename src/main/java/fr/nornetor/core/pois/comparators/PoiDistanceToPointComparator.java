/*
 * Orders Poi objects by how far their geoPoint lies from a fixed reference point, nearest first. A
 * Poi that is null or has no geoPoint counts as smaller than any located one, so such entries sort
 * to the front, and two of them compare equal.
 */
package fr.nornetor.core.pois.comparators;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.pois.Poi;

import java.util.Comparator;

public class PoiDistanceToPointComparator implements Comparator<Poi> {

    private GeoPoint referencePoint;

    public PoiDistanceToPointComparator(GeoPoint referencePoint) {
        this.referencePoint = referencePoint;
    }

    @Override
    public int compare(Poi poi1, Poi poi2) {
        int returnValue;
        GeoPoint p1 = null;
        GeoPoint p2 = null;

        if (poi1 != null && poi1.geoPoint != null)
            p1 = poi1.geoPoint;
        if (poi2 != null && poi2.geoPoint != null)
            p2 = poi2.geoPoint;
        if (p1 != null && p2 != null) {
            // distanceTo is called up to four times per comparison; with p1 at distance 5 and p2
            // at distance 3 from the reference, the result is 1.
            if (p1.distanceTo(referencePoint) > p2.distanceTo(referencePoint))
                returnValue = 1;
            else if (p1.distanceTo(referencePoint) == p2.distanceTo(referencePoint))
                returnValue = 0;
            else
                returnValue = -1;
        } else if (p1 == null && p2 == null)
            returnValue = 0;
        else if (p1 == null)
            returnValue = -1;
        else
            returnValue = 1;

        return returnValue;
    }
}
