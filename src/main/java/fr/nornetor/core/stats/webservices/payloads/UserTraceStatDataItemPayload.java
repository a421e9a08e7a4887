/*
 * Holds one trace-stats data item as received from the server, which toUserTraceStatDataItem turns
 * into the model.
 */
package fr.nornetor.core.stats.webservices.payloads;

import fr.nornetor.core.stats.UserTraceStatDataItem;

public class UserTraceStatDataItemPayload {
    /**
     * Snake-case names are kept as received, as in UserTraceStatPayload.
     */
    public long distance;
    public long count;
    public long duration;
    public double avg_speed;
    public long vertical_gain;
    public String unit;

    public UserTraceStatDataItem toUserTraceStatDataItem() {
        UserTraceStatDataItem item = new UserTraceStatDataItem();
        item.distance = distance;
        item.count = count;
        item.duration = duration;
        // Values are copied unchanged; only the field names move from snake case to camel case,
        // and unit stays a raw string.
        item.avgSpeed = avg_speed;
        item.verticalGain = vertical_gain;
        item.unit = unit;

        return item;
    }
}
