/*
 * JSON form of a bike-sharing operator; toBikeStationProvider copies its five fields into a new,
 * not yet saved BikeStationProvider row model.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStationProvider;

public class BikeStationProviderPayload {
	public long id;
	public int geoAgglo;
	public String name;
	public String logo;
	public String bssName;

	public BikeStationProvider toBikeStationProvider() {
		BikeStationProvider provider = new BikeStationProvider();

		provider.id = id;
		provider.geoAgglo = geoAgglo;
		provider.name = name;
		provider.logo = logo;
		provider.bssName = bssName;

		return provider;
	}
}
