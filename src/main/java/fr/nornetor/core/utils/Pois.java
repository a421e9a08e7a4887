/*
 * Parses a JSON document into Poi objects: Gson reads it as a PoiListPayload, and that payload's
 * toPois builds the returned list.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.webservices.payloads.PoiListPayload;

import java.lang.reflect.Type;
import java.util.List;

public class Pois {

    public static List<Poi> fromJson(String jsonPois) {
        // The anonymous TypeToken subclass captures the payload type. Gson yields null for empty
        // text, so the input must be a non-empty JSON document.
        Type collectionType = new TypeToken<PoiListPayload>() {
        }.getType();
        PoiListPayload poiListPayload = new Gson().fromJson(jsonPois, collectionType);
        return poiListPayload.toPois();
    }
}
