/*
 * Stores a GeoLineString in a DBFlow text column as JSON through the shared GsonBuilders Gson,
 * whose GeoPoint adapter writes any GeoPoint values as latitude;longitude text.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.repositories.gson.converters.GsonBuilders;
import fr.nornetor.core.engine.GeoLineString;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoLineStringConverter extends TypeConverter<String, GeoLineString> {

    @Override
    public String getDBValue(GeoLineString model) {
        return GsonBuilders.getInstance().toJson(model);
    }

    @Override
    public GeoLineString getModelValue(String data) {
        return GsonBuilders.getInstance().fromJson(data,GeoLineString.class);
    }
}
