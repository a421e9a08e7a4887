package fr.nornetor.views.map.events;

/**
 * Nothing is selected on the map any more.
 */
public class OnNothingSelectedEvent {
}
