/*
 * Names the counters that a StatsManager stores and increments.
 */
package fr.nornetor.core.stats;

public enum Stat {
    ROUTES_NB_CALCULATED,
    ROUTES_NB_METERS_CALCULATED,
    ROUTES_NB_KM_RIDDEN,
    CONTRIBUTIONS_NB_TOTAL_SENT,
    ADDRESSES_NB_SEARCHES,
    ADDRESSES_NB_SAVED;
}
