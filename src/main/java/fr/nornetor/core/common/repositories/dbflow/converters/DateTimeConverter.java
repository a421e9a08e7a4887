/*
 * Stores a Joda DateTime in a DBFlow text column as its ISO-8601 toString() text and parses it
 * back.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.google.common.base.Strings;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import org.joda.time.DateTime;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class DateTimeConverter extends TypeConverter<String, DateTime> {

    @Override
    public String getDBValue(DateTime model) {
        return model == null ? null : model.toString()+"";
    }

    @Override
    public DateTime getModelValue(String data) {
        DateTime dt=null;
        // Null or empty text gives null, but text that Joda cannot parse falls back to the current
        // time instead of failing.
        if(!Strings.isNullOrEmpty(data)) {
            try{
                dt=new DateTime(data);
            } catch (Exception e){
                dt=new DateTime();
            }
        }
        return dt;
    }
}
