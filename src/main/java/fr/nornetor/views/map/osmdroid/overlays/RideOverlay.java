/*
 * Draws one ride's condensed geometry as a single polyline in the map_route color, and posts
 * OnRideSelectedEvent on the bus when a single tap lands near it. The constructor builds the
 * points right away.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import fr.nornetor.R;
import android.content.Context;
import android.view.MotionEvent;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.map.events.OnRideSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IProjection;
import org.osmdroid.views.MapView;

public class RideOverlay extends BasePolyline implements SortableOverlay {
  protected Ride ride;
  protected Context context;

  public RideOverlay(Context context, Ride aRide) {
    super(context);

    this.context = context;
    this.ride = aRide;

    loadOverlay();
  }

  public void loadOverlay() {
    GeoMultiLineString multiline = ride.geometry_condensed;
    List<org.osmdroid.util.GeoPoint> pts = new ArrayList<>();

    // Null or empty geometry logs a warning and returns before color, width and points are set.
    if (multiline == null || multiline.isEmpty()) {
      Logs.warn(this, "Geometry_condensed incomplete");
      return;
    }

    // All line strings are flattened into one list, so the last point of one line string and the
    // first of the next are joined by a drawn segment.
    for (GeoLineString linestring : multiline) {
      for (GeoPoint point : linestring) {
        pts.add(new org.osmdroid.util.GeoPoint(point.getLatitude(), point.getLongitude()));
      }
    }
    Logs.debug(this, "ride:" + ride.title + " points:" + pts.size());

    setColor(context.getResources().getColor(R.color.map_route));
    setWidth(getSizeForConfiguration(context));
    setPoints(pts);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
    final IProjection pj = mapView.getProjection();
    org.osmdroid.util.GeoPoint tapLocation =
        (org.osmdroid.util.GeoPoint) pj.fromPixels((int) event.getX(), (int) event.getY());
    // The tolerance is four times the current stroke width; for example, a width of 6 gives 24.
    boolean eventHandled = isCloseTo(tapLocation, mPaint.getStrokeWidth() * 4.0, mapView);

    if (eventHandled) {
      bus.post(new OnRideSelectedEvent(this.ride));
    }

    // Returning false when the tap is far from the line lets the tap reach other overlays.
    return eventHandled;
  }

  @Override
  public int getSortableWeight() {
    return 11;
  }
}
