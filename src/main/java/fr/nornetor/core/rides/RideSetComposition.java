package fr.nornetor.core.rides;

import fr.nornetor.core.itinerary.ItineraryPriority;

import org.joda.time.DateTime;

/**
 * Describes one ride's place in a set for both travel directions. Neighbours are referenced by
 * String, while rideId is an int.
 */
public class RideSetComposition {

    /**
     * Priority of ride in the set.
     */
    public ItineraryPriority priority;

    /**
     * Order of ride in the set in a-to-b direction.
     */
    public int orderAtob;

    /**
     * Order of ride in the set in b-to-a direction.
     */
    public int orderBtoa;

    /**
     * Next ride in a-to-b direction.
     */
    public String rideAtobNext;

    /**
     * Next ride in b-to-a direction.
     */
    public String rideBtoaNext;

    /**
     * Previous ride in a-to-b direction.
     */
    public String rideAtobPrevious;

    /**
     * Previous ride in b-to-a direction.
     */
    public String rideBtoaPrevious;

    /**
     * Ride id in the set.
     */
    public int rideId;

    /**
     * Creation date
     */
    public DateTime created;

    /**
     * Last update date
     */
    public DateTime updated;

    /**
     * Leaves out created and updated. The order, next and previous pairs are printed as
     * a-to-b/b-to-a.
     */
    @Override
    public String toString() {
        return "RideSetComposition{" +
                "priority=" + priority +
				", ride=" + rideId +
                ", order=(" + orderAtob + "/" + orderBtoa + ")" +
                ", next=(" + rideAtobNext + "/" + rideBtoaNext + ")" +
                ", previous=(" + rideAtobPrevious + "/" + rideBtoaPrevious + ")" +
                '}';
    }

}
