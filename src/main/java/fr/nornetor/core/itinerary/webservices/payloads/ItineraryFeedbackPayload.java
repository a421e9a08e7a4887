/*
 * Payload for itinerary feedback: the computed route id, a description and an email, copied field
 * for field into ItineraryFeedback.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryFeedback;

@SuppressWarnings("unused")
public class ItineraryFeedbackPayload {

    public String computedRouteId;

    public String description;

    public String email;

    public ItineraryFeedback toItineraryFeedback() {
        ItineraryFeedback i = new ItineraryFeedback();

        i.computedRouteId = this.computedRouteId;
        i.description = this.description;
        i.email = this.email;

        return i;
    }
}
