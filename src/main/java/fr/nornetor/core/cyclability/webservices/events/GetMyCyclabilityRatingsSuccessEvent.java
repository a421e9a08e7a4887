/*
 * Success event of the user ratings request; the list is public and mutable.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityRating;

import java.util.List;

/**
 * Carries the connected user's cyclability ratings.
 */
public class GetMyCyclabilityRatingsSuccessEvent {

    public List<CyclabilityRating> ratings;

    public GetMyCyclabilityRatingsSuccessEvent(List<CyclabilityRating> ratings) {
        // Keeps the caller's list reference without copying it.
        this.ratings = ratings;
    }

}
