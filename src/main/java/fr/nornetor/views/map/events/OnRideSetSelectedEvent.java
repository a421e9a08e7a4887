package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.RideSet;

/**
 * Carries the ride set the user selected.
 */
public class OnRideSetSelectedEvent {

	public RideSet rideSet;

	// ---

	public OnRideSetSelectedEvent(RideSet rideSet) {
		this.rideSet = rideSet;
	}
}
