/*
 * Marker at a ride's center point that first shows a cached 30 dp placeholder and then swaps in
 * the ride's own icon, which Picasso fetches on a background thread. loadIcon runs from the
 * constructor. The downloaded icon, or the placeholder again after an IOException, is applied
 * through map.post, so setIcon and invalidate run on the map's UI thread. imageLoader is read
 * inside that thread, so it must be injected before the thread reaches it.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import fr.nornetor.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.map.utils.MapUtils;

import java.io.IOException;

import javax.inject.Inject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class RideMarker extends BaseMarker implements SortableOverlay {
  @Inject protected Picasso imageLoader;

  protected Ride ride;
  /**
   * Shared by every RideMarker; getMarker fills it once.
   */
  protected static Drawable drawable;
  private final MapView map;

  public RideMarker(Context context, MapView mapView, Ride aRide) {
    super(mapView, context);

    ride = aRide;
    map = mapView;
    setPosition(
        new GeoPoint(
            aRide.geo_point_center.getLatitude(), aRide.geo_point_center.getLongitude()));
    setAnchor(0.5f, 0.5f);

    setIcon(getMarker(context, R.drawable.marker_ride));
    loadIcon();
  }

  public void loadIcon() {
    // A separate thread is used because Picasso's get() blocks until the image is loaded and
    // cannot be called on the main thread.
    Thread thread =
        new Thread(
            new Runnable() {
              @Override
              public void run() {
                try {
                  // When the ride has no icon nothing happens, and the placeholder set in the
                  // constructor stays.
                  if (ride.hasIcon()) {
                    // The URL is the s3bucket_url string with the ride's icon path appended.
                    // resize makes Picasso return a 30 dp square, the same size as the
                    // placeholder.
                    Bitmap bitmap =
                        imageLoader
                            .load(context.getString(R.string.s3bucket_url) + ride.icon)
                            .resize(
                                MapUtils.dip2px(context, 30.0f), MapUtils.dip2px(context, 30.0f))
                            .get();
                    final Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Posting to the MapView moves the icon change onto the UI thread, where views
                    // may be modified; invalidate then redraws the map.
                    map.post(
                        new Runnable() {
                          @Override
                          public void run() {
                            setIcon(drawable);
                            map.invalidate();
                          }
                        });
                  }
                } catch (IOException error) {
                  error.printStackTrace();
                  map.post(
                      new Runnable() {
                        @Override
                        public void run() {
                          // After a failed load the placeholder is applied again. Only IOException
                          // is caught here.
                          setIcon(getMarker(context, R.drawable.marker_ride));
                          map.invalidate();
                        }
                      });
                }
              }
            });

    thread.start();
  }

  public Ride getRide() {
    return ride;
  }

  public static Drawable getMarker(Context context, int icon) {
    // The first call decides which resource is cached; later calls return it without reading icon.
    if (drawable == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      Bitmap theBitmap = BitmapFactory.decodeResource(context.getResources(), icon, options);
      Bitmap bitmap =
          Bitmap.createScaledBitmap(
              theBitmap, MapUtils.dip2px(context, 30.0f), MapUtils.dip2px(context, 30.0f), true);

      drawable = new BitmapDrawable(context.getResources(), bitmap);
    }
    return drawable;
  }

  @Override
  public int getSortableWeight() {
    return 13;
  }
}
