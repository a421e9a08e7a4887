package fr.nornetor.views.events;

/**
 * Request to pop every fragment above the root.
 */
public class ShowRootFragmentEvent {
}
