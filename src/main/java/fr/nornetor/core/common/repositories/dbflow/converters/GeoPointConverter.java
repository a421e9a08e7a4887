/*
 * Stores a GeoPoint in a DBFlow text column as latitude;longitude text and parses it back.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.engine.GeoPoint;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoPointConverter extends TypeConverter<String, GeoPoint> {

    @Override
    public String getDBValue(GeoPoint model) {
        // For example, latitude 48.85 and longitude 2.35 become 48.85;2.35.
        return model == null ? null : model.getLatitude()+";"+model.getLongitude();
    }

    @Override
    public GeoPoint getModelValue(String data) {
        GeoPoint gp=null;
        // Null or empty text yields null, while text without a second part throws.
        if(!Strings.isNullOrEmpty(data)) {
            String[] split = data.split(";");
            gp=new GeoPoint(
                    Double.parseDouble(split[0]),
                    Double.parseDouble(split[1])
            );
        }
        return gp;
    }
}
