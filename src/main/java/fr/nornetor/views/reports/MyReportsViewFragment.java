/*
 * Shows one report: a map marking its location, its type, author, date and description, and a
 * sliding comments panel. The report and the widget fields must be set before init runs. init
 * mounts the injected map view in layMap, draws the report through showReportOnMap, and hands the
 * report to viewComments. It then fills the text fields and listens for the panel to expand.
 * onResume and onPause forward the lifecycle to the map view.
 */
package fr.nornetor.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Inject;

/**
 * Reports view detail fragment
 */
public class MyReportsViewFragment extends BaseFragment implements Titlable {

    /**
     * Injectables fields
     */
    @Inject
    protected Analytics analytics;

    @Inject
    protected NornetorMapView mapView;

    /**
     * Fields
     */
    protected Report report;

    /**
     * Widgets
     */
    protected ViewGroup layMap;

    protected TextView txtAuthor;

    protected TextView txtDescription;

    protected TextView txtDate;

    protected TextView txtReportType;

    protected ImageView imgCyclistFriendly;

    protected ImageView imgCyclistUnfriendly;

    protected SlidingUpPanelLayout sldComments;

    protected MyReportsViewCommentsView viewComments;

    /**
     * Override
     */

    @Override
    public String getTitle() {
        // The title is the report type id turned into text, so id 3 gives "3"; report must already
        // be set.
        return "" + report.reportTypeId;
    }

    /**
     * Main methods
     */

    public void init(){
        // layMap must already be bound, because the shared map view is added to it at full width
        // and height.
        analytics.view("ReportsViewDetail");

        // fill content
        layMap.addView(mapView.getView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        showReportOnMap();
        // The comments view gets the same report, so its comments belong to the report shown here.
        viewComments.setReport(report);

        txtReportType.setText("" + report.reportTypeId);
        // Each label is a localized prefix, a space and the value.
        txtAuthor.setText(context.getString(R.string.created_by) + " " + report.creator);
        txtDate.setText(context.getString(R.string.on) + " " + report.getFormattedCreated());
        txtDescription.setText(report.description);

        if(report.isFriendly()){
        }
        else if(report.isUnfriendly()){
        }

        // Only a full expansion of the panel sends an analytics event; every other callback does
        // nothing.
        sldComments.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {

            }

            @Override
            public void onPanelCollapsed(View view) {
            }

            @Override
            public void onPanelExpanded(View view) {
                analytics.swipe("ReportsViewDetailsSlideUpComments");
            }

            @Override
            public void onPanelAnchored(View view) {

            }

            @Override
            public void onPanelHidden(View view) {

            }

            @Override
            public void onPanelHiddenExecuted(View view, Interpolator interpolator, int i) {

            }

            @Override
            public void onPanelShownExecuted(View view, Interpolator interpolator, int i) {

            }

            @Override
            public void onPanelExpandedStateY(View view, boolean b) {

            }

            @Override
            public void onPanelCollapsedStateY(View view, boolean b) {

            }

            @Override
            public void onPanelLayout(View v, SlidingUpPanelLayout.PanelState e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before the fragment and resumes after it.
        mapView.onPause();
        super.onPause();
    }

    private void showReportOnMap(){
        // Online mode is chosen only when the point exists and lies outside the Zones bounds; a
        // missing point, or one inside the bounds, uses Offline.
        Logs.debug(this, "location: " + report.geoPoint);

        // Map mode
        if (report.geoPoint != null && !Zones.getBounds(context).contains(report.geoPoint)) {
            mapView.setMapMode(MapMode.Online);
        } else {
            mapView.setMapMode(MapMode.Offline);
        }

        // Map content
        mapView.setShowFacilities(false);
        // Both layers are off before setUpMap, so only this report's marker shows.
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();

        // With a point, one marker is placed and the map zooms to it; without one, the map zooms
        // to the whole zone bounds.
        if (report.geoPoint!=null) {
            mapView.showMarkers(R.drawable.ic_marker_report, new GeoAddress[]{new GeoAddress("", report.geoPoint.getLatitude(), report.geoPoint.getLongitude())});
            mapView.zoomToGeoAddress(new GeoAddress("", report.geoPoint.getLatitude(), report.geoPoint.getLongitude()));
        } else {
            mapView.zoomToArea(Zones.getBounds(context));
        }
    }
}
