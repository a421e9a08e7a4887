/*
 * An ordered list of GeoPoints; addArray appends one point per row of a coordinate array, reading
 * each row as longitude then latitude.
 */
package fr.nornetor.core.engine;

import java.util.ArrayList;

public class GeoLineString extends ArrayList<GeoPoint> {

    public GeoLineString() {
        super();
    }

    public void addArray(double[][] _coordinates) {
        for (int i = 0; i < _coordinates.length; i++) {
            double[] _coordinate = _coordinates[i];
            this.add(new GeoPoint(_coordinate[1], _coordinate[0]));
        }
    }
}
