/*
 * Generic marker item that draws a given drawable resource at a core GeoPoint, converted to a VTM
 * GeoPoint. The icon is anchored at its bottom centre. Its size is 15 for the foot, bicycle and
 * ride step drawables and 40 for all others.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Bitmaps;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class SimpleMarkerItem extends MarkerItem implements SortableLayer {
    protected Context context;
    protected GeoPoint geoPoint;
    protected MarkerSymbol icon;

    public SimpleMarkerItem(Context context, int drawable, GeoPoint geoPoint) {
        super("title", "description",
                new org.oscim.core.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
        this.context = context;
        this.geoPoint = geoPoint;
        int dim = 40;
        // For example, ic_marker_ride_step from RideStepMarker gives a 15 by 15 bitmap, and any
        // other id gives 40 by 40.
        if (drawable == R.drawable.ic_foot_step
                || drawable == R.drawable.ic_bicycle_step
                || drawable == R.drawable.ic_marker_ride_step)
            dim = 15;
        AndroidBitmap bitmap = new AndroidBitmap(Bitmaps.getBitmap(context, drawable, dim, dim));
        // With BOTTOM_CENTER, the icon's bottom edge sits on the point, unlike the POI and ride
        // markers, which are centred on it.
        this.icon = new MarkerSymbol(bitmap, MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        setMarker(this.icon);
    }

    @Override
    public int getSortableWeight() {
        return 20;
    }
}
