package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.Ride;

import java.util.ArrayList;
import java.util.List;

public class RideListPayload extends ArrayList<RidePayload> {

    /**
     * Converts every entry in list order; an empty payload gives an empty, non-null list.
     */
    public List<Ride> toRides() {
        List<Ride> results = new ArrayList<>(size());
        for (RidePayload payload : this) {
            results.add(payload.toRide());
        }
        return results;
    }

}
