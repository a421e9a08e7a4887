/*
 * Stores a DoubleList in a DBFlow text column as JSON, writing and reading it through the shared
 * Gson instance from GsonBuilders.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.repositories.gson.converters.GsonBuilders;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class DoubleListConverter extends TypeConverter<String, DoubleList> {

    @Override
    public String getDBValue(DoubleList model) {
        return GsonBuilders.getInstance().toJson(model);
    }

    @Override
    public DoubleList getModelValue(String data) {
        // Null text gives a null list.
        return GsonBuilders.getInstance().fromJson(data,DoubleList.class);
    }
}
