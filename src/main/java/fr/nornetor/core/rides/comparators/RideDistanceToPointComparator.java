/*
 * Sorts rides by the distance from their geo_point_a to a fixed origin, nearest first.
 */
package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;

import java.util.Comparator;

/**
 * Class RideDistanceToPointComparator
 * Compute if two {@link Ride} are closer than the another to a certain point on Earth
 */
public class RideDistanceToPointComparator implements Comparator<Ride> {

    private GeoPoint origin;

    public RideDistanceToPointComparator(GeoPoint origin) {
        this.origin = origin;
    }

    @Override
    public int compare(final Ride ride1, final Ride ride2) {
        // The initial 1 covers the one case left unset below: ride1 has a point and ride2 does
        // not.
        int toReturn = 1;
        GeoPoint one = null, two = null;
        if (ride1 != null && ride1.geo_point_a != null) {
            one = ride1.geo_point_a;
        }
        if (ride2 != null && ride2.geo_point_a != null) {
            two = ride2.geo_point_a;
        }

        // Example: distances 3 and 5 give -1, so ride1 sorts first. A ride that is null or lacks
        // geo_point_a sorts before any ride with a point, and two such rides compare as equal.
        if (one != null && two != null) {
            toReturn = one.distanceTo(origin) > two.distanceTo(origin) ? 1 : one.distanceTo(origin) == two.distanceTo(origin) ? 0 : -1;
        } else {
            if (one == null && two == null) {
                toReturn = 0;
            } else if (one == null) {
                toReturn = -1;
            }
        }
        return toReturn;
    }
}
