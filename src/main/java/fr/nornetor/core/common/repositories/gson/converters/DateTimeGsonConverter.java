/*
 * Gson adapter that writes a Joda DateTime as its ISO-8601 string and reads it back; GsonBuilders
 * registers it for DateTime.
 */
package fr.nornetor.core.common.repositories.gson.converters;

import com.google.common.base.Strings;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;

public class DateTimeGsonConverter extends TypeAdapter<DateTime> {
    @Override
    public DateTime read(JsonReader jsonReader) throws IOException {
        String s = jsonReader.nextString();
        DateTime gp=null;
        // This matches write: the string null, in any case, or an empty string maps back to a null
        // DateTime.
        if(Strings.isNullOrEmpty(s)||s.equalsIgnoreCase("null")){
            gp=null;
        } else {
            gp= new DateTime(s);
        }
        return gp;
    }

    @Override
    public void write(JsonWriter jsonWriter, DateTime dateTime) throws IOException {
        // Null is written as the string null, because read takes a string token through
        // nextString.
        if(dateTime!=null) jsonWriter.value(dateTime.toString());
        else jsonWriter.value("null");
    }
}
