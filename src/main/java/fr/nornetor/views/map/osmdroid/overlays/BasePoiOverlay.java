/*
 * Map marker for one point of interest, placed at the poi's coordinates and centered on them.
 * Tapping it posts the poi on the bus inherited from BaseMarker. A static helper builds a marker
 * drawable by drawing a tinted category icon, scaled to dip2px(12) per side, at the center of a
 * copy of a background bitmap. getPoi returns the poi this marker was built for.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.utils.MapUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class BasePoiOverlay extends BaseMarker implements fr.nornetor.views.map.osmdroid.overlays.SortableOverlay {
    protected final Paint mPaint = new Paint();
    protected Context context;
    protected Poi poi;
    protected Point scale;

    public BasePoiOverlay(final Context context, MapView mapView, final Poi poi, int idIconResource) {
        super(mapView, context);
        this.context = context;
        this.poi = poi;
        scale = new Point(MapUtils.dip2px(context, 6), MapUtils.dip2px(context, 6));

        // Builds a new GeoPoint from the latitude and longitude, so the marker holds its own point
        // and not poi.geoPoint.
        setPosition(new GeoPoint(poi.geoPoint.getLatitude(), poi.geoPoint.getLongitude()));
        // Anchor 0.5, 0.5 puts the icon's center on the position.
        setAnchor(0.5f, 0.5f);

        class Listener implements OnMarkerClickListener{
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // The listener captures the poi passed in, so the event names this marker's poi.
                bus.post(new OnPoiSelectedEvent(poi));
                return true;
            }
        }

        setOnMarkerClickListener(new Listener());
    }

    /**
     * Delegates with R.drawable.poi_default as the icon resource.
     */
    public BasePoiOverlay(Context context, MapView mapView, Poi poi) {
        this(context, mapView, poi, R.drawable.poi_default);
    }

    public static Drawable getMarker(Context context, Bitmap icon, PoiCategoryCodes.Code.Representation poiRepresentation) {
        Logs.method(BasePoiOverlay.class);

        Bitmap tintedIcon = createTintedIconBitmap(context, poiRepresentation);

        Bitmap scaledIcon = Bitmap.createScaledBitmap(tintedIcon, MapUtils.dip2px(context, 12), MapUtils.dip2px(context, 12), true);

        // A mutable copy gives a writable canvas target and leaves the caller's icon bitmap
        // unchanged.
        Bitmap resizedIcon = icon.copy(icon.getConfig(), true);
        Canvas canvas = new Canvas(resizedIcon);

        // Centers the small icon on the background; for example, a 48 px background with a 24 px
        // icon gives an offset of 12.0 on each axis.
        canvas.drawBitmap(scaledIcon,
                (canvas.getWidth() - scaledIcon.getWidth()) / 2.0f,
                (canvas.getHeight() - scaledIcon.getHeight()) / 2.0f, null);

        return new BitmapDrawable(context.getResources(), resizedIcon);
    }

    private static Bitmap createTintedIconBitmap(Context context, PoiCategoryCodes.Code.Representation poiRepresentation) {
        Logs.method(BasePoiOverlay.class);
        Drawable icon = AppCompatDrawableManager.get().getDrawable(context, poiRepresentation.getIcon());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            icon = DrawableCompat.wrap(icon).mutate();
        }

        // Tints a mutated drawable with the category color resource, so the tint does not spread
        // to other users of the same drawable.
        DrawableCompat.setTint(icon.mutate(), context.getResources().getColor(poiRepresentation.getColor()));

        // Renders at the drawable's intrinsic size; getMarker then scales the result to
        // dip2px(12).
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        icon.draw(canvas);
        return bitmap;
    }

    public Poi getPoi(){
        return poi;
    }

    @Override
    public int getSortableWeight() {
        // Constant weight 19, matching BasePoiCluster.
        return 19;
    }
}
