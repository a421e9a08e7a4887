/*
 * Draws a ride set as a polyline through the midpoints of consecutive geometry points, and posts
 * OnRideSetSelectedEvent when a tap lands near it. The points are built once, in the constructor,
 * from geometryCondensed and drawn in the map_route color.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import fr.nornetor.R;
import android.content.Context;
import android.view.MotionEvent;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IProjection;
import org.osmdroid.views.MapView;

public class RideSetOverlay extends BasePolyline {
  protected RideSet rideSet;
  protected Context context;

  public RideSetOverlay(Context context, RideSet rideSet) {
    super(context);

    this.context = context;
    this.rideSet = rideSet;

    loadOverlay();
  }

  public void loadOverlay() {
    GeoMultiLineString multiline = rideSet.geometryCondensed;
    List<org.osmdroid.util.GeoPoint> pts = new ArrayList<org.osmdroid.util.GeoPoint>();

    // previousPoint is declared outside both loops, so it carries over from one line string to the
    // next.
    GeoPoint previousPoint = null;
    // Null or empty geometry logs a warning and returns, leaving the polyline with no points,
    // color or width set here.
    if (multiline == null || multiline.isEmpty()) {
      Logs.warn(this, "Geometry_condensed incomplete");
      return;
    }

    // The line is drawn through the centers of consecutive segments
    for (GeoLineString linestring : multiline) {
      for (GeoPoint newPoint : linestring) {
        if (previousPoint != null) {
          GeoSegment segment = new GeoSegment(previousPoint, newPoint);
          // Points A, B, C give the midpoints of AB and BC, so n points give n - 1 vertices and a
          // single point gives none. The jump from one line string's last point to the next line
          // string's first point adds its own midpoint.
          GeoPoint centerPoint = segment.getCenter();
          pts.add(new org.osmdroid.util.GeoPoint(centerPoint.getLatitude(), centerPoint.getLongitude()));
        }
        previousPoint = newPoint;
      }
    }

    Logs.debug(this, "ride:" + rideSet.title + " points:" + pts.size());

    setColor(context.getResources().getColor(R.color.map_route));
    setWidth(getSizeForConfiguration(context));
    setPoints(pts);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
    final IProjection pj = mapView.getProjection();
    org.osmdroid.util.GeoPoint tapLocation =
        (org.osmdroid.util.GeoPoint) pj.fromPixels((int) event.getX(), (int) event.getY());
    // The tap counts when it is within four stroke widths of the line; a width of 5 gives 20.
    boolean eventHandled =
        isCloseTo(tapLocation, mPaint.getStrokeWidth() * 4.0, mapView);

    if (eventHandled) {
      bus.post(new OnRideSetSelectedEvent(this.rideSet));
    }

    return eventHandled;
  }

  public int getSortableWeight() {
    // Returns the same weight, 11, as RideOverlay.
    return 11;
  }
}
