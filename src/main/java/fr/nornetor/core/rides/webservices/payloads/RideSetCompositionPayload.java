package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.itinerary.ItineraryPriority;
import fr.nornetor.core.rides.RideSetComposition;

/**
 * RideSetCompositionPayload
 */
public class RideSetCompositionPayload
{
    /**
     * Date and time of the creation
     */
    public String created;

    /**
     * Date and time of the last update
     */
    public String updated;

    /**
     * Id of the Ride
     */
    public int ride_id;

    /**
     * Order of the ride in the RideSet (A to B)
     */
    public int order_atob;

    /**
     * Order of the ride in the RideSet (B to A)
     */
    public int order_btoa;

    /**
     * ID of the next ride A to B
     */
    public String ride_atob_next;

    /**
     * ID of the previous ride A to B
     */
    public String ride_atob_previous;

    /**
     * ID of the next ride B to A
     */
    public String ride_btoa_next;

    /**
     * ID of the previous ride B to A
     */
    public String ride_btoa_previous;

    /**
     * Priority of the RideSetComposition
     */
    public ItineraryPriority priority;

    /**
     * Converts the RideSetCompositionPayload to RideSetComposition
     * @return the converted RideSetComposition
     */
    public RideSetComposition toRideSetComposition()
    {
        // Copies every field one to one; only the two dates are parsed, and the next and previous
        // ride ids stay strings.
        RideSetComposition rideSetComposition = new RideSetComposition();
        rideSetComposition.created = DateTimePayload.toDateTime(created);
        rideSetComposition.updated = DateTimePayload.toDateTime(updated);
        rideSetComposition.priority = priority;
        rideSetComposition.rideId = ride_id;
        // The two order values are copied separately, so a ride can sit at a different position in
        // each direction of the set.
        rideSetComposition.orderAtob = order_atob;
        rideSetComposition.orderBtoa = order_btoa;
        rideSetComposition.rideAtobNext = ride_atob_next;
        rideSetComposition.rideAtobPrevious = ride_atob_previous;
        rideSetComposition.rideBtoaNext = ride_btoa_next;
        rideSetComposition.rideBtoaPrevious = ride_btoa_previous;
        return rideSetComposition;
    }
}
