/*
 * Fetches the user's trace stats for one period, split into data items by the given unit,
 * delivered through the callback.
 */
package fr.nornetor.core.stats.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.UserTraceStat;

public interface StatsClient {

    void getTracesStats(StatPeriod period, StatUnit unit, NornetorCallback<UserTraceStat> callback);
}
