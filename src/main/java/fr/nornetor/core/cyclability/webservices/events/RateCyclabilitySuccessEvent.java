package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityRating;

/**
 * Carries the rating returned by the server once created.
 */
public class RateCyclabilitySuccessEvent {

    public CyclabilityRating rating;

    public RateCyclabilitySuccessEvent(CyclabilityRating rating) {
        this.rating = rating;
    }

}
