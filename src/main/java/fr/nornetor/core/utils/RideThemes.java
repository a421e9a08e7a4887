/*
 * Parses a JSON document into RideTheme objects: Gson deserialises the text as a
 * RideThemeListPayload, and toRideThemes converts that payload into the returned list.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.webservices.payloads.RideThemeListPayload;

import java.lang.reflect.Type;
import java.util.List;

public class RideThemes {

    public static List<RideTheme> fromJson(String jsonRideThemes) {
        // The anonymous TypeToken subclass records the payload type. Gson returns null for empty
        // text, so the input must be a non-empty JSON document.
        Type collectionType = new TypeToken<RideThemeListPayload>() {
        }.getType();
        RideThemeListPayload rideThemeListPayload = new Gson().fromJson(jsonRideThemes, collectionType);
        return rideThemeListPayload.toRideThemes();
    }
}
