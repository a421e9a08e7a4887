package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.itinerary.ItineraryFeedback;

/**
 * Carries the feedback returned by the server once sent.
 */
public class SendItineraryFeedbackSuccessEvent {

    public ItineraryFeedback feedback;

    public SendItineraryFeedbackSuccessEvent(ItineraryFeedback feedback) {
        this.feedback = feedback;
    }

}
