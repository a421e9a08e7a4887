/*
 * Orders items by their unit string in natural String order; a null unit on either item makes
 * compareTo throw.
 */
package fr.nornetor.core.stats.comparators;

import fr.nornetor.core.stats.UserTraceStatDataItem;

import java.util.Comparator;

public class UserTraceStatDataItemComparator implements Comparator<UserTraceStatDataItem> {

    @Override
    public int compare(UserTraceStatDataItem one, UserTraceStatDataItem other) {
        return one.unit.compareTo(other.unit);
    }

}
