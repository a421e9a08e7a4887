package fr.nornetor.views.events.floatingactionbutton;

/**
 * Posted when the map's sliding-panel button is tapped while the panel shows a bike-sharing station.
 */
public class OnFabBssClickedEvent {
}
