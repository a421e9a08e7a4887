package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.rides.comparators.RideSetCompositionComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RideSetCompositionListPayload
 */
public class RideSetCompositionListPayload extends ArrayList<RideSetCompositionPayload>
{
    /**
     * Converts the RideSetCompositionListPayload to RideSetCompositionList
     * @return the converted RideSetCompositionList
     */
    public RideSetCompositionList toRideSetCompositions()
    {
        RideSetCompositionList rideSetCompositions = new RideSetCompositionList();
        for(RideSetCompositionPayload composition : this)
        {
            rideSetCompositions.add(composition.toRideSetComposition());
        }
        // The rides of the set are kept in their A to B order, whatever order the web service
        // sends them in.
        Collections.sort(rideSetCompositions, new RideSetCompositionComparator());
        return rideSetCompositions;
    }
}
