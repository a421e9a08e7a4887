/*
 * Payload holding four integer distances for an itinerary or section, copied unchanged into
 * ItineraryDistances and also used as the distance block inside section detail payloads.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.itinerary.ItineraryDistances;

@SuppressWarnings("unused")
public class ItineraryDistancesPayload {

    public int discouragedRoads;

    public int normalRoads;

    public int recommendedRoads;

    public int total;


    /**
     * Plain field copy with no scaling or validation, so total is passed on as received even if it
     * differs from the sum of the three road categories.
     */
    public ItineraryDistances toItineraryDistances(Context context) {
        ItineraryDistances d = new ItineraryDistances();

        d.discouragedRoads = this.discouragedRoads;
        d.normalRoads = this.normalRoads;
        d.recommendedRoads = this.recommendedRoads;
        d.total = this.total;

        return d;
    }

    @Override
    public String toString() {
        // This text appears inside the parent payloads' toString output when they are logged.
        return "ItineraryDistancesPayload{" +
                "discouragedRoads=" + discouragedRoads +
                ", normalRoads=" + normalRoads +
                ", recommendedRoads=" + recommendedRoads +
                ", total=" + total +
                '}';
    }
}
