/*
 * Holds no state, so a receiver can tell it apart only by its type.
 */
package fr.nornetor.core.geolocation.events;

public class LocationManagerProviderUpdateEvent {

}
