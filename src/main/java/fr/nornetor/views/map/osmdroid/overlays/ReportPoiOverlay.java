/*
 * Clusters report markers. A cluster is drawn as one marker that reuses its first report's image,
 * and tapping it opens that first report's info window.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import fr.nornetor.R;
import android.content.Context;
import android.graphics.Bitmap;

import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class ReportPoiOverlay extends BasePoiCluster implements SortableOverlay {
  protected static Bitmap bmpMarker;

  public ReportPoiOverlay(Context context) {
    super(context);

    setIcon(getMarker(context));
  }

  /**
   * The report bitmap is decoded once and then shared through the static field.
   */
  public static Bitmap getMarker(Context context) {
    if (bmpMarker == null) {
      bmpMarker = getMarker(context, R.drawable.marker_report);
    }
    return bmpMarker;
  }

  @Override
  public Marker buildClusterMarker(final StaticCluster cluster, MapView mapView) {
    final Marker item = cluster.getItem(0);

    Marker marker = new Marker(mapView);
    marker.setImage(item.getImage());
    marker.setIcon(item.getImage());
    marker.setPosition(cluster.getPosition());
    // The cluster marker gets no info window of its own; the click listener below opens the first
    // item's window instead.
    marker.setInfoWindow(null);
    // Anchor (0.5, 1.0) pins the bottom center of the image to the cluster position.
    marker.setAnchor(0.5f, 1.0f);
    marker.setOnMarkerClickListener(
        new Marker.OnMarkerClickListener() {
          @Override
          public boolean onMarkerClick(Marker marker, MapView mapView) {
            item.getInfoWindow().open(item, item.getPosition(), 0, 0);
            // Returning true consumes the tap, so no other handler receives it.
            return true;
          }
        });
    return marker;
  }

  @Override
  public int getSortableWeight() {
    return 17;
  }
}
