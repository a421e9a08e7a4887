/*
 * Screen listing the user's reports and cyclability ratings with per-type filters. On first view
 * it either fetches report types in the background and re-runs init once they are saved, or builds
 * a filter map with every type enabled and starts two parallel requests. Both requests append into
 * the shared reportables list and set their own loaded flag; showReports renders only after both
 * flags are true, applying the filters held in typeFilters and showCyclability. The options menu
 * toggles those filters and re-renders, and a list tap opens a detail fragment for the tapped
 * item.
 */
package fr.nornetor.views.reports;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.R;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.Reportable;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.reports.adapters.ReportableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@EFragment(R.layout.forward_reports)
@OptionsMenu(R.menu.forward_reports)
public class MyReportsFragment extends BaseFragment implements Titlable {

    @Inject protected ReportRepository reportRepository;
    @Inject protected ReportTypeRepository reportTypeRepository;
    @Inject protected ReportClient reportClient;
    @Inject protected CyclabilityClient cyclabilityClient;
    @Inject protected ReportManager reportManager;
    @Inject protected Analytics analytics;
    @ViewById protected ListView lstReports;
    @ViewById protected ProgressBar pgbWaiter;
    @ViewById protected TextView txtNoReportsYet;
    /**
     * Each flag is cleared when its request starts and set by its success callback; a failed
     * request leaves its flag false, so the list is not rendered for that load.
     */
    private boolean reportsLoaded = false;
    private boolean cyclabilityLoaded = false;
    private boolean showCyclability;
    /**
     * Keyed by the report type id as a string, e.g. "3"; false hides that type, and ids absent
     * from the map are shown.
     */
    private Map<String, Boolean> typeFilters;
    private List<Reportable> reportables = new ArrayList<Reportable>();
    /**
     * Rebuilt from reportables on every render and used as the source for list positions, so a
     * tapped row index matches this list, not reportables.
     */
    private List<Reportable> filteredReportables = new ArrayList<Reportable>();

    @Override
    public String getTitle() {
        return this.getString(R.string.menu_reports);
    }

    @AfterViews
    public void init() {
        this.analytics.view("ReportsMain");
        // on charge si besoin les types de violation
        if (this.reportTypeRepository.isEmpty()) {
            // Runs in the background; on a non-empty result it calls init again, which then takes
            // the else branch.
            this.reloadReportsTypes();
        }
        else {
            // Et on charge les rapports et les notes
            this.showCyclability = true;
            // All types start enabled, matching the menu items that are created checked.
            this.typeFilters = new HashMap<String, Boolean>();
            for (ReportType reportType : this.reportTypeRepository.all()) {
                typeFilters.put("" + reportType.id, true);
            }
            this.loadAllReports();
        }
    }

    @Background
    public void reloadReportsTypes() {
        // Returns silently with no network or when the report manager is unavailable, showing
        // neither the loader nor an alert.
        if (!Internet.isAvailable(this.context)) return;
        if (!this.reportManager.isAvailable()) return;
        Logs.method(this);

        this.showReports(false);
        this.showReportsLoader(true);

        this.reportClient.getReportTypes(new NornetorCallback() {
            @Override
            public void onSuccess(Object data) {
                onReportTypesLoaded((List<ReportType>) data);
            }

            public void onReportTypesLoaded(List<ReportType> reportTypes) {
                // Saving before calling init matters because init checks the repository; with an
                // empty result init would fetch again, so an alert is shown instead.
                showReportsLoader(false);
                // on enregistre en local
                reportTypeRepository.save(reportTypes);
                // PUIS on recharge les données
                if (!reportTypes.isEmpty()) init();
                else alert(R.string.myreports_alert_load_reports);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                showReportsLoader(false);
                alert(R.string.myreports_alert_load_reports);
            }
        });
    }

    //////////////////////////////////////////////////////
    // fonctions de chargement     //
    ////////////////////////////////////////////////////


    @UiThread()
    public void loadAllReports() {
        // A new list is created so a repeated load does not append onto items from the previous
        // one.
        this.reportables = new ArrayList<Reportable>();
        this.showReports(false);
        this.showReportsLoader(true);
        // Both requests are started together and may finish in either order; each callback checks
        // in through showReports.
        this.loadReports();
        this.loadCyclability();
    }

    @UiThread()
    public void showReports(boolean display) {
        this.lstReports.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @UiThread()
    public void showReportsLoader(boolean display) {
        this.pgbWaiter.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void loadReports() {
        this.reportsLoaded = false;
        this.reportClient.getUserReports(new NornetorCallback() {
            @Override
            public void onSuccess(Object data) {
                onReportsLoaded((List<Report>) data);
            }

            public void onReportsLoaded(List<Report> reports) {
                // Appends rather than assigns because the cyclability callback writes into the
                // same list.
                reportables.addAll(reports);
                reportsLoaded = true;
                showReports();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                // Hides the loader and alerts; reportsLoaded stays false, so the other callback's
                // showReports call also returns early.
                showReportsLoader(false);
                alert(R.string.myreports_alert_load_reports);
            }
        });
    }

    public void loadCyclability() {
        this.cyclabilityLoaded = false;
        this.cyclabilityClient.getUserCyclabilityRating(new NornetorCallback() {

            @Override
            public void onSuccess(Object data) {
                onCyclabilityLoaded((List<CyclabilityRating>) data);
            }

            public void onCyclabilityLoaded(List<CyclabilityRating> cyclabilityRatings) {
                reportables.addAll(cyclabilityRatings);
                cyclabilityLoaded = true;
                showReports();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                showReportsLoader(false);
                alert(R.string.myreports_alert_load_reports);
            }
        });
    }

    @UiThread()
    public void showReports() {
        // Gate that lets whichever callback finishes second perform the single render.
        if (!this.reportsLoaded || !this.cyclabilityLoaded) return;

        this.showReports(true);
        this.showReportsLoader(false);

        this.filteredReportables = this.filterReportables();
        this.lstReports.setAdapter(new ReportableAdapter(this.context, this.filteredReportables));

        // Based on the unfiltered list, so the empty message appears only when nothing was loaded,
        // not when filters hide every item.
        this.txtNoReportsYet.setVisibility(this.reportables.size() == 0 ? View.VISIBLE : View.GONE);
    }

    //////////////////////////////////////////////////////
    // fonctions d'affichage du menu    //
    ////////////////////////////////////////////////////

    public List<Reportable> filterReportables() {
        List<Reportable> filtered = new ArrayList<Reportable>();
        for (final Reportable reportable : this.reportables) {
            if (reportable instanceof CyclabilityRating) {
                // Ratings pass only on the single showCyclability switch; any other Reportable
                // type is dropped.
                if (this.showCyclability) filtered.add(reportable);
            }
            else if (reportable instanceof Report) {
                Report report = (Report) reportable;
                // Boolean.FALSE.equals treats a missing key as enabled: with typeFilters {"3":
                // false}, a report of type 3 is dropped while one of type 7 is kept.
                if (!Boolean.FALSE.equals(this.typeFilters.get("" + report.reportTypeId))) filtered.add(reportable);
            }
        }
        return filtered;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The subclass inflates this menu before calling here, so clearing avoids duplicate
        // entries when it is inflated again.
        menu.clear();
        inflater.inflate(R.menu.forward_reports, menu);

        SubMenu subMenu = menu.findItem(R.id.actionbar_reports_filter).getSubMenu();

        final List<ReportType> reportTypes = this.reportTypeRepository.all();
        // One extra item: index 0 is cyclability and index i is reportTypes.get(i - 1), e.g. with
        // types [A, B] the items are 0 cyclability, 1 A, 2 B.
        for (int i = 0; i < reportTypes.size() + 1; i++) {
            final MenuItem mnuItem = subMenu.add(10, i, i, i == 0 ? this.context.getString(R.string.general_cyclability) : reportTypes.get(i - 1).title);
            mnuItem.setChecked(true);
            mnuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The listener toggles the check mark itself and reads it back as the new
                    // filter value.
                    item.setChecked(!item.isChecked());
                    // Order equals the loop index passed to add, so it maps back to the same
                    // position in the reportTypes list captured when the menu was built.
                    int itemOrder = item.getOrder();
                    if (itemOrder == 0) {
                        showCyclability = item.isChecked();
                    }
                    else {
                        ReportType reportType = reportTypes.get(itemOrder - 1);
                        typeFilters.put("" + reportType.id, item.isChecked());
                    }
                    showReports();
                    return true;
                }
            });
        }
        // Makes group 10 checkable with exclusive set to false, so each filter behaves as an
        // independent checkbox.
        subMenu.setGroupCheckable(10, true, false);
    }

    @ItemClick(R.id.lst_reports)
    public void displayReport(int position) {
        // Position refers to filteredReportables, the list handed to the adapter in showReports,
        // and the detail fragment is opened by posting a ShowFragmentEvent on the bus.
        final Reportable reportable = this.filteredReportables.get(position);
        if (reportable instanceof Report) {
            Report report = (Report) reportable;
            bus.post(new ShowFragmentEvent(MyReportsViewFragment_.builder().report(report).build()));
        }
        else if (reportable instanceof CyclabilityRating) {
            CyclabilityRating cyclabilityRating = (CyclabilityRating) reportable;
            bus.post(new ShowFragmentEvent(MyReportsViewCyclabilityFragment_.builder().cyclabilityRating(cyclabilityRating).build()));
        }
    }
}
