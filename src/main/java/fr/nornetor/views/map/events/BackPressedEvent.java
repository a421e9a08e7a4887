package fr.nornetor.views.map.events;

/**
 * The back key was pressed.
 */
public class BackPressedEvent {
}
