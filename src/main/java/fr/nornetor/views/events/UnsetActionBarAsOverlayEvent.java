package fr.nornetor.views.events;

/**
 * Request to make the action bar's background opaque again.
 */
public class UnsetActionBarAsOverlayEvent {
}
