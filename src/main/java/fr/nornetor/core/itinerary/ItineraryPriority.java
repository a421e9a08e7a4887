package fr.nornetor.core.itinerary;

/**
 * Priority of an itinerary among those computed together; without one, an itinerary is a normal
 * one.
 */
public enum ItineraryPriority {
    OPTION,
    VARIANT
}
