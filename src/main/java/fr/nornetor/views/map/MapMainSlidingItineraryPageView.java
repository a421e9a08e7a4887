/*
 * Shows one itinerary as a page of a sliding panel: its distance, duration, title and main
 * directions, a bar of recommended, normal and discouraged road shares, an elevation chart colored
 * by slope, and a list of step instructions. setItinerary() stores the itinerary and calls init().
 * init() fills the text views and draws the road shares, then either draws the chart at once or
 * first fetches details from ItineraryCalculatorClient and merges them in, and finally builds the
 * instruction adapter on a background AsyncTask. Tapping a chart point or an instruction posts a
 * ShowItineraryInstructionEvent on the bus with the matching geometry point. Two more actions
 * share the itinerary and send feedback about it through the same client.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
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
import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.views.itinerary.ItineraryWaysPreviewView;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.map.adapters.ItineraryInstructionsAdapter;
import fr.nornetor.views.map.events.ShowItineraryInstructionEvent;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The view fields stay null until a subclass binds them from the inflated layout, so every method
 * that touches them needs that binding done first.
 */
public class MapMainSlidingItineraryPageView extends BaseLinearLayout {

    protected TextView txtDistance;
    protected TextView txtTime;
    protected TextView txtRouteTitle;
    protected TextView txtRouteDirection;
    protected TextView txtWaysExplanation;
    protected ListView lstSteps;
    protected ImageView imgArrowLeft;
    protected ImageView imgArrowRight;
    protected ViewGroup laySlidingItineraryHeader;
    protected ViewGroup layAltimetryExplanationNoSlope;
    protected ViewGroup layAltimetryExplanationEasySlope;
    protected ViewGroup layAltimetryExplanationHardSlope;
    protected ItineraryWaysPreviewView skbRecommendedWays;
    protected LineChart viewAltimetry;

    /**
     * Filled by the Dagger members binding; it is null before injection, so the click handlers and
     * the detail fetch need injection to have run.
     */
    @Inject
    protected Analytics analytics;
    @Inject
    protected ItineraryCalculatorClient itineraryClient;
    @Inject
    protected AccountManager accountManager;
    /**
     * The itinerary on display; it is null until setItinerary() runs, and init() does nothing
     * while it is null. Loading details changes this object in place through completeFrom().
     */
    private Itinerary itinerary;

    public MapMainSlidingItineraryPageView(Context context) {
        super(context);
    }

    /**
     * Can be called before an itinerary is set; with none, it only logs. The chart is drawn either
     * now or after the detail request returns, while the steps list is loaded without waiting for
     * the details.
     */
    public void init() {
        Logs.debug(this, "init");
        if (itinerary != null) {
            txtDistance.setText("" + Distances.format(itinerary.distances.total));
            txtTime.setText("" + Durations.format(itinerary.duration));
            txtRouteTitle.setText(itinerary.title.toReadableString(context));
            txtRouteDirection.setVisibility(Strings.isNullOrEmpty(itinerary.getMainDirections()) ? View.VISIBLE : View.GONE);
            // This later call decides visibility: the via line shows only when getMainDirections()
            // is non-null and non-empty.
            txtRouteDirection.setVisibility(!Strings.isNullOrEmpty(itinerary.getMainDirections()) ? View.VISIBLE : View.GONE);
            txtRouteDirection.setText(context.getString(R.string.general_via) + " " + itinerary.getMainDirections());

            displayRecommendedWays();

            // When needDetails() is true, the chart is drawn only after the details request
            // succeeds; on failure a toast is shown and no chart is drawn.
            if (itinerary.needDetails()) {
                itineraryClient.getItineraryDetails(itinerary.id, new NornetorCallback<Itinerary>() {
                    @Override
                    public void onSuccess(Itinerary obj) {
                        onDetailsLoaded(obj);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        Toasts.error(context, R.string.toast_impossible_to_get_itinieray_details);
                    }

                    public void onDetailsLoaded(Itinerary detailedItinerary) {
                        // Merges the fetched details into the same itinerary object, so the
                        // following displayAltimetry() reads the merged elevations.
                        itinerary.completeFrom(detailedItinerary);
                        displayAltimetry();
                    }

                });
            } else {
                displayAltimetry();
            }

            // Started whatever the detail request does, so the adapter is built from the
            // instructions the itinerary holds when the task runs.
            new StepsLoader().execute();
        }
    }

    public void shareItinerary() {
        analytics.click("ItineraryShare");
        IncentiveUtils.launchShareItinerary(context, itinerary);
    }

    /**
     * Opens a feedback dialog with a mail field and a message field, or only a notice when no
     * network is available. On Send, the text of both fields goes to sendItineraryFeedback() with
     * the current itinerary, and a toast reports success or failure.
     */
    public void sendItineraryFeedback() {

        analytics.click("NavigationbadFeedback");

        // check if internet is available
        if(!Internet.isAvailable(context)){
            Dialogs.notifyInternetNeeded(context);
            return;
        }

        // building dialog
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.general_feedback))
                .customView(R.layout.view_navigation_feedback, true)
                .positiveText(R.string.general_send)
                .negativeText(R.string.general_cancel)
                .theme(Theme.LIGHT)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {

                        EditText mailField = (EditText) dialog.getCustomView().findViewById(R.id.input_feedback_mail);
                        EditText textField = (EditText) dialog.getCustomView().findViewById(R.id.input_feedback_message);

                        String mail = mailField.getText().toString();
                        String text = textField.getText().toString();

                        itineraryClient.sendItineraryFeedback(itinerary, mail, text, new NornetorCallback<ItineraryFeedback>() {
                            @Override
                            public void onSuccess(ItineraryFeedback obj) {
                                onFeedbackSent(obj);
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                Toasts.error(context, R.string.toast_impossible_to_send_your_request);
                            }

                            public void onFeedbackSent(ItineraryFeedback obj) {
                                Toasts.ok(context, R.string.toast_feedback_sent_thank_you_for_your_answers);
                            }
                        });

                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                });

        MaterialDialog dialog = builder.build();

        // disable ok button at first
        final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        ViewGroup emailInfos = (ViewGroup) dialog.getCustomView().findViewById(R.id.layEmailInfos);
        final EditText firstField = (EditText) dialog.getCustomView().findViewById(R.id.input_feedback_mail);
        final EditText secondField = (EditText) dialog.getCustomView().findViewById(R.id.input_feedback_message);
        // One watcher on both fields, so the button state is worked out again after any edit to
        // either field.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first field's trimmed text must be non-empty; whitespace alone does not
                // count.
                boolean isText = firstField.getText().toString().trim().length() > 0;

                // check mail pattern only if account NOT connected
                String mail = secondField.getText().toString().trim();
                // A connected user skips the address check; otherwise the second field's trimmed
                // text must be non-empty and pass Emails.isValid().
                boolean isMail = accountManager.isUserConnected() || (mail.length() > 0 && Emails.isValid(mail));

                // Example: a connected user whose first field holds only spaces gets isText false,
                // so Send stays disabled.
                positiveAction.setEnabled(isText && isMail);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        firstField.addTextChangedListener(textWatcher);
        secondField.addTextChangedListener(textWatcher);
        // A connected user does not see the email info block.
        if (accountManager.isUserConnected()) {
            emailInfos.setVisibility(View.GONE);
        }

        // show dialog and disable positive button
        dialog.show();
        // Disabled after show() so that Send starts off; the watcher reacts only to text changes,
        // so without this the button would start enabled with both fields empty.
        positiveAction.setEnabled(false);
    }

    /**
     * Draws the share of recommended, normal and discouraged roads as three colored segments, each
     * as a percent of the total distance. Example: 600, 300 and 100 out of 1000 give 60, 30 and
     * 10. When bike mode is not available, the bar and its explanation are hidden instead.
     */
    public void displayRecommendedWays() {

        if (ItineraryTransportMode.BIKE.isAvailable(context)) {
            skbRecommendedWays.init();

            float recommendedPercent = ((float) itinerary.distances.recommendedRoads / (float) itinerary.distances.total) * 100f;
            float normalPercent = ((float) itinerary.distances.normalRoads / (float) itinerary.distances.total) * 100f;
            float discouragedPercent = ((float) itinerary.distances.discouragedRoads / (float) itinerary.distances.total) * 100f;
            Logs.info(this, "distances:" + itinerary.distances);
            Logs.info(this, "recommended:" + recommendedPercent + ", normal:" + normalPercent + ", discouraged:" + discouragedPercent);
            // Segments are added in the order recommended, normal, discouraged, each with its own
            // color resource.
            skbRecommendedWays.addWay(context.getResources().getColor(R.color.primaryAccent), recommendedPercent);
            skbRecommendedWays.addWay(context.getResources().getColor(R.color.primaryDark), normalPercent);
            skbRecommendedWays.addWay(context.getResources().getColor(R.color.primaryLight), discouragedPercent);
            skbRecommendedWays.invalidate();

            // display explanation
            txtWaysExplanation.setText((int) recommendedPercent + context.getString(R.string.sentence_of_recommended_ways));

        } else {
            skbRecommendedWays.setVisibility(View.GONE);
            txtWaysExplanation.setVisibility(View.GONE);
        }
    }

    /**
     * Plots the merged elevations as a filled line chart, one entry per point with its index as x,
     * and colors each point by the slope to the next point. The three explanation blocks show only
     * for slope colors that occur. With no elevations it only logs an error and leaves the chart
     * and the explanations as they were.
     */
    public void displayAltimetry() {
        if (itinerary.getSectionsMergedElevations() != null && itinerary.getSectionsMergedElevations().size() != 0) {

            // add the labels
            ArrayList<String> labels = new ArrayList<String>();
            for (int i = 0; i < itinerary.getSectionsMergedElevations().size(); i++) {
                // Labels are each point's distance from the start, in entry order, so label i
                // names entry i.
                labels.add("" + itinerary.getSectionsMergedElevations().get(i).distanceFromStart);
            }

            // add the entries
            ArrayList<Entry> entries = new ArrayList<Entry>();
            int[] colors = new int[itinerary.getSectionsMergedElevations().size()];
            int topColor = context.getResources().getColor(R.color.altimetryTopColor);
            int topHolderColor = context.getResources().getColor(R.color.altimetryTopHolderColor);
            int bottomHolderColor = context.getResources().getColor(R.color.altimetryBottomHolderColor);
            double lowestElevation = Double.MAX_VALUE;
            double highestElevation = Double.MIN_VALUE;
            boolean hasTopSlope = false, hasTopHolderSlope = false, hasBottomHolderSlope = false;
            for (int i = 0; i < itinerary.getSectionsMergedElevations().size(); i++) {
                ItineraryElevation current = itinerary.getSectionsMergedElevations().get(i);
                // The last point is paired with itself, which gives it a slope of 0.
                ItineraryElevation next = i < itinerary.getSectionsMergedElevations().size() - 1 ? itinerary.getSectionsMergedElevations().get(i + 1) : current;
                double currentValue = current.elevation;
                lowestElevation = Math.min(lowestElevation, currentValue);
                highestElevation = Math.max(highestElevation, currentValue);
                entries.add(new Entry((float) currentValue, i));

                // check slope
                int color;
                // The slope is the elevation change divided by the larger of the two elevations,
                // in percent, truncated toward zero to a whole number. Example: 100 to 110 gives
                // 10 / 110 * 100 = 9.09, stored as 9.
                double slope = ((int) ((next.elevation - currentValue) / Math.max(next.elevation, currentValue) * 100.0));
                // Since the slope is a whole number, the branches reduce to three cases: 0 to 5
                // gives topColor, 6 to 10 and every negative value give topHolderColor, and above
                // 10 gives bottomHolderColor. Each case also sets its flag. The 9 from the example
                // lands in the 8 to 10 branch.
                if (slope >= 0.0 && slope <= 5.0) {
                    color = topColor;
                    hasTopSlope = true;
                } else if (slope >= 0 && slope <= 7) {
                    color = topHolderColor;
                    hasTopHolderSlope = true;
                } else if (slope >= 0 && slope <= 10) {
                    color = topHolderColor;
                    hasTopHolderSlope = true;
                } else if (slope >= 0 && slope <= 15) {
                    color = bottomHolderColor;
                    hasBottomHolderSlope = true;
                } else if (slope <= 0 && slope > -7) {
                    color = topHolderColor;
                    hasTopHolderSlope = true;
                } else if (slope <= -7) {
                    color = topHolderColor;
                    hasTopHolderSlope = true;
                } else {
                    color = bottomHolderColor;
                    hasBottomHolderSlope = true;
                }
                colors[i] = color;
            }

            // display corresponding explanations
            layAltimetryExplanationNoSlope.setVisibility(hasTopSlope ? View.VISIBLE : View.GONE);
            layAltimetryExplanationEasySlope.setVisibility(hasTopHolderSlope ? View.VISIBLE : View.GONE);
            layAltimetryExplanationHardSlope.setVisibility(hasBottomHolderSlope ? View.VISIBLE : View.GONE);

            // setColors() below gives one color per point from the slope buckets, which replaces
            // the single line color set here.
            LineDataSet dataSet = new LineDataSet(entries, "Altimetry");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(ColorTemplate.getHoloBlue());
            dataSet.setCircleColor(ColorTemplate.getHoloBlue());
            dataSet.setLineWidth(2f);
            dataSet.setHighLightColor(context.getResources().getColor(2131689599));
            dataSet.setColors(colors);
            dataSet.setFillAlpha(20);
            dataSet.setFillColor(context.getResources().getColor(R.color.primary));
            dataSet.setDrawCubic(false);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(true);

            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(dataSet);

            LineData data = new LineData(labels, dataSets);
            viewAltimetry.setData(data);
            viewAltimetry.getLegend().setEnabled(false);
            viewAltimetry.setDoubleTapToZoomEnabled(false);
            viewAltimetry.setDragEnabled(true);
            viewAltimetry.setPinchZoom(true);
            viewAltimetry.setHighlightEnabled(true);
            viewAltimetry.setScaleEnabled(true);
            // The x axis is hidden, so the distance labels are not drawn; only the right axis
            // shows elevations, and only its min and max.
            viewAltimetry.getXAxis().setEnabled(false);
            viewAltimetry.setDescription("");
            viewAltimetry.setDrawGridBackground(false);
            viewAltimetry.setDrawMarkerViews(false);
            viewAltimetry.setBackgroundColor(Color.WHITE);
            viewAltimetry.getXAxis().setDrawAxisLine(false);
            viewAltimetry.getXAxis().setAxisLineColor(Color.TRANSPARENT);
            viewAltimetry.getXAxis().setDrawGridLines(false);
            viewAltimetry.getAxisRight().setDrawAxisLine(false);
            viewAltimetry.getAxisLeft().setDrawAxisLine(false);
            // Both axes start from the data rather than from zero, so small elevation changes stay
            // visible.
            viewAltimetry.getAxisRight().setStartAtZero(false);
            viewAltimetry.getAxisLeft().setStartAtZero(false);
            viewAltimetry.getAxisRight().setShowOnlyMinMax(true);
            viewAltimetry.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    // The entry's x index is its position in the merged elevations list. That
                    // element gives the section through sectionOrder and then the geometry point
                    // through geometryIndex.
                    ItineraryElevation item = itinerary.getSectionsMergedElevations().get(e.getXIndex());
                    ItinerarySection section = itinerary.sections.get(item.sectionOrder);
                    bus.post(new ShowItineraryInstructionEvent(section.geometry.get(item.geometryIndex)));
                }

                @Override
                public void onNothingSelected() {

                }
            });
            viewAltimetry.getAxisRight().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Truncates to whole units, so 123.7 becomes "123m".
                    return (int) value + "m";
                }
            });
            viewAltimetry.getAxisLeft().setEnabled(false);

        } else {
            Logs.error(this, "elevations is empty");
        }
    }

    public ViewGroup getHeaderLayout() {
        return laySlidingItineraryHeader;
    }

    /**
     * Must be called after the views are bound, because init() writes to them at once; each call
     * runs init() again for the new itinerary.
     */
    public void setItinerary(Itinerary itinerary) {
        Logs.debug(this, "itinerary: " + itinerary);
        this.itinerary = itinerary;
        init();
    }


    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the header layout does not shift.
     */
    public void hideLeftArrow() {
        imgArrowLeft.setVisibility(INVISIBLE);
    }

    public void hideRightArrow() {
        imgArrowRight.setVisibility(INVISIBLE);
    }


    /**
     * Builds the instruction adapter off the UI thread and sets it on the list when done;
     * execute() passes no arguments, so urls is empty.
     */
    class StepsLoader extends AsyncTask<String, Void, ItineraryInstructionsAdapter> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ItineraryInstructionsAdapter doInBackground(String... urls) {
            return createAdapter(urls);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onProgressValues(values);
        }

        @Override
        protected void onPostExecute(ItineraryInstructionsAdapter result) {
            showAdapter(result);
        }

        protected void onProgressValues(Void... values) {
        }

        /**
         * Returns null when the itinerary has no merged instructions, which leaves the list
         * without an adapter.
         */
        protected ItineraryInstructionsAdapter createAdapter(String... urls) {

            ItineraryInstructionsAdapter adapter = null;
            if (itinerary.getSectionsMergedInstructions() != null) {
                adapter = new ItineraryInstructionsAdapter(context, itinerary, new ItineraryInstructionsAdapter.InstructionListener() {
                    @Override
                    public void onInstructionClicked(ItineraryInstruction item) {
                        // The same lookup as a chart tap: sectionOrder picks the section, and
                        // geometryIndex picks the point posted on the bus.
                        ItinerarySection section = itinerary.sections.get(item.sectionOrder);
                        bus.post(new ShowItineraryInstructionEvent(section.geometry.get(item.geometryIndex)));
                    }
                });
            }

            return adapter;
        }

        /**
         * Runs on the UI thread from onPostExecute(), so the ListView can be touched here.
         */
        protected void showAdapter(ItineraryInstructionsAdapter adapter) {
            lstSteps.setAdapter(adapter);
        }
    }
}
