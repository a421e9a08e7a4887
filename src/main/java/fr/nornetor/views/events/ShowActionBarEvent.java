package fr.nornetor.views.events;

/**
 * Request to show the action bar.
 */
public class ShowActionBarEvent {
}
