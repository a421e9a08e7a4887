/*
 * Turns a JSON text into a list of bike station providers: Gson fills a provider list payload, and
 * that payload converts itself into BikeStationProvider objects.
 */
package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationProviderListPayload;

import java.lang.reflect.Type;
import java.util.List;

public class BikeStationProviders {

	// ************************* //
	// ***** FROM METHODS ***** //
	// ************************* //
	public static List<BikeStationProvider> fromJson(String json){
		Gson gson = new Gson();
		// The anonymous TypeToken subclass captures the payload type, so Gson knows which class to
		// build from the JSON.
		Type bikeStationProviderListTypeFromJson = new TypeToken<BikeStationProviderListPayload>(){}.getType();
		return ((BikeStationProviderListPayload)gson.fromJson(json, bikeStationProviderListTypeFromJson)).toBikeStationProviders();
	}
}
