/*
 * Mirrors a feature collection of streets and converts it into CyclabilityStreet objects. Each
 * feature has a type, a point geometry and properties with id, name, type, distance and
 * linestring. toCyclabilityStreets logs every feature and copies its properties and point location
 * into a new street.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;

import java.util.ArrayList;
import java.util.List;

public class CyclabilityStreetPayload {
    public class CyclabilityStreetFeaturePayload {
        public String type;
        public GeoPointPayload geometry;
        public CyclabilityStreetPropertiesPayload properties;

        @Override
        public String toString() {
            // Prints the type field under the label osmType.
            return "CyclabilityStreetFeaturePayload{" +
                    "osmType='" + type + '\'' +
                    ", geometry=" + geometry +
                    ", properties=" + properties +
                    '}';
        }
    }

    public class CyclabilityStreetPropertiesPayload {
        public String id;
        public String name;
        public String type;
        /**
         * The conversion does not copy this value; it only shows up in toString.
         */
        public double distance;
        public String linestring;

        @Override
        public String toString() {
            return "CyclabilityStreetPropertiesPayload{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", distance=" + distance +
                    ", linestring='" + linestring + '\'' +
                    '}';
        }
    }

    /**
     * A null list makes the conversion loop throw NullPointerException, and an empty list gives an
     * empty result.
     */
    public List<CyclabilityStreetFeaturePayload> features;

    public List<CyclabilityStreet> toCyclabilityStreets() {
        List<CyclabilityStreet> _result = new ArrayList<>();

        for (CyclabilityStreetFeaturePayload _feature : features) {
            Logs.debug(this, "payload: " + _feature);
            CyclabilityStreet _street = new CyclabilityStreet();
            // Features with null properties are dropped, so the result may be shorter than
            // features. A null geometry alongside non-null properties throws at toGeoPoint. The
            // id, name, type and linestring are copied as they are.
            if (_feature.properties != null) {
                _street.id = _feature.properties.id;
                _street.name = _feature.properties.name;
                _street.type = _feature.properties.type;
                _street.location = _feature.geometry.toGeoPoint();
                _street.linestring = _feature.properties.linestring;
                _result.add(_street);
            }
        }

        return _result;
    }
}
