/*
 * Orders ride steps by ascending order, returning -1, 0 or 1; for example, orders 2 and 5 give -1.
 */
package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.rides.RideStep;

import java.util.Comparator;

public class RideStepComparator implements Comparator<RideStep> {
    @Override
    public int compare(final RideStep step1, final RideStep step2) {
        int compare = step1.order > step2.order ? 1 : step1.order == step2.order ? 0 : -1;
        return compare;
    }
}
