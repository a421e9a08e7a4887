/*
 * Route statistics page whose init fills three value-and-label pairs: calculated routes,
 * calculated distance in kilometers and a fixed ridden line. statsManager must be injected and all
 * six text views assigned before init runs.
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

public class StatsRoutesView extends BaseRelativeLayout {
    @Inject protected StatsManager statsManager;

    protected TextView txtRoutesNbCalculated;
    protected TextView txtRoutesNbCalculatedText;
    protected TextView txtRoutesNbMetersCalculated;
    protected TextView txtRoutesNbMetersCalculatedText;
    protected TextView txtRoutesNbRidden;
    protected TextView txtRoutesNbRiddenText;

    public StatsRoutesView(Context context) { super(context); }
    public StatsRoutesView(Context context, AttributeSet attrs) { super(context, attrs); }
    public StatsRoutesView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void init() {
        Logs.info(this, "init");

        txtRoutesNbCalculated.setText(statsManager.getValue(Stat.ROUTES_NB_CALCULATED) + "");
        // The plural label follows the same count shown above it, cast to int for
        // getQuantityString.
        txtRoutesNbCalculatedText.setText(getResources().getQuantityString(2131230742, (int) statsManager.getValue(Stat.ROUTES_NB_CALCULATED)));

        // Distances are stored in meters and shown in kilometers
        txtRoutesNbMetersCalculated.setText(statsManager.getValue(Stat.ROUTES_NB_METERS_CALCULATED)/1000L + "");
        // The cast applies to the meter value before the division, so 2500 meters gives a quantity
        // of 2500 / 1000 = 2, the same figure shown above.
        txtRoutesNbMetersCalculatedText.setText(getResources().getQuantityString(2131230743, (int) statsManager.getValue(Stat.ROUTES_NB_METERS_CALCULATED)/1000));

        txtRoutesNbRidden.setText("(" + context.getString(2131296507) + ")");
        // Quantity 2 is a literal, so this label uses the form for two independent of the stats.
        txtRoutesNbRiddenText.setText(getResources().getQuantityString(2131230744, 2));
    }
}
