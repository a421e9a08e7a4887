/*
 * Stores a GeoMultiLineString in a DBFlow text column as JSON and reads it back, using the shared
 * Gson from GsonBuilders for both so that the same registered adapters apply in each direction.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.repositories.gson.converters.GsonBuilders;
import fr.nornetor.core.engine.GeoMultiLineString;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoMultiLineStringConverter extends TypeConverter<String, GeoMultiLineString> {

    @Override
    public String getDBValue(GeoMultiLineString model) {
        return GsonBuilders.getInstance().toJson(model);
    }

    @Override
    public GeoMultiLineString getModelValue(String data) {
        return GsonBuilders.getInstance().fromJson(data,GeoMultiLineString.class);
    }
}
