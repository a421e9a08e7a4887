/*
 * Orders ride set compositions by ascending orderAtob; equal values compare as 0, so a stable sort
 * keeps their original relative order.
 */
package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.rides.RideSetComposition;

import java.util.Comparator;

public class RideSetCompositionComparator implements Comparator<RideSetComposition> {
    @Override
    public int compare(final RideSetComposition compo1, final RideSetComposition compo2) {
        int compare = compo1.orderAtob > compo2.orderAtob ? 1 : compo1.orderAtob == compo2.orderAtob ? 0 : -1;
        return compare;
    }
}
