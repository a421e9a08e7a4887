/*
 * Stores a MediaList in a DBFlow text column as JSON.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.MediaList;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class MediaListConverter extends TypeConverter<String, MediaList> {

    @Override
    public String getDBValue(MediaList model) {
        // A new default Gson is created on each call, so the DateTime and GeoPoint adapters from
        // GsonBuilders do not apply here.
        return new Gson().toJson(model);
    }

    @Override
    public MediaList getModelValue(String data) {
        return new Gson().fromJson(data, MediaList.class);
    }
}
