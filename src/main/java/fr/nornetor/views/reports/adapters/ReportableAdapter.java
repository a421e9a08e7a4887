/*
 * Lists reportables, either reports or cyclability ratings, sorted in place with
 * ReportableComparator when the adapter is built. getView picks a row layout from the item's
 * runtime type. A report row shows its type id as the title, its description, and a good or bad
 * icon. A rating row shows a fixed title and an icon chosen from the rating value.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.Reportable;
import fr.nornetor.core.reports.comparators.ReportableComparator;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ReportableAdapter
        extends ArrayAdapter<Reportable> {

    @Inject
    protected AppBus bus;
    private   Context               appContext;
    /**
     * Shared with the parent ArrayAdapter and with the caller, since the list is stored by
     * reference.
     */
    private List<Reportable> reportables;
    private LayoutInflater inflater;

    public ReportableAdapter(Context pContext, List<Reportable> preportables) {
        super(pContext, R.layout.row_inter_report, preportables);
        GraphRetriever.from(pContext).inject(this);
        // Reorders the caller's list in place before the adapter starts reading it.
        Collections.sort(preportables, new ReportableComparator());
        appContext = pContext;
        reportables = preportables;
        inflater = LayoutInflater.from(pContext);
    }

    @Override
    public Reportable getItem(int pPos) {
        return reportables.get(pPos);
    }

    @Override
    public int getCount() {
        return reportables.size();
    }

    @Override
    public View getView(int pPos, View pView, ViewGroup pContainer) {
        // vv is replaced by a freshly inflated row for reports and ratings, so recycled rows are
        // not reused for those types.
        View        vv          = pView;
        Reportable reportable = reportables.get(pPos);
        String      vss         = "";
        String      lTitle      = "";

        if (reportable instanceof Report) {
            vv = inflater.inflate(R.layout.row_inter_report_simple, null);
            Report lReport = (Report) reportable;

            // The title is the numeric report type id turned into text, for example a reportTypeId
            // of 3 shows "3".
            lTitle = "" + lReport.reportTypeId;
            vss = lReport.description;

            ImageView lImgv = (ImageView) vv.findViewById(R.id.imgv_icon);
            // Friendly reports show the good icon, unfriendly ones the bad icon, and a report that
            // is neither hides the icon.
            if (lReport.isFriendly()) {
                lImgv.setImageResource(R.drawable.icon_map_looks_good);
            } else if (lReport.isUnfriendly()) {
                lImgv.setImageResource(R.drawable.icon_map_looks_bad);
            } else {
                lImgv.setVisibility(View.GONE);
            }
        } else if (reportable instanceof CyclabilityRating) {

            vv = inflater.inflate(R.layout.row_inter_report_rating, null);

            CyclabilityRating lRating = (CyclabilityRating) reportable;
            ImageView         lImgv   = (ImageView) vv.findViewById(2131755737);
            // Only ratings above 4 get the good icon, so a rating of 5 shows it while a rating of
            // 4 shows the bad one.
            lImgv.setImageResource((lRating.rating > 4) ? R.drawable.icon_map_looks_good : R.drawable.icon_map_looks_bad);
            lTitle = appContext.getString(R.string.lbl_rating_from_others);
        } else {
            // Other reportable types only log a debug message, and the code below runs on the view
            // that was passed in.
            Logs.debug(this, "Reportable instance not known");
        }

        TextView lTitleView = (TextView) vv.findViewById(R.id.lbl_text);
        TextView lDescView  = (TextView) vv.findViewById(R.id.txt_description);
        lTitleView.setText(lTitle);
        // Only reports set the description, so a rating row keeps whatever its layout defines in
        // txt_description.
        if (reportable instanceof Report)
            lDescView.setText(vss);

        return vv;
    }

}
