package fr.nornetor.views.map.events;

/**
 * Asks the map to center on the current location.
 */
public class CenterToCurrentLocationEvent {
}
