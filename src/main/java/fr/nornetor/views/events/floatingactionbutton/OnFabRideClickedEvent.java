package fr.nornetor.views.events.floatingactionbutton;

/**
 * Posted when the map's sliding-panel button is tapped while the panel shows a ride.
 */
public class OnFabRideClickedEvent {
}
