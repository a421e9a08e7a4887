/*
 * An ArrayList of CyclabilityRatingPayload that converts each element, in order, to a
 * CyclabilityRating; if any element fails to convert, it throws and the whole list is lost.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import fr.nornetor.core.cyclability.CyclabilityRating;

import java.util.ArrayList;
import java.util.List;

public class CyclabilityRatingListPayload extends ArrayList<CyclabilityRatingPayload> {
    public List<CyclabilityRating> toCyclabilityRatings() {
        List<CyclabilityRating> _result = new ArrayList<>();

        for (CyclabilityRatingPayload _payload : this) {
            _result.add(_payload.toCyclabilityRating());
        }

        return _result;
    }
}
