/*
 * One elevation sample along a route, tied to a section order, a distance from start and a
 * geometry index; toString leaves out sectionOrder.
 */
package fr.nornetor.core.itinerary;

public class ItineraryElevation {

    public int sectionOrder;
    public int distanceFromStart;
    public double elevation;
    public int geometryIndex;


    @Override
    public String toString() {
        return "{" +
                "distFromStart=" + distanceFromStart +
                ", elevation=" + elevation +
                ", geomIndex=" + geometryIndex +
                '}';
    }
}
