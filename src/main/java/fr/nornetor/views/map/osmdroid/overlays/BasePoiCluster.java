/*
 * Groups map markers into grid clusters and draws each cluster as its own marker, whose icon is a
 * copy of the cluster bitmap with a count or a fixed label written on it. Tapping a cluster posts
 * an event on the injected bus that asks the map to center on the cluster's position. Static
 * helpers build square marker bitmaps of dip2px(20) per side, either from a drawable resource id
 * or by rendering the ic_place_black_36dp drawable. getSortableWeight returns a constant for
 * SortableOverlay.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.nornetor.views.map.utils.MapUtils;

import javax.inject.Inject;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class BasePoiCluster extends GridMarkerClusterer implements fr.nornetor.views.map.osmdroid.overlays.SortableOverlay {
    @Inject
    protected AppBus bus;
    protected Context context;

    protected String clusterText = "";

    public BasePoiCluster(Context context) {
        super(context);
        this.context = context;
        GraphRetriever.from(context).inject(this);
        // The grid size handed to the clusterer is 20 converted by dp2px and truncated to int.
        setGridSize((int) MapUtils.dp2px(context, 20));
    }

    public static Bitmap getMarker(Context context, int icon){
        Logs.method(BasePoiCluster.class);

        BitmapFactory.Options opt = new BitmapFactory.Options();

        Bitmap scaledIcon = BitmapFactory.decodeResource(context.getResources(), icon, opt);

        // Scales the decoded resource to a square of dip2px(context, 20) on each side with
        // filtering; opt holds default decode options.
        return Bitmap.createScaledBitmap(scaledIcon, MapUtils.dip2px(context, 20), MapUtils.dip2px(context, 20), true);
    }

    public static Bitmap getMarker(Context context, PoiCategoryCodes.Code.Representation poiRepresentation){
        Logs.method(BasePoiCluster.class);
        Bitmap icon = createIconBitmap(context, poiRepresentation);

        return Bitmap.createScaledBitmap(icon, MapUtils.dip2px(context, 20), MapUtils.dip2px(context, 20), true);
    }

    private static Bitmap createIconBitmap(Context context, PoiCategoryCodes.Code.Representation poiRepresentation) {
        Logs.method(BasePoiCluster.class);
        Drawable icon = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_place_black_36dp);

        // Below Lollipop the drawable is wrapped and mutated through DrawableCompat, so later
        // changes apply to this instance and not to the shared cached drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            icon = DrawableCompat.wrap(icon).mutate();
        }

        // The bitmap takes the drawable's intrinsic size, and the bounds then fill it, so draw
        // renders the whole icon at that size before getMarker rescales it.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        icon.draw(canvas);
        return bitmap;
    }

    /**
     * Builds a fresh marker for each cluster with no info window, the clusterer's anchor, a click
     * listener, and an icon copied from mClusterIcon with the label drawn over it.
     */
    @Override
    public Marker buildClusterMarker(final StaticCluster cluster, MapView mapView) {
        Marker m = new Marker(mapView);
        m.setPosition(cluster.getPosition());
        m.setInfoWindow(null);
        m.setAnchor(mAnchorU, mAnchorV);

        class Listener implements Marker.OnMarkerClickListener{
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // The event carries a GeoAddress with an empty label and the cluster's
                // coordinates, and passes true to MapCenterToPositionEvent.
                bus.post(new MapCenterToPositionEvent(new GeoAddress("", cluster.getPosition().getLatitude(), cluster.getPosition().getLongitude()), true));

                // Returning true marks the tap as handled by this listener.
                return true;
            }
        }

        m.setOnMarkerClickListener(new Listener());

        // Drawing on a new bitmap leaves the shared mClusterIcon untouched, so every cluster
        // starts from a clean icon.
        Bitmap bitmap = Bitmap.createBitmap(mClusterIcon.getWidth(),
                mClusterIcon.getHeight(), mClusterIcon.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(mClusterIcon, 0, 0, null);

        // The label is the cluster size unless clusterText is non-empty; for example, 7 markers
        // with the default empty clusterText give "7".
        String text = Strings.isNullOrEmpty(clusterText) ? ""+cluster.getSize() : clusterText ;

        // Text size and color are set on the shared mTextPaint again for every cluster built.
        mTextPaint.setTextSize(30);
        mTextPaint.setColor(context.getResources().getColor(2131689591));

        // ascent is negative, so this sum is usually negative, and subtracting half of it moves
        // the baseline down to center the glyphs; for example, ascent -28 and descent 7 give -21,
        // and -21 / 2 is -10, so y becomes the anchor plus 10.
        int textHeight = (int)(mTextPaint.descent() + mTextPaint.ascent());
        // x is the text anchor fraction times the icon width; whether the text centers there
        // depends on mTextPaint's alignment.
        canvas.drawText(
                text,
                mTextAnchorU * mClusterIcon.getWidth(),
                mTextAnchorV * mClusterIcon.getHeight() - textHeight / 2,
                mTextPaint);
        m.setIcon(new BitmapDrawable(mapView.getContext().getResources(), bitmap));
        return m;
    }

    @Override
    public int getSortableWeight() {
        // Constant weight 19, the same value BasePoiOverlay returns.
        return 19;
    }
}
