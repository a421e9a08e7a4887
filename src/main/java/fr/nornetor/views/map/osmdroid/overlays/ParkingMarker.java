/*
 * Places a map marker at a bike parking's location, with the icon centered on the point. Every
 * instance shares one 20 dp parking icon, which getMarker decodes, scales and caches in the static
 * drawable on its first call.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import fr.nornetor.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.views.map.utils.MapUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class ParkingMarker extends BaseMarker implements SortableOverlay {
  protected static Drawable drawable;

  public ParkingMarker(Context context, MapView mapView, BikeParking parking) {
    super(mapView, context);

    setPosition(new GeoPoint(parking.location.getLatitude(), parking.location.getLongitude()));
    // Anchor (0.5, 0.5) puts the icon's center on the coordinate rather than its bottom edge.
    setAnchor(0.5f, 0.5f);

    setIcon(getMarker(context, R.drawable.marker_parking));
  }

  public static Drawable getMarker(Context context, int icon) {
    // Only the first call decodes anything; later calls return the cached drawable without reading
    // icon.
    if (drawable == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      Bitmap theBitmap = BitmapFactory.decodeResource(context.getResources(), icon, options);
      // dip2px turns 20 dp into device pixels, so the square icon keeps the same physical size on
      // any screen density.
      Bitmap bitmap =
          Bitmap.createScaledBitmap(
              theBitmap, MapUtils.dip2px(context, 20.0f), MapUtils.dip2px(context, 20.0f), true);
      drawable = new BitmapDrawable(context.getResources(), bitmap);
    }
    return drawable;
  }

  @Override
  public int getSortableWeight() {
    return 19;
  }
}
