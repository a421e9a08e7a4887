/*
 * A list of bike station payloads that turns itself into BikeStation models, one per element and
 * in list order, through BikeStationPayload.toBikeStation.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStation;

import java.util.ArrayList;
import java.util.List;

public class BikeStationListPayload extends ArrayList<BikeStationPayload> {

	public List<BikeStation> toBikeStations() {
		// Create a list of appropriate size
		List<BikeStation> bikeStations = new ArrayList<BikeStation>(size());

		// Convert each BikeStation
		for (BikeStationPayload payload : this) {
			bikeStations.add(payload.toBikeStation());
		}

		return bikeStations;
	}
}
