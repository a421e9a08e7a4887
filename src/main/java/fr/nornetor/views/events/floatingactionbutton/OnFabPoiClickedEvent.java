package fr.nornetor.views.events.floatingactionbutton;

/**
 * Posted when the map's sliding-panel button is tapped while the panel shows a point of interest.
 */
public class OnFabPoiClickedEvent {
}
