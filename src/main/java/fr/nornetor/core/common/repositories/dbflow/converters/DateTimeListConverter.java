/*
 * Stores a DateTimeList in a DBFlow text column as JSON through the shared Gson from GsonBuilders,
 * so each DateTime goes through its registered DateTime adapter.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.repositories.gson.converters.GsonBuilders;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class DateTimeListConverter extends TypeConverter<String, DateTimeList> {

    @Override
    public String getDBValue(DateTimeList model) {
        // A null list is written as the JSON text null.
        return GsonBuilders.getInstance().toJson(model);
    }

    @Override
    public DateTimeList getModelValue(String data) {
        return GsonBuilders.getInstance().fromJson(data,DateTimeList.class);
    }
}
