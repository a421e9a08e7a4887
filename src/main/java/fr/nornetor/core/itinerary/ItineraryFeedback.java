package fr.nornetor.core.itinerary;

/**
 * Feedback sent by the user about a computed itinerary.
 */
public class ItineraryFeedback {

    public String computedRouteId;

    public String description;

    public String email;

}
