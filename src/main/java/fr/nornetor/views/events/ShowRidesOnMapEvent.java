/*
 * Event type with no fields, so only its class tells it apart.
 */
package fr.nornetor.views.events;

public class ShowRidesOnMapEvent {
}
