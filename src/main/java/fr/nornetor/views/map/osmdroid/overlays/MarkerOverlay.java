/*
 * Draws one bitmap at a fixed geographic point on each map draw. The constructors pick an icon
 * size in dp, load the bitmap at that size and precompute a pixel offset. In CENTER mode the
 * offset puts the point at the icon's centre, and in TOP mode at its bottom centre. draw projects
 * the point to screen pixels and subtracts that offset, and nothing is drawn while geoPoint is
 * null.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.views.map.utils.MapUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class MarkerOverlay extends Overlay implements SortableOverlay
{
	protected final Paint mPaint = new Paint();
	protected Bitmap bmpMarker;
	/**
	 * Offset in pixels from the icon's top-left corner to the pixel that must sit on geoPoint.
	 */
	protected Point scale;
	protected GeoPoint geoPoint;
	
	/***************************************************
	 * Enums
	 ***************************************************/
	public enum Mode
	{
		CENTER,
		TOP
	}
	
	/***************************************************
	 * Constructors
	 ***************************************************/
	public MarkerOverlay(Context context,  GeoPoint geoPoint)
	{
		this(context, 2130837793, Mode.TOP, geoPoint);
	}
	
	public MarkerOverlay(Context context, int iconId, GeoPoint geoPoint)
	{
		this(context, iconId, Mode.TOP, geoPoint);
	}
	public MarkerOverlay(Context context, int iconId, Mode mode, GeoPoint geoPoint)
	{
		super(context);
		this.geoPoint = geoPoint;
		int size = 40;
		// These icons are drawn smaller
		if(iconId==2130837780 || iconId==2130837783 || iconId==2130837786)
		{
			size = 15;
		}
		bmpMarker = Bitmaps.getBitmap(context, iconId, size, size);
		if(mode==Mode.CENTER)
		{
			// For a 40dp icon, CENTER shifts by 20dp both ways, while TOP shifts 20dp left and
			// 40dp up, so the icon hangs above the point.
			scale = new Point(MapUtils.dip2px(context,size/2.0f),MapUtils.dip2px(context,size/2.0f));
		}
		else
		{
			scale = new Point(MapUtils.dip2px(context,size/2.0f),MapUtils.dip2px(context,size));
		}
	}
	
	/***************************************************
	 * draw
	 ***************************************************/
	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		if(geoPoint!=null)
		{
			Projection projection = mapView.getProjection();
			Point currentFootMapPoint = new Point();
			// Projection gives the point's current screen pixel, so the icon follows panning and
			// zooming.
			projection.toPixels(geoPoint, currentFootMapPoint);
			canvas.drawBitmap(bmpMarker, currentFootMapPoint.x-scale.x, currentFootMapPoint.y-scale.y, mPaint);
		}
	}

	/***************************************************
	 * getSortableWeight
	 ***************************************************/
	@Override
	public int getSortableWeight()
	{
		// Sort weight 20, higher than the other overlays here except ParkingCluster.
		return 20;
	}
}
