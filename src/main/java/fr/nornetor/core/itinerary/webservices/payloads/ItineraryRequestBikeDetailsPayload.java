/*
 * Outgoing payload for the bike preferences of an itinerary request, built from
 * ItineraryRequestBikeDetails by copying profile, average speed and bike type.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.itinerary.ItineraryRequestBikeDetails;
import fr.nornetor.core.user.ItineraryBikeType;

@SuppressWarnings("unused")
public class ItineraryRequestBikeDetailsPayload {

    public ItineraryBikeProfile profile;

    public int averageSpeed;

    public ItineraryBikeType bikeType;

    /**
     * d must be non-null; the first field read throws NullPointerException otherwise.
     */
    public static ItineraryRequestBikeDetailsPayload fromItineraryRequestBikeDetails(ItineraryRequestBikeDetails d) {
        ItineraryRequestBikeDetailsPayload p = new ItineraryRequestBikeDetailsPayload();

        p.profile = d.profile;
        p.averageSpeed = d.averageSpeed;
        p.bikeType = d.bikeType;

        return p;
    }
}
