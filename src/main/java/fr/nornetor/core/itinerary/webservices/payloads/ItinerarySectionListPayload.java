/*
 * JSON array of section payloads that converts into domain sections, giving each its position as
 * both its order and the index used by detail parsing.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import android.content.Context;

import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.ArrayList;
import java.util.List;

public class ItinerarySectionListPayload extends ArrayList<ItinerarySectionPayload> {

    public List<ItinerarySection> toItinerarySections(Context context) {
        List<ItinerarySection> sections = new ArrayList<>();

        int order = 0;
        for (ItinerarySectionPayload p : this) {
            // The same counter serves as the parse index and the stored order, so section 0's
            // instructions are parsed with index 0 and it is stored with order 0.
            ItinerarySection section = p.toItinerarySection(context, order);

            section.order = order;
            sections.add(section);

            order++;
        }

        return sections;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ItinerarySectionListPayload{");

        for (ItinerarySectionPayload p : this) {
            // Each element is followed by ", ", so the last one also gets a trailing separator.
            sb.append(p.toString() + ", ");
        }

        sb.append("}");

        return sb.toString();
    }
}
