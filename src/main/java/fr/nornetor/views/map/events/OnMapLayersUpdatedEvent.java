package fr.nornetor.views.map.events;

/**
 * The layers chosen for the map have changed.
 */
public class OnMapLayersUpdatedEvent {
}
