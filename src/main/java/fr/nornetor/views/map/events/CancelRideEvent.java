package fr.nornetor.views.map.events;

/**
 * Asks the map to leave the shown ride.
 */
public class CancelRideEvent {
}
