package fr.nornetor.views.map.events;

/**
 * Asks the map to reload the user places.
 */
public class ForceRefreshUserPlacesEvent {
}
