/*
 * Parses a JSON document into Ride objects: Gson deserialises it as a RideListPayload, and toRides
 * converts that payload into the returned list.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.webservices.payloads.RideListPayload;

import java.lang.reflect.Type;
import java.util.List;

public class Rides {

    public static List<Ride> fromJson(String jsonRides) {
        // The anonymous TypeToken subclass captures the payload type. Gson returns null on empty
        // text, so pass a non-empty JSON document.
        Type collectionType = new TypeToken<RideListPayload>() {
        }.getType();
        RideListPayload rideListPayload = new Gson().fromJson(jsonRides, collectionType);
        return rideListPayload.toRides();
    }
}
