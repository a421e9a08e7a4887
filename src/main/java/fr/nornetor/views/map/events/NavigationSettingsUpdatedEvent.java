package fr.nornetor.views.map.events;

/**
 * The navigation settings have changed.
 */
public class NavigationSettingsUpdatedEvent {
}
