/*
 * Parses a JSON list payload with Gson and converts it to GeoAgglo objects; Gson yields null for
 * null or empty input, so the conversion then throws.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.webservices.payload.GeoAggloListPayload;

import java.util.List;

public class GeoAgglos {

  public static List<GeoAgglo> fromJson(String json) {
    GeoAggloListPayload data = new Gson().fromJson(json, new TypeToken<GeoAggloListPayload>() {
    }.getType());
    return data.toGeoAgglos();
  }

}
