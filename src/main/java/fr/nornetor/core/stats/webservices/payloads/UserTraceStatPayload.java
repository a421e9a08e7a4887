/*
 * Response body for trace statistics: overall totals plus per-unit rows. toUserPlace copies the
 * snake_case fields into the camelCase fields of a UserTraceStat and converts the rows.
 */
package fr.nornetor.core.stats.webservices.payloads;

import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;

import java.util.ArrayList;

public class UserTraceStatPayload {
    public long distance;
    public long count;
    public long duration;
    public double avg_speed;
    public long vertical_gain;

    public UserTraceStatDataItemListPayload data;

    public UserTraceStat toUserPlace() {
        UserTraceStat userTraceStat = new UserTraceStat();
        userTraceStat.distance = distance;
        userTraceStat.count = count;
        userTraceStat.duration = duration;
        userTraceStat.avgSpeed = avg_speed;
        userTraceStat.verticalGain = vertical_gain;
        // A response without data gives an empty list, so data on the result is never null.
        userTraceStat.data = data != null ? data.toUserTraceStatDataItems() : new ArrayList<UserTraceStatDataItem>();

        return userTraceStat;
    }

    @Override
    public String toString() {
        // Each value, numbers included, is printed between single quotes.
        return "UserTraceStatPayload{" +
                "distance='" + distance + '\'' +
                ", count='" + count + '\'' +
                ", duration='" + duration + '\'' +
                ", avg_speed='" + avg_speed + '\'' +
                ", vertical_gain='" + vertical_gain + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
