package fr.nornetor.views.map.events;

import fr.nornetor.core.bikestations.BikeStation;

/**
 * Carries the bike station the user selected, or only its id when the marker knows no more.
 */
public class OnBikeStationSelectedEvent {

	public BikeStation station;
	public String stationId;

	// ---

	public OnBikeStationSelectedEvent(BikeStation station) {
		this.station = station;
	}

	public OnBikeStationSelectedEvent(String stationId) {
		this.stationId = stationId;
	}
}
