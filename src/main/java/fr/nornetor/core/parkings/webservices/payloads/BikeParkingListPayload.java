/*
 * Holds the service's JSON list of parkings and converts each entry, in order, into a BikeParking;
 * an empty list gives an empty result.
 */
package fr.nornetor.core.parkings.webservices.payloads;

import fr.nornetor.core.parkings.BikeParking;

import java.util.ArrayList;
import java.util.List;

public class BikeParkingListPayload extends ArrayList<BikeParkingPayload> {

    public List<BikeParking> toBikeParkings() {
        List<BikeParking> list = new ArrayList<>(this.size());
        for(BikeParkingPayload p : this){
            list.add(p.toBikeParking());
        }

        return list;
    }

}
