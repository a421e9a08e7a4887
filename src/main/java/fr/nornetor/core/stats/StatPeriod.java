/*
 * Time windows for trace statistics, each with a localized label for display. It is also sent as a
 * query value by StatsContract.
 */
package fr.nornetor.core.stats;

import android.content.Context;

import fr.nornetor.R;

import java.util.ArrayList;
import java.util.List;

public enum StatPeriod {

    ALL_TIME,
    TODAY,
    YESTERDAY,
    CURRENT_MONTH,
    LAST_MONTH;


    public String toReadableString(Context context) {
        switch (this) {
            case ALL_TIME:
                return context.getString(R.string.stat_period_all_time);
            case TODAY:
                return context.getString(R.string.stat_period_today);
            case YESTERDAY:
                return context.getString(R.string.stat_period_yesterday);
            case CURRENT_MONTH:
                return context.getString(R.string.stat_period_current_month);
            case LAST_MONTH:
                return context.getString(R.string.stat_period_last_month);
        }

        // Reached only by a constant that has no case in the switch above.
        throw new RuntimeException("period not specified ");
    }

    /**
     * A new list on each call, in display order: current month, last month, all time. TODAY and
     * YESTERDAY are left out.
     */
    public static List<StatPeriod> displayableValues() {
        List<StatPeriod> list = new ArrayList<StatPeriod>();
        list.add(CURRENT_MONTH);
        list.add(LAST_MONTH);
        list.add(ALL_TIME);

        return list;
    }

}
