/*
 * Contributions statistics page whose init writes the total number of sent contributions and a
 * plural label for it into two text views. statsManager must be injected and both views assigned
 * before init runs.
 */
package fr.nornetor.views.acounts.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.stats.Stat;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class StatsContributionsView extends BaseRelativeLayout {
    @Inject protected StatsManager statsManager;

    protected TextView txtContributionsNbSent;
    protected TextView txtContributionsNbSentText;

    public StatsContributionsView(Context context) { super(context); }
    public StatsContributionsView(Context context, AttributeSet attrs) { super(context, attrs); }
    public StatsContributionsView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void init() {
        Logs.info(this, "init");

        txtContributionsNbSent.setText(statsManager.getValue(Stat.CONTRIBUTIONS_NB_TOTAL_SENT) + "");
        // The same count is cast to int for getQuantityString, which picks the plural wording that
        // matches it.
        txtContributionsNbSentText.setText(getResources().getQuantityString(2131230741, (int) statsManager.getValue(Stat.CONTRIBUTIONS_NB_TOTAL_SENT)));
    }
}
