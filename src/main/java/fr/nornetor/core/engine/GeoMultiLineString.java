package fr.nornetor.core.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of GeoLineStrings; getBounds puts every point of every line into one list and builds the
 * enclosing Bounds from it.
 */
public class GeoMultiLineString extends ArrayList<GeoLineString> {

    public GeoMultiLineString() {
        super();
    }

    public Bounds getBounds() {
        List<GeoPoint> _points = new ArrayList<>();
        for (GeoLineString _line : this) {
            for (GeoPoint _point : _line) {
                _points.add(_point);
            }
        }

        return new Bounds(_points);
    }
}
