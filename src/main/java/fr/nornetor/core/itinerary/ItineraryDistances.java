/*
 * Holds a route length split into discouraged, normal and recommended roads plus a total; nothing
 * here checks that the parts add up to the total.
 */
package fr.nornetor.core.itinerary;

public class ItineraryDistances {

    public int discouragedRoads;
    public int normalRoads;
    public int recommendedRoads;
    public int total;

    @Override
    public String toString() {
        return "ItineraryDistances{" +
                "discouragedRoads=" + discouragedRoads +
                ", normalRoads=" + normalRoads +
                ", recommendedRoads=" + recommendedRoads +
                ", total=" + total +
                '}';
    }
}
