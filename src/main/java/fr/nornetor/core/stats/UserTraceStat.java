package fr.nornetor.core.stats;

import java.util.List;

/**
 * Totals of the user's traces over a period, with one data item per unit.
 */
public class UserTraceStat {

    public StatPeriod period;
    public StatUnit unit;

    public long distance;
    public long count;
    public long duration;
    public double avgSpeed;
    public long verticalGain;

    public List<UserTraceStatDataItem> data;

}
