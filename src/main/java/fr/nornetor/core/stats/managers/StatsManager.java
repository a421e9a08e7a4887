/*
 * Reads and increments the counters named by Stat.
 */
package fr.nornetor.core.stats.managers;

import fr.nornetor.core.stats.Stat;

public interface StatsManager {
    public long getValue(Stat stat);

    public void incrementStat(Stat stat);

    public void incrementStat(Stat stat, long unit);
}
