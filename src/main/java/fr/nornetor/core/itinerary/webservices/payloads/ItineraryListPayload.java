/*
 * JSON array of itinerary payloads that converts into domain Itinerary objects and records each
 * one's position in the response.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.itinerary.Itinerary;

import java.util.ArrayList;
import java.util.List;

public class ItineraryListPayload extends ArrayList<ItineraryPayload> {


    public List<Itinerary> toItineraries(Context context) {
        List<Itinerary> itineraries = new ArrayList<>();

        int order = 0;
        for (ItineraryPayload p : this) {
            Itinerary itinerary = p.toItinerary(context);

            // The position overrides any order the conversion left: the first payload gets 0 and
            // the third gets 2, so the response order is kept.
            itinerary.order = order;
            itineraries.add(itinerary);

            order++;
        }

        return itineraries;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ItineraryListPayload{");

        for (ItineraryPayload i : this) {
            // Each element is followed by ", ", so two items print as "ItineraryListPayload{a, b,
            // }".
            sb.append(i.toString() + ", ");
        }

        sb.append("}");

        return sb.toString();
    }
}
