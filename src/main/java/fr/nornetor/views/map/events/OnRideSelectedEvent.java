package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.Ride;

/**
 * Carries the ride the user selected.
 */
public class OnRideSelectedEvent {

	public Ride ride;

	// ---

	public OnRideSelectedEvent(Ride ride) {
		this.ride = ride;
	}
}
