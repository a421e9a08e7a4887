/*
 * Writes a RideDifficulty to a DBFlow text column as the text of its toString(), keeping a null
 * value as null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.rides.RideDifficulty;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class RideDifficultyConverter extends TypeConverter<String, RideDifficulty> {

    @Override
    public String getDBValue(RideDifficulty model) {
        return model == null ? null : model.toString();
    }

}
