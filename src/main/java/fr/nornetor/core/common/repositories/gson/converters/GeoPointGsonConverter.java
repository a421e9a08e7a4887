/*
 * Gson adapter that stores a GeoPoint as one latitude;longitude string and parses it back;
 * GsonBuilders registers it for the JSON-stored values.
 */
package fr.nornetor.core.common.repositories.gson.converters;

import com.google.common.base.Strings;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.engine.GeoPoint;

import java.io.IOException;

public class GeoPointGsonConverter extends TypeAdapter<GeoPoint> {
    @Override
    public GeoPoint read(JsonReader jsonReader) throws IOException {
        String s = jsonReader.nextString();
        GeoPoint gp=null;
        // This pairs with write: the string null, in any case, or an empty string maps to a null
        // GeoPoint.
        if(Strings.isNullOrEmpty(s)||s.equalsIgnoreCase("null")){
            gp=null;
        } else {
            // For example, 48.85;2.35 gives latitude 48.85 and longitude 2.35, and a string
            // without a semicolon throws.
            String[] split = s.split(";");
            gp=new GeoPoint(
                    Double.parseDouble(split[0]),
                    Double.parseDouble(split[1])
            );
        }
        return gp;
    }

    @Override
    public void write(JsonWriter jsonWriter, GeoPoint geoPoint) throws IOException {
        // Null is written as the string null, so that read, which calls nextString, meets a string
        // token.
        if(geoPoint!=null) jsonWriter.value(geoPoint.getLatitude()+";"+geoPoint.getLongitude());
        else jsonWriter.value("null");
    }
}
