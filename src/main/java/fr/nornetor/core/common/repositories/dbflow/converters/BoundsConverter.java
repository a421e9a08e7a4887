/*
 * Stores a Bounds in one DBFlow text column as four semicolon-separated numbers, and parses them
 * back in the same order.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.engine.Bounds;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class BoundsConverter extends TypeConverter<String, Bounds> {

    @Override
    public String getDBValue(Bounds model) {
        // The order is west;east;north;south, so west 2.3, east 2.5, north 48.9 and south 48.8
        // become 2.3;2.5;48.9;48.8.
        return model == null ? null : model.getWest()+";"+model.getEast()+";"+model.getNorth()+";"+model.getSouth();
    }

    @Override
    public Bounds getModelValue(String data) {
        Bounds bounds=null;
        // Null or empty text yields null, while text with fewer than four parts or a part that is
        // not a number throws while parsing.
        if(!Strings.isNullOrEmpty(data)) {
            String[] split = data.split(";");
            bounds=new Bounds(
                    Double.parseDouble(split[0]),
                    Double.parseDouble(split[1]),
                    Double.parseDouble(split[2]),
                    Double.parseDouble(split[3])
            );
        }
        return bounds;
    }
}
