/*
 * Builds one Gson on first use that converts DateTime and GeoPoint through the custom adapters,
 * and shares it with the DBFlow JSON converters.
 */
package fr.nornetor.core.common.repositories.gson.converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public class GsonBuilders {
    static Gson gson=null;

    public static Gson getInstance(){
        // Later calls return the cached instance.
        if(gson==null) {
            GsonBuilder gsonBuilder=new GsonBuilder();
            gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeGsonConverter());
            gsonBuilder.registerTypeAdapter(GeoPoint.class, new GeoPointGsonConverter());
            gson= gsonBuilder.create();
        }
        return gson;
    }

}
