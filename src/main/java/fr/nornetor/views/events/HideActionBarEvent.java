package fr.nornetor.views.events;

/**
 * Request to hide the action bar.
 */
public class HideActionBarEvent {
}
