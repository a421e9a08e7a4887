/*
 * Turns a JSON text into a list of bike stations: Gson fills a station list payload, which
 * converts itself into BikeStation objects.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationListPayload;

import java.lang.reflect.Type;
import java.util.List;

public class BikeStations {

	// ************************ //
	// ****** FROM METHODS ***** //
	// ************************ //
	public static List<BikeStation> fromJson(String json){
		Gson gson = new Gson();
		Type bikeStationListTypeFromJson = new TypeToken<BikeStationListPayload>(){}.getType();
		// Gson returns null for null or empty input, and the toBikeStations() call then throws.
		return ((BikeStationListPayload)gson.fromJson(json, bikeStationListTypeFromJson)).toBikeStations();
	}
}
