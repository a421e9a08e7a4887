/*
 * Address statistics page whose init writes the searched-address count and its plural label into
 * text views, plus a fixed saved line. statsManager must be injected and all four text views
 * assigned before init runs.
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

public class StatsAddressesView extends BaseRelativeLayout {
    @Inject protected StatsManager statsManager;

    protected TextView txtAddressesNbSearched;
    protected TextView txtAddressesNbSearchedText;
    protected TextView txtAddressesNbSaved;
    protected TextView txtAddressesNbSavedText;

    public StatsAddressesView(Context context) { super(context); }
    public StatsAddressesView(Context context, AttributeSet attrs) { super(context, attrs); }
    public StatsAddressesView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }


    public void init() {
        Logs.info(this, "init");

        txtAddressesNbSearched.setText(statsManager.getValue(Stat.ADDRESSES_NB_SEARCHES) + "");
        // The count is cast to int so getQuantityString can pick the plural wording that matches
        // it, e.g. the singular form for 1 in English.
        txtAddressesNbSearchedText.setText(getResources().getQuantityString(2131230740, (int) statsManager.getValue(Stat.ADDRESSES_NB_SEARCHES)));
        txtAddressesNbSaved.setText("(" + context.getString(2131296507) + ")");
        // Quantity 2 is a literal here, so this label uses the form for two whatever the stored
        // statistics are.
        txtAddressesNbSavedText.setText(getResources().getQuantityString(2131230739, 2));
    }
}
