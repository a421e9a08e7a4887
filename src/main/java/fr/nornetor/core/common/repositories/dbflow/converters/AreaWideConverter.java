/*
 * Stores an AreaWide value in a DBFlow text column as the text of its toString(), with a null
 * value staying null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.AreaWide;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class AreaWideConverter extends TypeConverter<String, AreaWide> {

    @Override
    public String getDBValue(AreaWide model) {
        return model == null ? null : model.toString();
    }

}
