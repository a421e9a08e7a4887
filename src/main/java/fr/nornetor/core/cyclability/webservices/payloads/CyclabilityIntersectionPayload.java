/*
 * Mirrors a feature collection of intersections and converts it into CyclabilityIntersection
 * objects. Each feature carries a type, a point geometry and properties holding an id, a type and
 * up to five way entries, each with an id and a name. toCyclabilityIntersections walks the
 * features in order, logs each one, and copies the properties, the location and the way names into
 * a new intersection.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;

import java.util.ArrayList;
import java.util.List;

public class CyclabilityIntersectionPayload {
    public class CyclabilityIntersectionPropertiesWayPayload {
        public long id;
        public String name;

        @Override
        public String toString() {
            return "CyclabilityIntersectionPropertiesWayPayload{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public class CyclabilityIntersectionPropertiesPayload {
        public String id;
        public String type;
        /**
         * Five fixed slots: the conversion reads exactly way1 through way5, in that order.
         */
        public CyclabilityIntersectionPropertiesWayPayload way1;
        public CyclabilityIntersectionPropertiesWayPayload way2;
        public CyclabilityIntersectionPropertiesWayPayload way3;
        public CyclabilityIntersectionPropertiesWayPayload way4;
        public CyclabilityIntersectionPropertiesWayPayload way5;

        @Override
        public String toString() {
            // Prints the type field under the label osmType.
            return "CyclabilityIntersectionPropertiesPayload{" +
                    "id=" + id +
                    ", osmType='" + type + '\'' +
                    ", way1=" + way1 +
                    ", way2=" + way2 +
                    ", way3=" + way3 +
                    ", way4=" + way4 +
                    ", way5=" + way5 +
                    '}';
        }
    }

    public class CyclabilityIntersectionFeaturePayload {
        public String type;
        public GeoPointPayload geometry;
        public CyclabilityIntersectionPropertiesPayload properties;

        @Override
        public String toString() {
            return "CyclabilityIntersectionFeaturePayload{" +
                    "osmType='" + type + '\'' +
                    ", geometry=" + geometry +
                    ", properties=" + properties +
                    '}';
        }
    }

    /**
     * The conversion loop reads this list directly, so a null list throws NullPointerException
     * there, and an empty list gives an empty result.
     */
    public List<CyclabilityIntersectionFeaturePayload> features;

    public List<CyclabilityIntersection> toCyclabilityIntersections() {
        List<CyclabilityIntersection> _result = new ArrayList<>();

        // Features without properties are skipped entirely, so the result can be shorter than
        // features. A feature that has properties but a null geometry throws at toGeoPoint.
        for (CyclabilityIntersectionFeaturePayload _feature : features) {
            Logs.debug(this, "payload: " + _feature);
            CyclabilityIntersection _intersection = new CyclabilityIntersection();
            if (_feature.properties != null) {
                _intersection.id = _feature.properties.id;
                _intersection.type = _feature.properties.type;
                _intersection.location = _feature.geometry.toGeoPoint();

                // Way names are appended in slot order, and only null slots are skipped; a present
                // way with a null name still adds a null entry. Example: way1 named A, way2 null
                // and way3 named B give streets [A, B].
                if (_feature.properties.way1 != null) {
                    _intersection.streets.add(_feature.properties.way1.name);
                }
                if (_feature.properties.way2 != null) {
                    _intersection.streets.add(_feature.properties.way2.name);
                }
                if (_feature.properties.way3 != null) {
                    _intersection.streets.add(_feature.properties.way3.name);
                }
                if (_feature.properties.way4 != null) {
                    _intersection.streets.add(_feature.properties.way4.name);
                }
                if (_feature.properties.way5 != null) {
                    _intersection.streets.add(_feature.properties.way5.name);
                }
                // Added only inside the properties check, so a skipped feature leaves no empty
                // intersection in the result.
                _result.add(_intersection);
            }
        }

        return _result;
    }
}
