package fr.nornetor.views.events;

/**
 * Request to make the action bar's background transparent, over the content.
 */
public class SetActionBarAsOverlayEvent {
}
