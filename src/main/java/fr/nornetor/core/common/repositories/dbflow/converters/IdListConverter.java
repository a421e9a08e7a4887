/*
 * Stores an IdList in a DBFlow text column as JSON through the shared GsonBuilders Gson; a null
 * list is written as JSON null, and null text reads back as null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.gson.converters.GsonBuilders;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class IdListConverter extends TypeConverter<String, IdList> {

    @Override
    public String getDBValue(IdList model) {
        return GsonBuilders.getInstance().toJson(model);
    }

    @Override
    public IdList getModelValue(String data) {
        return GsonBuilders.getInstance().fromJson(data,IdList.class);
    }
}
