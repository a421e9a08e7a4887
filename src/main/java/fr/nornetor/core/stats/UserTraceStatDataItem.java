/*
 * One row of trace totals for a single unit, built from a payload row. unit is the key that
 * UserTraceStatDataItemComparator sorts on.
 */
package fr.nornetor.core.stats;

public class UserTraceStatDataItem {

    public long distance;
    public long count;
    public long duration;
    public double avgSpeed;
    public long verticalGain;
    public String unit;


    @Override
    public String toString() {
        return "UserTraceStatDataItem{" +
                "distance=" + distance +
                ", count=" + count +
                ", duration=" + duration +
                ", avgSpeed=" + avgSpeed +
                ", verticalGain=" + verticalGain +
                ", unit='" + unit + '\'' +
                '}';
    }
}
