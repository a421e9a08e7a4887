/*
 * A list of provider payloads converted into BikeStationProvider models by calling
 * toBikeStationProvider on each element in order. The result is sized to the list, so an empty
 * list gives an empty result.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStationProvider;

import java.util.ArrayList;
import java.util.List;

public class BikeStationProviderListPayload extends ArrayList<BikeStationProviderPayload> {

	public List<BikeStationProvider> toBikeStationProviders() {
		// Create a list of appropriate size
		List<BikeStationProvider> models = new ArrayList<>(this.size());

		// Convert each BikeStationProvider
		for (BikeStationProviderPayload payload : this) {
			models.add(payload.toBikeStationProvider());
		}

		return models;
	}
}
