/*
 * Stores a RideStepList in a DBFlow text column as JSON, using the shared GsonBuilders Gson in
 * both directions.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.repositories.gson.converters.GsonBuilders;
import fr.nornetor.core.rides.RideStepList;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class RideStepListConverter extends TypeConverter<String, RideStepList> {

    @Override
    public String getDBValue(RideStepList model) {
        return GsonBuilders.getInstance().toJson(model);
    }

    @Override
    public RideStepList getModelValue(String data) {
        // Null text gives a null list rather than an empty one.
        return GsonBuilders.getInstance().fromJson(data,RideStepList.class);
    }
}
