/*
 * Decodes an encoded polyline string into GeoPoints. Each value is read as variable-length 5-bit
 * chunks and zigzag-decoded. Latitude and longitude deltas are divided by 1E6 and added to running
 * sums.
 */
package fr.nornetor.core.itinerary.webservices.utils;

import com.google.common.base.Strings;

import fr.nornetor.core.engine.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItineraryGeometries
{
    /**
     * Decode a polyline encoded string.
     *
     * @param encodedPath the encoded path
     * @return the list of {@code GeoPoint} corresponding to the encoded path.
     */
    public static List<GeoPoint> decode(String encodedPath)
    {
        // Null or empty input returns null, not an empty list.
        if (Strings.isNullOrEmpty(encodedPath))
        {
            return null;
        }

        int len = encodedPath.length();

        final List<GeoPoint> path = new ArrayList<GeoPoint>();
        int index = 0;
        double lat = 0.0;
        double lng = 0.0;

        while (index < len)
        {
            int result = 0;
            int shift = 0;
            int b;
            do
            {
                // Each character minus 63 carries 5 data bits, lowest chunk first. Bit 0x20 set
                // means another chunk follows. A string that ends mid-value makes charAt throw
                // StringIndexOutOfBoundsException.
                b = encodedPath.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Zigzag decoding: odd results are negative. For example, 4 gives 2, 3 gives -2 and 1
            // gives -1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            // Coordinates accumulate, so each point is the previous point plus its decoded delta.
            lat += dlat / 1E6;

            shift = 0;
            result = 0;
            do
            {
                b = encodedPath.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng = dlng / 1E6 + lng;

            GeoPoint p = new GeoPoint(lat, lng);
            path.add(p);
        }

        return path;
    }
}
