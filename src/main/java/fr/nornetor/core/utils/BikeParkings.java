/*
 * Turns a JSON text into a list of bike parkings: Gson fills a list payload object, which then
 * converts itself into BikeParking objects.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.webservices.payloads.BikeParkingListPayload;

import java.lang.reflect.Type;
import java.util.List;

public class BikeParkings {

	// ************************* //
	// ***** FROM METHODS ***** //
	// ************************* //
	public static List<BikeParking> fromJson(String json){
		Gson gson = new Gson();
		Type bikeParkingListTypeFromJson = new TypeToken<BikeParkingListPayload>(){}.getType();
		// For null or empty input Gson returns null, so the toBikeParkings() call then throws a
		// NullPointerException.
		return ((BikeParkingListPayload)gson.fromJson(json, bikeParkingListTypeFromJson)).toBikeParkings();
	}
}
