/*
 * Keeps each Stat as a long in preferences under a key derived from the enum name. Increments read
 * the current value, add to it and write the sum back.
 */
package fr.nornetor.core.stats.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.stats.Stat;

public class SharedPrefsStatsManager implements StatsManager {
    private Context context;
    private static SharedPrefsStatsManager instance;

    public static SharedPrefsStatsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsStatsManager(context);
        }
        return instance;
    }

    private SharedPrefsStatsManager(Context context) {
        this.context = context;
    }

    @Override
    public long getValue(Stat stat) {
        long value = Prefs.getLong(context, getSharedPrefsName(stat));
        // A stored negative value reads as 0, so every increment starts from zero or more.
        return value >= 0 ? value : 0;
    }


    @Override
    public void incrementStat(Stat stat) {
        long newValue = getValue(stat) + 1;
        Prefs.editLong(context, getSharedPrefsName(stat), newValue);
    }

    @Override
    public void incrementStat(Stat stat, long value) {
        // value is added as given, so a negative value lowers the stat.
        long newValue = getValue(stat) + value;
        Prefs.editLong(context, getSharedPrefsName(stat), newValue);
    }

    public String getSharedPrefsName(Stat stat) {
        // For example ROUTES_NB_CALCULATED is kept under "STAT_ROUTES_NB_CALCULATED".
        return "STAT_" + stat.name();
    }
}
