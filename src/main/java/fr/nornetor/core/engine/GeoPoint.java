/*
 * Holds a mutable latitude, longitude and altitude with value equality, and measures distance,
 * bearing and north-relative angle toward another point. distanceTo picks either a spherical
 * formula or a flat degree approximation, and neither reads altitude. Because equals and hashCode
 * read mutable fields, changing a point stored in a hash-based collection makes it unfindable
 * there.
 */
package fr.nornetor.core.engine;

import java.io.Serializable;

/**
 * 2D geo-localized point
 */
public class GeoPoint implements Serializable
{
    /**
     * Latitude of the {@code GeoPoint}
     */
    private double latitude;

    /**
     * Longitude of the {@code GeoPoint}
     */
    private double longitude;

    private double altitude;

    public GeoPoint()
    {
    }

    public GeoPoint(double latitude, double longitude)
    {
        // Altitude defaults to 0, so such a point equals a three-argument one only when that
        // altitude is exactly 0.0, not -0.0.
        this(latitude, longitude, 0);
    }

    public GeoPoint(double latitude, double longitude, double altitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public void setAltitude(double altitude)
    {
        this.altitude = altitude;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof GeoPoint)) return false;

        GeoPoint geoPoint = (GeoPoint) o;

        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, which keeps equals
        // reflexive for NaN coordinates.
        if (Double.compare(geoPoint.latitude, latitude) != 0) return false;
        if (Double.compare(geoPoint.longitude, longitude) != 0) return false;
        //noinspection RedundantIfStatement
        if (Double.compare(geoPoint.altitude, altitude) != 0) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result;
        long temp;
        // only the low 32 bits of each coordinate are hashed
        temp = latitude != +0.0d ? Double.doubleToLongBits(latitude) : 0L;
        result = (int) temp;
        temp = longitude != +0.0d ? Double.doubleToLongBits(longitude) : 0L;
        result = 31 * result + (int) temp;
        temp = altitude != +0.0d ? Double.doubleToLongBits(altitude) : 0L;
        result = 31 * result + (int) temp;
        return result;
    }

    @Override
    public String toString()
    {
        // The default locale decides the decimal separator, and points that differ only past four
        // decimals print alike.
        return "{" +
                "lat=" + String.format("%.4f", latitude) +
                ", lon=" + String.format("%.4f", longitude) +
                ", alt=" + String.format("%.4f", altitude) +
                '}';
    }

    public double distanceTo(GeoPoint geoPoint)
    {
        return distanceTo(geoPoint, true);
    }

    public double distanceTo(GeoPoint geoPoint, boolean preciseComputation)
    {
        double distance;
        // A null target gives 0 instead of an exception.
        if (geoPoint == null)
        {
            distance = 0.0d;
        }
        else
        {
            // check if origin and destination are the same
            if (geoPoint.latitude == this.latitude && geoPoint.longitude == this.longitude)
            {
                // The same latitude and longitude give 0 even when the altitudes differ.
                distance = 0.0d;
            }
            else
            {
                if (preciseComputation)
                {
                    // degrees to radians
                    double lat1 = 0.01745329238474369 * this.latitude;
                    double lat2 = 0.01745329238474369 * geoPoint.latitude;
                    double lon1 = 0.01745329238474369 * this.longitude;
                    double lon2 = 0.01745329238474369 * geoPoint.longitude;

                    // t1 + t2 equals cos(lat1)·cos(lat2)·cos(lon1 − lon2), so adding t3 gives the
                    // cosine of the central angle by the spherical law of cosines.
                    double t1 = Math.cos(lat1) * Math.cos(lon1) * Math.cos(lat2) * Math.cos(lon2);
                    double t2 = Math.cos(lat1) * Math.sin(lon1) * Math.cos(lat2) * Math.sin(lon2);
                    double t3 = Math.sin(lat1) * Math.sin(lat2);
                    // Rounding can push the sum just above 1, where acos returns NaN; clamping to
                    // 1 yields an angle of 0 instead.
                    double tt = Math.acos(Math.min(1.0d, t1 + t2 + t3));

                    // earth radius in meters
                    distance = 6.378137E06 * tt;
                }
                else
                { // less precise since it assumes the origin is close to the location, avoiding time-consuming mathematical functions
                    double x = this.longitude - geoPoint.longitude;
                    double y = this.latitude - geoPoint.latitude;
                    // Degree differences form a flat right triangle with no cosine-of-latitude
                    // correction: differences of 0.003 and 0.004 degrees give 0.005 × 111000 =
                    // 555.
                    distance = Math.sqrt(x * x + y * y) * 111000;
                }
            }
        }

        return distance;
    }

    public double bearingTo(GeoPoint geoPoint)
    {
        double bearing;

        // Unlike distanceTo there is no null check, so a null target throws NullPointerException.
        double dLon = Math.toRadians(geoPoint.longitude - this.longitude);
        double y = Math.sin(dLon) * Math.cos(Math.toRadians(geoPoint.latitude));
        double x = Math.cos(Math.toRadians(this.latitude)) * Math.sin(Math.toRadians(geoPoint.latitude)) -
                Math.sin(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(geoPoint.latitude)) * Math.cos(dLon);
        double brng = Math.atan2(y, x);
        // Maps the (-180, 180] range of atan2 to [0, 360): from (0, 0) to (0, 1), y = sin(1°) and
        // x = 0 give 90, and a raw -90 would become 270.
        bearing = (Math.toDegrees(brng) + 360) % 360;

        return bearing;
    }

    /**
     * Gets the angle of this compared to another point.
     * This angle is between north and the line joining the 2 points.
     *
     * @param geoPoint other point
     * @return the angle between this and the other point
     */
    public double angleTo(GeoPoint geoPoint)
    {
        double deltaY = geoPoint.latitude - this.latitude;
        double deltaX = geoPoint.longitude - this.longitude;
        // With its arguments swapped, atan2 measures clockwise from north on flat degree
        // differences, and the result is not normalized: a point due west gives -90, not 270.
        return Math.atan2(deltaX, deltaY) / Math.PI * 180;
    }
}
