/*
 * Marker for a ride step that shows the step's order number on a 22 dp circle, centered on the
 * step's point; tapping it opens the step dialog through RideSteps. The circle is decoded and
 * scaled once and then shared. Each marker draws its number on its own copy, so the shared bitmap
 * stays blank.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import fr.nornetor.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.views.map.utils.MapUtils;
import fr.nornetor.views.rides.utils.RideSteps;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class RideStepOverlay extends BaseMarker implements SortableOverlay {
  protected Context context;
  protected Paint mTextPaint = new Paint();

  protected Point scale;
  protected RideStep rideStep;

  private static Bitmap background;

  public RideStepOverlay(Context context, MapView mapView, RideStep rideStep) {
    // Passes marker_step as the resource. The drawn icon itself always comes from getBackground's
    // cached circle.
    this(context, mapView, rideStep, R.drawable.marker_step);
  }

  public RideStepOverlay(
      final Context context, MapView mapView, final RideStep step, int resource) {
    super(mapView, context);
    this.context = context;
    this.rideStep = step;

    scale = new Point(MapUtils.dip2px(context, 11.0f), MapUtils.dip2px(context, 11.0f));

    setPosition(
        new GeoPoint(step.geoPoint.getLatitude(), step.geoPoint.getLongitude()));
    setAnchor(0.5f, 0.5f);
    setIcon(getMarker(context, getBackground(context), step.order));

    setOnMarkerClickListener(
        new Marker.OnMarkerClickListener() {
          @Override
          public boolean onMarkerClick(Marker marker, MapView mapView) {
            RideSteps.dialog(context, bus, imageLoader, step);
            // Returns true so the tap is consumed here.
            return true;
          }
        });
  }

  public static Bitmap getBackground(Context context) {
    if (background == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      Bitmap theBitmap =
          BitmapFactory.decodeResource(context.getResources(), R.drawable.circle, options);
      background = Bitmap.createScaledBitmap(
          theBitmap, MapUtils.dip2px(context, 22.0f), MapUtils.dip2px(context, 22.0f), true);
    }
    return background;
  }

  public Drawable getMarker(Context context, Bitmap bitmap, int order) {
    // The second argument, true, makes the copy mutable, which Canvas needs in order to draw on
    // it. It also keeps the cached background untouched for the next step.
    Bitmap canvasBitmap = bitmap.copy(bitmap.getConfig(), true);

    Canvas canvas = new Canvas(canvasBitmap);

    int x = canvasBitmap.getWidth();
    int y = canvasBitmap.getHeight();

    String myText = order + "";

    mTextPaint.setTextSize(MapUtils.dp2px(context, 13.0f));
    mTextPaint.setColor(context.getResources().getColor(R.color.map_background));
    // ascent is negative and descent positive, so shift is usually negative. For example, ascent
    // -12 and descent 3 give -9, and integer division makes shift / 2 equal -4.
    int shift = (int) (mTextPaint.descent() + mTextPaint.ascent());

    // Two-digit numbers start further left to stay centered
    float scale = order < 10 ? 0.50f : 0.35f;
    // With the default alignment, x is the text's left edge and y is its baseline. For a 44-pixel
    // circle and order 3: x = 0.50 × 44 − 4 = 18 and y = 24.2 + 4 = 28.2. For order 12, x = 0.35 ×
    // 44 − 4 = 11.4.
    canvas.drawText(myText, scale * x + shift / 2, y * 0.55f - shift / 2, mTextPaint);

    return new BitmapDrawable(context.getResources(), canvasBitmap);
  }

  public RideStep getRideStep() {
    return rideStep;
  }

  @Override
  public int getSortableWeight() {
    // Same weight as ParkingMarker.
    return 19;
  }
}
