/*
 * Holds the bike profile, average speed and bike type that ItineraryRequest.Builder fills in.
 */
package fr.nornetor.core.itinerary;

import fr.nornetor.core.user.ItineraryBikeType;

public class ItineraryRequestBikeDetails {
    public ItineraryBikeProfile profile;
    public int averageSpeed;
    public ItineraryBikeType bikeType;

}
