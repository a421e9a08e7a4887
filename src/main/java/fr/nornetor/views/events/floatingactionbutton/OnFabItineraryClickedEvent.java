package fr.nornetor.views.events.floatingactionbutton;

/**
 * Posted when the map's sliding-panel button is tapped while the panel shows itineraries.
 */
public class OnFabItineraryClickedEvent {
}
