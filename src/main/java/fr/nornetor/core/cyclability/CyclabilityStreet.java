/*
 * Models a street and turns its linestring text into a vector of latitude/longitude points.
 */
package fr.nornetor.core.cyclability;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.engine.GeoPoint;

import java.util.Vector;

public class CyclabilityStreet {
    public String id;
    public String name;
    public String type;
    public double distance;
    public GeoPoint location;
    public String linestring;

    /**
     * Reads the text between the last "(" and the last ")", splits it on commas into pairs and
     * each pair on a space, with longitude first: "LINESTRING(2.35 48.85, 2.36 48.86)" gives
     * points at latitude 48.85 and 48.86. A null linestring yields an empty vector, and a
     * malformed number throws NumberFormatException.
     */
    public Vector<GeoPoint> getPoints() {
        Vector<GeoPoint> points = new Vector<GeoPoint>();
        if (linestring != null) {
            String line = linestring.trim().substring(
                    linestring.lastIndexOf("(") + 1, linestring.lastIndexOf(")"));
            String[] coords = line.split(",");
            for (String coord : coords) {
                String[] pt = coord.trim().split(" ");
                double lat = Double.parseDouble(pt[1]);
                double lon = Double.parseDouble(pt[0]);

                Logs.debug(this, "lat:" + lat + ", lon:" + lon);
                points.add(new GeoPoint(lat, lon));
            }
        }
        return points;
    }

    @Override
    public String toString() {
        return "CyclabilityStreet{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", osmType='" + type + '\'' +
                ", distance=" + distance +
                ", location=" + location +
                ", linestring='" + linestring + '\'' +
                '}';
    }
}
