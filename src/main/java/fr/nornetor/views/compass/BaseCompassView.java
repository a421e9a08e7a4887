/*
 * Base for square compass views that redraw when the device heading or the location changes.
 * initialize injects the bus and the location manager, registers on the bus and prepares the
 * paints. start seeds the current location and listens for bearing changes, and stop undoes both
 * and leaves the bus. onBearingChanged and onLocationChanged only store values and request a
 * redraw. onDraw here draws nothing, so subclasses override it and use drawTextOnAngle and
 * drawOrientedBitmap.
 */
package fr.nornetor.views.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public class BaseCompassView extends View implements GeoLocationManager.OnBearingChangedListener {

    protected Context context;

    @Inject
    public AppBus bus;

    @Inject
    protected GeoLocationManager geoLocationManager;

    protected Matrix matrix;

    protected Paint paintBitmaps, paintText, paintCircle;

    protected Rect mTextBounds = new Rect();

    protected GeoPoint currentLocation;

    protected double northBearing = 0.0;

    protected boolean isCompassStarted = false;

    /**
     * Lets start and stop skip a second register or unregister call on the bus.
     */
    private boolean isBusRegistered = false;

    /**
     * Square side in pixels and its centre, set in onMeasure; all stay 0 until the first measure
     * pass.
     */
    protected int width = 0;
    protected int height = 0;
    protected int parentX = 0;
    protected int parentY = 0;

    public BaseCompassView(Context context) {
        super(context);
        initialize();
    }

    public BaseCompassView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize();
    }

    private void initialize() {
        try {
            context = getContext();
            matrix = new Matrix();
            // Injection must come before bus.register because bus is null until the graph fills
            // it; if any step throws, the exception is only printed and the paints after it stay
            // null.
            GraphRetriever.from(context).inject(this);
            bus.register(this);
            isBusRegistered = true;

            paintBitmaps = new Paint(Paint.ANTI_ALIAS_FLAG);

            paintText = new Paint();
            paintText.setColor(Color.WHITE);
            paintText.setAntiAlias(true);
            paintText.setStyle(Paint.Style.STROKE);
            paintText.setStrokeWidth(8);
            // 20 dp converted to pixels for this screen's density, e.g. 60 px at a density of 3.
            paintText.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics()));
            paintText.setTextAlign(Paint.Align.CENTER);

            paintCircle = new Paint();
            paintCircle.setColor(Color.WHITE);
            paintCircle.setAntiAlias(true);
            paintCircle.setStyle(Paint.Style.STROKE);
            paintCircle.setStrokeWidth(20);
            paintCircle.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics()));
            paintCircle.setTextAlign(Paint.Align.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.onMeasure(parentWidthMeasureSpec, parentHeightMeasureSpec);

        width = MeasureSpec.getSize(parentWidthMeasureSpec);
        height = MeasureSpec.getSize(parentHeightMeasureSpec);

        width = MeasureSpec.getSize(parentWidthMeasureSpec);
        // Only the width counts, and the height is set equal to it so the view is square: a
        // 1080-pixel-wide spec gives 1080×1080, centred at (540, 540).
        height = width;

        parentX = width / 2;
        parentY = height / 2;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before start; subclasses add their drawing after the same check.
        if (!isCompassStarted) return;

    }

    protected void drawTextOnAngle(Canvas canvas, double bearingRadian, String title, int center, int radius) {

        // Places the point on a circle around (center, center). Angle 0 gives (center, center +
        // radius), below the centre because screen y grows downward, and π/2 gives the point to
        // the right.
        int x = (int) (Math.sin(bearingRadian) * radius + center);
        int y = (int) (Math.cos(bearingRadian) * radius + center);

        drawText(canvas, title, x, y);
    }

    protected void drawText(Canvas canvas, String str, int x, int y) {
        paintText.getTextBounds(str, 0, str.length(), mTextBounds);
        mTextBounds.offset(x - (mTextBounds.width() >> 1), y);
        mTextBounds.inset(-2, -2);
        // The paint is centre-aligned, so x is the middle of the text and y its baseline.
        canvas.drawText(str, x, y, paintText);
    }

    protected void drawOrientedBitmap(Canvas canvas, Bitmap bitmap, int angle, int pivotX, int pivotY, int newX,
            int newY) {

        if (bitmap == null) return;

        // The rotation about (pivotX, pivotY) in bitmap coordinates comes first, then a
        // translation puts the bitmap's top-left at (newX, newY); with the pivot at the bitmap
        // centre, it spins in place.
        matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(angle, pivotX, pivotY);
        matrix.postTranslate(newX, newY);
        canvas.drawBitmap(bitmap, matrix, paintBitmaps);
    }

    @Override
    public void onBearingChanged(double bearing) {
        northBearing = bearing;
        // postInvalidate schedules a redraw and may be called from any thread.
        postInvalidate();
    }

    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent event) {
        // Events without a point are ignored, so the last known location is kept.
        if ((event == null) || (event.geoPoint == null)) return;

        currentLocation = event.geoPoint;
        postInvalidate();
    }

    public void start() {

        try {
            // Covers a restart after stop, which took the view off the bus.
            if (!isBusRegistered) {
                bus.register(this);
                isBusRegistered = true;
            }

            isCompassStarted = true;

            // Seeds the location at once instead of waiting for the next bus event.
            if (geoLocationManager.hasGeoLocation()) {
                onLocationChanged(new LocationUpdatedEvent(geoLocationManager.getCurrentLocation()));
            }

            // Keyed by this class name, which stop must pass to remove the listener.
            geoLocationManager.addBearingListener(BaseCompassView.class.getName(), this);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void stop() {
        isCompassStarted = false;

        geoLocationManager.removeBearingListener(BaseCompassView.class.getName());

        if (isBusRegistered) {
            bus.unregister(this);
            isBusRegistered = false;
        }
    }
}
