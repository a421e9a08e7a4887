/*
 * An axis-aligned latitude/longitude box, kept as west, east, north and south edges in degrees
 * plus a cached midpoint. A box can be built from edges, from another box, from a list of points,
 * from a circle around a point or an address, or from microdegree integers. It can then be queried
 * with inclusive containment tests, strict overlap tests and diagonal-crossing tests for segments.
 * The expand methods return enlarged copies and leave the receiver untouched. The fields are
 * public, so a caller who assigns an edge directly must also recompute midLongitude and
 * midLatitude, which only the constructors and expand methods refresh.
 */
package fr.nornetor.core.engine;

import java.util.List;

import org.osmdroid.util.BoundingBoxE6;

public class Bounds {

    // coordinates
    public double west;
    public double north;
    public double east;
    public double south;

    /**
     * The midpoints are stored, not derived on read: getCenter and the getters return these
     * values, so they go stale if an edge changes without a recompute.
     */
    public double midLongitude;
    public double midLatitude;


    /**
     * The argument order is west, east, north, south, while toE6 and toString put north first. The
     * midpoints are plain averages, so west 2.0 and east 2.5 give midLongitude 2.25; no wrap
     * across the 180th meridian is handled.
     */
    public Bounds(double _west, double _east, double _north, double _south) {
        west = _west;
        north = _north;
        east = _east;
        south = _south;

        midLongitude = (west + east) / 2.0;
        midLatitude = (north + south) / 2.0;
    }

    public Bounds(Bounds _bbox) {
        this(_bbox.west, _bbox.east, _bbox.north, _bbox.south);
    }

    /**
     * Starts from an inverted box, with west and south at Double.MAX_VALUE and east and north at
     * its negative, so the first point replaces every edge. The midpoints are recomputed after the
     * loop because the delegated constructor averaged those inverted edges, which gives 0. With an
     * empty list the edges stay inverted, every contains test returns false, and both midpoints
     * stay 0.
     */
    public Bounds(List<GeoPoint> geoPoints) {
        // compute the box
        this(Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE);

        // Each point widens the box where needed: latitude moves north and south, longitude moves
        // west and east.
        for (GeoPoint geoPoint : geoPoints) {

            west = Math.min(west, geoPoint.getLongitude());
            east = Math.max(east, geoPoint.getLongitude());
            north = Math.max(north, geoPoint.getLatitude());
            south = Math.min(south, geoPoint.getLatitude());
        }

        // compute the center
        midLongitude = (west + east) / 2.0;
        midLatitude = (north + south) / 2.0;
    }


    /**
     * Inclusive on all four edges, so a point exactly on a border counts as inside. A point can
     * only match when west <= east and south <= north.
     */
    public boolean contains(double longitude, double latitude) {
        return (west <= longitude && longitude <= east && south <= latitude && latitude <= north);
    }

    public boolean contains(GeoPoint _latLon) {
        return contains(_latLon.getLongitude(), _latLon.getLatitude());
    }

    /**
     * True when the given box lies wholly inside this one; edges may coincide, so an identical box
     * counts as contained.
     */
    public boolean contains(Bounds _bbox) {
        return _bbox.west >= west && _bbox.east <= east && _bbox.south >= south && _bbox.north <= north;
    }

    /**
     * @param geoSegment
     * @return true if an end of the geoSegment is inside the box or the geoSegment crosses its diagonals
     */
    public boolean contains(GeoSegment geoSegment) {
        // The end checks run first and short-circuit, so the diagonal test runs only when both
        // ends lie outside the box.
        return contains(geoSegment.getStart()) || contains(geoSegment.getEnd()) || intersects(geoSegment);
    }

    /**
     * Strict comparisons, so boxes that only share an edge do not intersect: east 1.0 here and
     * west 1.0 on the other give 1.0 < 1.0, which is false. The argument order is west, east,
     * north, south.
     */
    public boolean intersects(double _west, double _east, double _north, double _south) {
        return _west < east && west < _east && _south < north && south < _north;
    }

    public boolean intersects(Bounds _bbox) {
        return intersects(_bbox.west, _bbox.east, _bbox.north, _bbox.south);
    }

    public boolean intersects(GeoSegment geoSegment) {


        // Tests the segment against the box's two diagonals, north-west to south-east and
        // north-east to south-west, passing every point as a latitude, longitude pair. Both calls
        // always run, because |= does not short-circuit.
        boolean intersects = false;
        intersects |= GeoSegment.linesIntersect(north, west, south, east, geoSegment.getStart().getLatitude(), geoSegment.getStart().getLongitude(), geoSegment.getEnd().getLatitude(), geoSegment.getEnd().getLongitude());
        intersects |= GeoSegment.linesIntersect(north, east, south, west, geoSegment.getStart().getLatitude(), geoSegment.getStart().getLongitude(), geoSegment.getEnd().getLatitude(), geoSegment.getEnd().getLongitude());

        return intersects;
    }

    public BoundingBoxE6 toE6() {
        // osmdroid's BoundingBoxE6 takes north, east, south and west in degrees, which is a
        // different order from this class's constructor.
        return new BoundingBoxE6(north, east, south, west);
    }

    public double getWest() {
        return west;
    }

    public double getNorth() {
        return north;
    }

    public double getSouth() {
        return south;
    }

    public double getEast() {
        return east;
    }

    public double getMidLatitude() {
        return midLatitude;
    }

    public double getMidLongitude() {
        return midLongitude;
    }

    /**
     * @return the center point of the bounding box
     */
    public GeoPoint getCenter() {
        return new GeoPoint(midLatitude, midLongitude);
    }

    @Override
    public String toString() {
        return "Bounds{" + "N=" + north + ", W=" + west + ", S=" + south + ", E=" + east + '}';
    }

    /**
     * @return the upscaled box
     */
    public Bounds expandToDisplay() {
        // Works on a copy. dLongitude is taken from the north-south span and dLatitude from the
        // east-west span. North grows by the full ratio of its span when that span is the larger,
        // and by half the ratio otherwise; south, west and east each move by half the ratio of
        // their own span. Example: N 49, S 48, W 2, E 2.5 give spans 1 and 0.5, so N becomes
        // 49.35, S 47.825, W 1.9125 and E 2.5875. The 0.35f literal widens to a double just under
        // 0.35.
        Bounds bbox = new Bounds(this);
        double dLongitude = Math.abs(bbox.north - bbox.south); // Avoid negative diff.
        double dLatitude = Math.abs(bbox.east - bbox.west);
        double ratioArea = 0.35f;
        if (dLongitude > dLatitude) {
            bbox.north += ratioArea * dLongitude;
        } else {
            bbox.north += ratioArea / 2.0 * dLongitude;
        }
        bbox.south -= ratioArea / 2.0 * dLongitude;
        bbox.west -= ratioArea / 2.0 * dLatitude;
        bbox.east += ratioArea / 2.0 * dLatitude;

        // An edge pushed past its range is shifted once, by 180 for north and south and by 360 for
        // west and east, so an east of 181 becomes -179.
        if (bbox.north > 90)
            bbox.north += -180;
        else if (bbox.north < -90)
            bbox.north += 180;

        if (bbox.south > 90)
            bbox.south += -180;
        else if (bbox.south < -90)
            bbox.south += 180;

        if (bbox.west > 180)
            bbox.west += -360;
        else if (bbox.west < -180)
            bbox.west += 360;

        if (bbox.east > 180)
            bbox.east += -360;
        else if (bbox.east < -180)
            bbox.east += 360;

        // The midpoints are refreshed because the copy still caches those of the unexpanded box.
        bbox.midLongitude = (bbox.west + bbox.east) / 2.0;
        bbox.midLatitude = (bbox.north + bbox.south) / 2.0;

        return bbox;
    }


    public Bounds expandToUpperScreen() {
        // Only the north edge moves: by half the north-south span when that span is the larger,
        // and by a quarter of it otherwise. Example: N 49, S 48, W 2, E 2.5 give N 49.5, and every
        // other edge keeps its value.
        Bounds bbox = new Bounds(this);
        double dLongitude = Math.abs(bbox.north - bbox.south); // Avoid negative diff.
        double dLatitude = Math.abs(bbox.east - bbox.west);
        double ratioArea = 0.5f;
        if (dLongitude > dLatitude) {
            bbox.north += ratioArea * dLongitude;
        } else {
            bbox.north += ratioArea / 2.0 * dLongitude;
        }


        if (bbox.north > 90)
            bbox.north += -180;
        else if (bbox.north < -90)
            bbox.north += 180;

        if (bbox.south > 90)
            bbox.south += -180;
        else if (bbox.south < -90)
            bbox.south += 180;

        if (bbox.west > 180)
            bbox.west += -360;
        else if (bbox.west < -180)
            bbox.west += 360;

        if (bbox.east > 180)
            bbox.east += -360;
        else if (bbox.east < -180)
            bbox.east += 360;

        bbox.midLongitude = (bbox.west + bbox.east) / 2.0;
        bbox.midLatitude = (bbox.north + bbox.south) / 2.0;

        return bbox;
    }


    /**
     * Compute the bounding box of a circle defined by a center and a radius
     * The bounding box returned can then be used to check whether a geo point
     * is contained in a circle
     *
     * @param _latLon center of the circle
     * @param radius  the circle radius in meters
     * @return the bounding box of the circle
     */
    public static Bounds fromGeoPoint(GeoPoint _latLon, int radius) {
        // dLongitude divides by the cosine of the latitude, so the box widens in degrees away from
        // the equator, while dLatitude does not. The double in each denominator makes the int
        // radius divide as floating point. Example: radius 1000 at latitude 60 gives dLatitude of
        // about 0.00898 and dLongitude of about 0.01797 degrees. Near the poles the value passed
        // to Math.asin can exceed 1, which makes the east and west edges NaN.
        double dLongitude = Math.asin(radius / (6378000 * Math.cos(_latLon.getLatitude() * Math.PI / 180))) * 180 / Math.PI;
        double dLatitude = Math.asin(radius / 6378000.0) * 180 / Math.PI;
        double north = _latLon.getLatitude() + dLatitude;
        double south = _latLon.getLatitude() - dLatitude;
        double east = _latLon.getLongitude() + dLongitude;
        double west = _latLon.getLongitude() - dLongitude;

        return new Bounds(west, east, north, south);
    }

    public static Bounds fromGeoAddress(GeoAddress _address, int radius) {
        // Uses only the address's latitude and longitude, so an address without coordinates gives
        // a box around 0,0.
        return fromGeoPoint(new GeoPoint(_address.getLatitude(), _address.getLongitude()), radius);
    }

    public static Bounds fromE6(int _west, int _east, int _north, int _south) {
        // Converts microdegree integers to degrees, so 48856600 becomes 48.8566. The argument
        // order matches the main constructor.
        return new Bounds(_west / 1E6, _east / 1E6, _north / 1E6, _south / 1E6);
    }
}
