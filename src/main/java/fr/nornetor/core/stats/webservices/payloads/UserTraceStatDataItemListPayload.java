/*
 * A list of payload rows that converts itself into domain rows, one per payload row and in the
 * same number, then sorts them by unit before returning them.
 */
package fr.nornetor.core.stats.webservices.payloads;

import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.comparators.UserTraceStatDataItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserTraceStatDataItemListPayload extends ArrayList<UserTraceStatDataItemPayload> {
    public List<UserTraceStatDataItem> toUserTraceStatDataItems() {
        // Sized to match this list, since each payload row gives exactly one item.
        List<UserTraceStatDataItem> userTraceStatDataItems = new ArrayList<UserTraceStatDataItem>(size());

        for (UserTraceStatDataItemPayload dataItem : this) {
            userTraceStatDataItems.add(dataItem.toUserTraceStatDataItem());
        }
        // Sorting makes the order follow units, not the order the response listed them in.
        Collections.sort(userTraceStatDataItems, new UserTraceStatDataItemComparator());
        return userTraceStatDataItems;
    }
}
