package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideSet;

import java.util.ArrayList;
import java.util.List;

public class RideSetListPayload extends ArrayList<RideSetPayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<RideSet> toRideSets() {
        List<RideSet> results = new ArrayList<>(size());
        for (RideSetPayload payload : this) {
            results.add(payload.toRideSet());
        }
        return results;
    }

}
