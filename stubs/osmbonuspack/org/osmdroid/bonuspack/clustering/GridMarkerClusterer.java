// Stand-in for osmbonuspack's clustering (not served), on osmdroid 5.2: an overlay holding markers, grouping them
// into the cells of a screen grid at the map's zoom, and drawing each group of two or more with the marker that
// buildClusterMarker makes for it (subclasses override it), a lone marker as itself. Taps go to the drawn markers.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridMarkerClusterer extends Overlay {

    protected final ArrayList<Marker> mItems = new ArrayList<>();
    /** Cell side, in pixels. */
    protected int mGridSize;
    /** Background of the default cluster marker; a plain disc until setIcon. */
    protected Bitmap mClusterIcon;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Anchor of cluster markers on their position, and of their count text on the icon (fractions of its size). */
    protected float mAnchorU = 0.5f, mAnchorV = 0.5f;
    protected float mTextAnchorU = 0.5f, mTextAnchorV = 0.5f;

    /** Markers drawn now, rebuilt when the zoom or the items change. */
    private final List<Marker> mDrawn = new ArrayList<>();
    private int mLastZoom = -1;

    public GridMarkerClusterer(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mGridSize = (int) (50 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        int side = (int) (40 * density);
        mClusterIcon = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        disc.setColor(Color.rgb(30, 90, 160));
        new Canvas(mClusterIcon).drawCircle(side / 2f, side / 2f, side / 2f, disc);
    }

    public void add(Marker marker) {
        mItems.add(marker);
        mLastZoom = -1;
    }

    public void setGridSize(int gridSize) {
        mGridSize = gridSize;
        mLastZoom = -1;
    }

    public void setIcon(Bitmap icon) {
        mClusterIcon = icon;
        mLastZoom = -1;
    }

    /**
     * Groups the items by the grid cell their position falls in at the map's zoom; the first item of a cell gives the
     * cluster's position.
     */
    public ArrayList<StaticCluster> clusterer(MapView map) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        Map<Long, StaticCluster> cells = new HashMap<>();
        int zoom = map.getZoomLevel();
        int cellSize = Math.max(1, mGridSize);
        Point pixels = new Point();
        for (Marker marker : mItems) {
            TileSystem.LatLongToPixelXY(marker.getPosition().getLatitude(), marker.getPosition().getLongitude(), zoom, pixels);
            long key = ((long) (pixels.x / cellSize) << 32) | (pixels.y / cellSize);
            StaticCluster cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster(marker.getPosition());
                cells.put(key, cluster);
                clusters.add(cluster);
            }
            cluster.add(marker);
        }
        return clusters;
    }

    /** The default cluster marker: the cluster icon with the number of items written on it. */
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Marker marker = new Marker(mapView);
        marker.setPosition(cluster.getPosition());
        marker.setInfoWindow(null);
        marker.setAnchor(mAnchorU, mAnchorV);
        Bitmap bitmap = mClusterIcon.copy(Bitmap.Config.ARGB_8888, true);
        int textHeight = (int) (mTextPaint.descent() + mTextPaint.ascent());
        new Canvas(bitmap).drawText("" + cluster.getSize(), mTextAnchorU * bitmap.getWidth(), mTextAnchorV * bitmap.getHeight() - textHeight / 2, mTextPaint);
        marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), bitmap));
        return marker;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        int zoom = mapView.getZoomLevel();
        if (zoom != mLastZoom) {
            mLastZoom = zoom;
            mDrawn.clear();
            for (StaticCluster cluster : clusterer(mapView)) {
                mDrawn.add(cluster.getSize() == 1 ? cluster.getItem(0) : buildClusterMarker(cluster, mapView));
            }
        }
        for (Marker marker : mDrawn) {
            marker.draw(canvas, mapView, false);
        }
    }

    /** The tap goes to the topmost drawn marker that takes it. */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mDrawn.size() - 1; i >= 0; i--) {
            if (mDrawn.get(i).onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDetach(MapView mapView) {
        for (Marker marker : mItems) {
            marker.onDetach(mapView);
        }
        super.onDetach(mapView);
    }
}
