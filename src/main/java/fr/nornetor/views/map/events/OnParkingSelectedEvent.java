package fr.nornetor.views.map.events;

import fr.nornetor.core.parkings.BikeParking;

/**
 * Carries the bike parking the user selected, or only its id when the marker knows no more.
 */
public class OnParkingSelectedEvent {

	public BikeParking parking;
	public String parkingId;

	// ---

	public OnParkingSelectedEvent(BikeParking parking) {
		this.parking = parking;
	}

	public OnParkingSelectedEvent(String parkingId) {
		this.parkingId = parkingId;
	}
}
