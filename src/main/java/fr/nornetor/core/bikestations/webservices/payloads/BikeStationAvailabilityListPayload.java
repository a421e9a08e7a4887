/*
 * A list of availability payloads that converts itself into domain BikeStationAvailability
 * objects, one per element and in the same order, by calling each payload's own conversion.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.ArrayList;
import java.util.List;

public class BikeStationAvailabilityListPayload extends ArrayList<BikeStationAvailabilityPayload> {

	public List<BikeStationAvailability> toBikeStationAvailabilities() {
		// Create a list of appropriate size
		List<BikeStationAvailability> bikeAvailabilities = new ArrayList<BikeStationAvailability>(size());

		// Convert each BikeStationAvailability
		for (BikeStationAvailabilityPayload payload : this) {
			// An empty list gives an empty result, and a null element would throw here.
			bikeAvailabilities.add(payload.toBikeStationAvailability());
		}

		return bikeAvailabilities;
	}
}
