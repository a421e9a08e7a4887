/*
 * Shows a user's trace statistics for a chosen period. Once views are bound, `init` adds one tab
 * per displayable period and loads the first one. Each load runs on a background thread and asks
 * `StatsClient` for the period's totals split by day. A successful reply hides the waiter and
 * posts the totals and a line chart of per-day distances to the UI thread. Tapping a point in the
 * chart shows that day's details in a separate panel, and clearing the selection hides the panel.
 */
package fr.nornetor.views.stats;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;

import fr.nornetor.R;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

import javax.inject.Inject;

@EFragment(R.layout.fragment_stats)
public class StatsFragment extends BaseFragment implements Titlable {

    protected @Inject StatsClient statsClient;
    protected @Inject Analytics analytics;
    protected @ViewById TabLayout tabStatPeriods;
    protected @ViewById TextView txtCount;
    protected @ViewById TextView txtDistance;
    protected @ViewById TextView txtDistanceUnit;
    protected @ViewById TextView txtDuration;
    protected @ViewById TextView txtDurationUnit;

    protected @ViewById TextView txtAverageSpeed;
    protected @ViewById TextView txtAverageSpeedUnit;

    protected @ViewById TextView txtVerticalGain;
    protected @ViewById TextView txtVerticalGainUnit;

    protected @ViewById LineChart viewData;

    protected @ViewById TextView txtViewDataItem;


    @Override
    public String getTitle() {
        return context.getString(R.string.title_stats);
    }

    @AfterViews
    public void init() {

        // Each tab's tag holds the enum constant's name, so the listener can map a tab back to its
        // period with `valueOf`.
        for (StatPeriod statPeriod : StatPeriod.displayableValues()) {
            tabStatPeriods.addTab(tabStatPeriods.newTab().setTag(statPeriod.name()).setText(statPeriod.toReadableString(context)));
        }

        tabStatPeriods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // `valueOf` throws if the tag is not a constant name; the tags set in `init`
                // always are.
                StatPeriod statPeriod = StatPeriod.valueOf(tab.getTag().toString());
                refreshStats(statPeriod);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Only the listener drives later loads, and it is registered after the tabs are added, so
        // the first tab's automatic selection fires no callback; this call loads the first period
        // directly. An empty list of displayable periods would throw here.
        refreshStats(StatPeriod.displayableValues().get(0));
    }


    /**
     * Every tab selection starts a new request, and replies are handled in whatever order they
     * arrive.
     */
    @Background
    public void refreshStats(StatPeriod statPeriod) {
        showWaiter();
        // Totals are requested for the chosen period, with the chart data split into day buckets.
        statsClient.getTracesStats(statPeriod, StatUnit.DAY, new NornetorCallback<UserTraceStat>() {
            @Override
            public void onSuccess(UserTraceStat userTraceStat) {
                onStatsReceived(userTraceStat);
            }

            // Helper shared by the success path: it hides the waiter and then fills the views.
            public void onStatsReceived(UserTraceStat userTraceStat) {
                hideWaiter();
                displayStats(userTraceStat);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, failure.getMessage());
                hideWaiter();
            }
        });
    }


    @UiThread
    protected void displayStats(UserTraceStat userTraceStat) {

        txtCount.setText(userTraceStat.count + "");

        // The formatted distance is split so the number and its unit go into separate views;
        // element 0 is taken as the number and element 1 as the unit.
        String splitNumbersAndStrings[] = Strings.splitNumbersAndStrings(Distances.format(userTraceStat.distance, true));

        txtDistance.setText(splitNumbersAndStrings[0]);
        txtDistanceUnit.setText(splitNumbersAndStrings[1]);

        splitNumbersAndStrings = Strings.splitNumbersAndStrings(Durations.format(userTraceStat.duration, true));
        txtDuration.setText(splitNumbersAndStrings[0]);
        txtDurationUnit.setText(splitNumbersAndStrings[1]);

        // The cast drops the fraction toward zero, so 12.9 is shown as "12".
        txtAverageSpeed.setText((int) userTraceStat.avgSpeed + "");

        splitNumbersAndStrings = Strings.splitNumbersAndStrings(Distances.format(userTraceStat.verticalGain, true));
        txtVerticalGain.setText(splitNumbersAndStrings[0]);
        txtVerticalGainUnit.setText(splitNumbersAndStrings[1]);

        displayData(userTraceStat);
    }


    /**
     * This method has no thread annotation; it touches views safely only because its caller,
     * `displayStats`, already runs on the UI thread.
     */
    public void displayData(final UserTraceStat userTraceStat) {

        // A null or empty data list shows the no-data layout and returns, so the chart keeps
        // whatever it showed before.
        if (userTraceStat.data != null && !userTraceStat.data.isEmpty()) {
            layData.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
        }
        else {
            Logs.error(this, "Data is empty");
            layData.setVisibility(View.GONE);
            layNoData.setVisibility(View.VISIBLE);
            return;
        }


        ArrayList<String> xVals = new ArrayList<>();

        ArrayList<Entry> yVals = new ArrayList<>();

        // `i` becomes each entry's x-index, matching the item's position in `userTraceStat.data`;
        // the selection listener relies on this to find the item again.
        int i = 0;
        for (UserTraceStatDataItem item : userTraceStat.data) {
            xVals.add(item.unit);

            // The y value is the bucket's distance, placed at x-index `i`.
            Entry entry = new Entry(item.distance, i);
            yVals.add(entry);
            i++;
        }


        LineDataSet originalDataSet = new LineDataSet(yVals, "Altimetry");

        originalDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        originalDataSet.setColor(ColorTemplate.getHoloBlue());
        originalDataSet.setCircleColor(ColorTemplate.getHoloBlue());
        originalDataSet.setLineWidth(2f);

        originalDataSet.setHighLightColor(context.getResources().getColor(R.color.darkgrey));
        originalDataSet.setColor(context.getResources().getColor(R.color.chart_line));
        originalDataSet.setFillAlpha(20); //0 - 255
        originalDataSet.setFillColor(context.getResources().getColor(R.color.chart_fill));

        originalDataSet.setDrawCubic(false);

        originalDataSet.setDrawCircles(false);
        originalDataSet.setDrawValues(false);

        originalDataSet.setDrawFilled(true);


        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(originalDataSet);


        // The x labels are the bucket units; the x axis is disabled below, so these labels are not
        // drawn.
        LineData data = new LineData(xVals, dataSets);


        viewData.setData(data);

        viewData.getLegend().setEnabled(false);
        viewData.setDoubleTapToZoomEnabled(false);
        viewData.setDragEnabled(true);
        viewData.setPinchZoom(true);
        viewData.setHighlightEnabled(true);
        viewData.setHighlightIndicatorEnabled(true);
        viewData.setScaleEnabled(true);
        viewData.getXAxis().setEnabled(false);
        viewData.setDescription("");
        viewData.setDrawGridBackground(false);
        viewData.setDrawMarkerViews(false);
        viewData.setBackgroundColor(Color.WHITE);
        viewData.getXAxis().setDrawAxisLine(false);
        viewData.getXAxis().setAxisLineColor(Color.TRANSPARENT);
        viewData.getXAxis().setDrawGridLines(false);
        viewData.getAxisRight().setDrawAxisLine(false);
        viewData.getAxisLeft().setDrawAxisLine(false);


        // Both axes fit the data range instead of being forced to include zero, so small
        // differences between days stay visible.
        viewData.getAxisRight().setStartAtZero(false);
        viewData.getAxisLeft().setStartAtZero(false);

        // The right axis labels only its minimum and maximum, formatted as distances to match the
        // plotted values.
        viewData.getAxisRight().setShowOnlyMinMax(true);
        viewData.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return Distances.format(value, true);
            }
        });


        viewData.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                // The entry's x-index equals its position in the data list, so it selects the
                // matching day's item.
                Logs.debug(this, "selected : " + e.getXIndex() + ", " + userTraceStat.data.get(e.getXIndex()));

                displayDataItem(userTraceStat.data.get(e.getXIndex()));
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection resets the prompt text and hides the detail panel.
                txtViewDataItem.setText(R.string.stats_select_value);
                layViewDataItem.setVisibility(View.GONE);
            }
        });

        // Only the right axis stays visible, and it carries the min/max distance labels set above.
        viewData.getAxisLeft().setEnabled(false);
    }

    protected @ViewById TextView txtDistanceItem;
    protected @ViewById TextView txtDurationItem;
    protected @ViewById TextView txtAverageSpeedItem;
    protected @ViewById TextView txtVerticalGainItem;
    /**
     * `displayData` switches between `layData` and `layNoData`; `layViewDataItem` is shown on
     * chart selection and hidden when the selection is cleared.
     */
    protected @ViewById ViewGroup layViewDataItem, layData, layNoData;


    @UiThread
    public void displayDataItem(UserTraceStatDataItem item) {

        layViewDataItem.setVisibility(View.VISIBLE);
        // The bucket's unit label becomes the header of the detail panel, replacing the "select a
        // value" prompt.
        txtViewDataItem.setText(item.unit.toString());
        txtDistanceItem.setText(Distances.format(item.distance, true));
        txtDurationItem.setText(Durations.format(item.duration, true));
        txtAverageSpeedItem.setText((int) item.avgSpeed + "");
        txtVerticalGainItem.setText(Distances.format(item.verticalGain, true));
    }
}
