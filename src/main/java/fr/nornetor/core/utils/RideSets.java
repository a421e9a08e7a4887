/*
 * Parses a JSON document into RideSet objects: Gson deserialises the text as a RideSetListPayload,
 * and toRideSets converts that payload into the returned list.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.webservices.payloads.RideSetListPayload;

import java.lang.reflect.Type;
import java.util.List;

public class RideSets {

    public static List<RideSet> fromJson(String jsonRides) {
        // The anonymous TypeToken subclass captures the payload type. Empty input makes Gson
        // return null, so callers must pass real JSON.
        Type collectionType = new TypeToken<RideSetListPayload>() {
        }.getType();
        RideSetListPayload rideSetListPayload = new Gson().fromJson(jsonRides, collectionType);
        return rideSetListPayload.toRideSets();
    }
}
