/*
 * Shows the Report attached to an osmdroid marker in a popup, and opens that report's detail
 * fragment when the popup is touched. The constructor finds the child views in the inflated popup
 * and attaches the touch listener. onOpen receives the marker; it records an analytics click,
 * closes other popups, fills the views from the marker's related Report and registers this popup
 * with the map view. onClose unregisters it. The report field is shared between onOpen and the
 * touch listener, so a touch sends the report loaded by the latest open.
 */
package fr.nornetor.views.map.osmdroid.popups;

import android.content.Context;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.reports.MyReportsViewFragment_;

import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

public class ReportPoiPopup extends MarkerInfoWindow {
  protected AppBus bus;
  protected Analytics analytics;
  protected OsmdroidMapView mapView;

  protected Context context;
  protected TextView txtTitle;
  protected TextView txtDescription = null;
  protected TextView txtDatedAuthor = null;
  protected ImageView imgPhoto = null;
  protected ViewGroup layPhoto = null;

  protected Report report;

  /**
   * Posts the fragment event only on ACTION_UP, so a tap yields one event. It returns true for
   * every action, so the popup consumes all touches.
   */
  View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        bus.post(new ShowFragmentEvent(MyReportsViewFragment_.builder().report(report).build()));
      }

      // No further processing
      return true;
    }
  };

  public ReportPoiPopup(Context context, Analytics analytics, AppBus bus, OsmdroidMapView mapView) {
    super(2130968790, mapView);

    this.context = context;
    this.mapView = mapView;
    this.bus = bus;
    this.analytics = analytics;

    // mView is inflated by the superclass from the layout id passed to super, so these lookups
    // must come after that call.
    txtTitle = (TextView) mView.findViewById(R.id.txtTitle);
    txtDescription = (TextView) mView.findViewById(R.id.txtReportDescription);
    txtDatedAuthor = (TextView) mView.findViewById(R.id.txtDatedAuthor);
    imgPhoto = (ImageView) mView.findViewById(R.id.imgPhoto);
    layPhoto = (ViewGroup) mView.findViewById(R.id.layPhoto);

    mView.setOnTouchListener(touchListener);
  }

  @Override
  public void onOpen(Object o) {
    analytics.click("RideMapPoi");

    mapView.closeAllPopups();

    Marker marker = (Marker) o;
    // When the marker has no related object, report is null and the views keep their previous
    // content, but the popup is still added below.
    report = (Report) marker.getRelatedObject();

    if (report != null) {
      String description;

      if (Strings.isNullOrEmpty(report.description)) {
        description = context.getString(2131296473);
      } else {
        description = report.description;
        // Descriptions over 100 characters are cut and get an ellipsis: a 150-character text
        // becomes its first 100 characters plus "...", 103 in total.
        if (description.length() > 100) {
          description = description.substring(0, Math.min(description.length(), 100)) + "...";
        }
      }

      // The creation date uses the pattern d MMMM, day then month name, followed by a resource
      // string and the creator.
      String datedAuthorText = report.created.toString("d MMMM") + ", " + context.getString(2131296409) + " " + report.creator;

      txtTitle.setText(Html.fromHtml(""));
      // The texts go through Html.fromHtml, so markup inside a description is rendered rather than
      // shown as raw tags.
      txtDescription.setText(Html.fromHtml(description));
      txtDatedAuthor.setText(Html.fromHtml(datedAuthorText));
      // The photo area is hidden for every report.
      layPhoto.setVisibility(View.GONE);
    }

    mapView.setScrollableAreaLimit(null);
    mapView.addPopup(this);
  }

  @Override
  public void onClose() {
    mapView.removePopup(this);
  }
}
