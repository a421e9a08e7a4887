/*
 * Writes a BikeStation.Status to a DBFlow text column as the text of its toString(), passing a
 * null status through as null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.bikestations.BikeStation;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class BikeStationStatusConverter extends TypeConverter<String, BikeStation.Status> {


    @Override
    public String getDBValue(BikeStation.Status model) {
        return model == null ? null : model.toString();
    }

}
