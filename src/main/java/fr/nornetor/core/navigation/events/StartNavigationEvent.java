/*
 * Carries the itinerary to navigate and whether this start follows a recalculation. The
 * one-argument constructor delegates with that flag set to false.
 */
package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.Itinerary;

public class StartNavigationEvent {
    public Itinerary itinerary;
    public boolean isAfterRecalculating = false;
    public StartNavigationEvent(Itinerary itinerary, boolean isAfterRecalculating) {
        this.itinerary = itinerary;
        this.isAfterRecalculating = isAfterRecalculating;
    }
    public StartNavigationEvent(Itinerary itinerary) {
        this(itinerary, false);
    }
}
