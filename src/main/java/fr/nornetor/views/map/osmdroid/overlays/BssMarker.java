/*
 * A map marker for one bike station whose icon shows the share of free bikes in 5 percent steps.
 * The 21 icons are static BitmapDrawables, decoded once at 30dp and shared by all markers. The
 * constructor loads them, picks this station's icon with getDrawable, places the marker at the
 * station, anchors it at the bottom centre and disables the info window. getStation exposes the
 * station so BssCluster can regroup the stations of a cluster.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.views.map.utils.MapUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class BssMarker extends BaseMarker implements SortableOverlay
{
	/***************************************************
	 * Bitmap
	 ***************************************************/
	protected static BitmapDrawable drwMarker0 = null;
	/**
	 * Icons keyed by fill percentage, null until loadBitmaps runs. getDrawable returns these
	 * shared instances directly, so changing one changes every marker that shows it.
	 */
	protected static BitmapDrawable drwMarker5 = null;
	protected static BitmapDrawable drwMarker10 = null;
	protected static BitmapDrawable drwMarker15 = null;
	protected static BitmapDrawable drwMarker20 = null;
	protected static BitmapDrawable drwMarker25 = null;
	protected static BitmapDrawable drwMarker30 = null;
	protected static BitmapDrawable drwMarker35 = null;
	protected static BitmapDrawable drwMarker40 = null;
	protected static BitmapDrawable drwMarker45 = null;
	protected static BitmapDrawable drwMarker50 = null;
	protected static BitmapDrawable drwMarker55 = null;
	protected static BitmapDrawable drwMarker60 = null;
	protected static BitmapDrawable drwMarker65 = null;
	protected static BitmapDrawable drwMarker70 = null;
	protected static BitmapDrawable drwMarker75 = null;
	protected static BitmapDrawable drwMarker80 = null;
	protected static BitmapDrawable drwMarker85 = null;
	protected static BitmapDrawable drwMarker90 = null;
	protected static BitmapDrawable drwMarker95 = null;
	protected static BitmapDrawable drwMarker100 = null;
	
	protected BikeStation station;
	
	/***************************************************
	 * Constructor
	 ***************************************************/
	public BssMarker(Context c, MapView mapView, BikeStation station)
	{
		super(mapView, c);
		this.station = station;
		
		// Must come before getDrawable, which reads the static icons.
		loadBitmaps(c);
		
		setPosition(new GeoPoint(station.location.getLatitude(), station.location.getLongitude()));
		// Anchor 0.5,1.0 puts the bottom centre of the icon on the station.
		setAnchor(0.5f, 1.0f);
		setIcon(getDrawable(c, station));
		setInfoWindow(null);
	}

	/***************************************************
	 * loadBitmaps
	 ***************************************************/
	public static void loadBitmaps(Context context)
	{
		drwMarker0 = loadBitmap(context, drwMarker0, R.drawable.marker_bss_0);
		drwMarker5 = loadBitmap(context, drwMarker5, R.drawable.marker_bss_5);
		drwMarker10 = loadBitmap(context, drwMarker10, R.drawable.marker_bss_10);
		drwMarker15 = loadBitmap(context, drwMarker15, R.drawable.marker_bss_15);
		drwMarker20 = loadBitmap(context, drwMarker20, R.drawable.marker_bss_20);
		drwMarker25 = loadBitmap(context, drwMarker25, R.drawable.marker_bss_25);
		drwMarker30 = loadBitmap(context, drwMarker30, R.drawable.marker_bss_30);
		drwMarker35 = loadBitmap(context, drwMarker35, R.drawable.marker_bss_35);
		drwMarker40 = loadBitmap(context, drwMarker40, R.drawable.marker_bss_40);
		drwMarker45 = loadBitmap(context, drwMarker45, R.drawable.marker_bss_45);
		drwMarker50 = loadBitmap(context, drwMarker50, R.drawable.marker_bss_50);
		drwMarker55 = loadBitmap(context, drwMarker55, R.drawable.marker_bss_55);
		drwMarker60 = loadBitmap(context, drwMarker60, R.drawable.marker_bss_60);
		drwMarker65 = loadBitmap(context, drwMarker65, R.drawable.marker_bss_65);
		drwMarker70 = loadBitmap(context, drwMarker70, R.drawable.marker_bss_70);
		drwMarker75 = loadBitmap(context, drwMarker75, R.drawable.marker_bss_75);
		drwMarker80 = loadBitmap(context, drwMarker80, R.drawable.marker_bss_80);
		drwMarker85 = loadBitmap(context, drwMarker85, R.drawable.marker_bss_85);
		drwMarker90 = loadBitmap(context, drwMarker90, R.drawable.marker_bss_90);
		drwMarker95 = loadBitmap(context, drwMarker95, R.drawable.marker_bss_95);
		drwMarker100 = loadBitmap(context, drwMarker100, R.drawable.marker_bss_100);
	}
	
	public static BitmapDrawable loadBitmap(Context c, BitmapDrawable drw, int id)
	{
		if (drw==null)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap bm = BitmapFactory.decodeResource(c.getResources(), id, options);
			// Decodes and scales to a 30dp square only when drw is null; otherwise it is returned
			// as is, so repeated calls do no work.
			bm = Bitmap.createScaledBitmap(bm, (int)MapUtils.dip2px(c,30.0f),(int)MapUtils.dip2px(c,30.0f), true);
			drw = new BitmapDrawable(c.getResources(),bm);
		}
		
		return drw;
	}
	
	/***************************************************
	 * getDrawable
	 ***************************************************/
	public static BitmapDrawable getDrawable(Context context, BikeStation station)
	{
		// drwMarker0 is kept when no connection is available, the station is closed, no bikes are
		// free, or bikes plus places is zero.
		BitmapDrawable marker = drwMarker0;

		float percent = 0;

		if ((Internet.isAvailable(context)) && (station.status != BikeStation.Status.CLOSED))
		{
			// Bikes as a share of bikes plus places, from 0 to 100; for example, 3 bikes and 9
			// places gives 25 and selects drwMarker25. When both counts are zero the zero-bike
			// check below picks drwMarker0 before percent is read.
			percent = (float)station.availableBikes / (float)(station.availableBikes + station.availablePlaces) *100f;

			if (station.availableBikes == 0)
			{
			    marker = drwMarker0;
			}
			else if (station.availableBikes  + station.availablePlaces == 0)
			{
				marker = drwMarker0;
			}
			else
			{
				// Each band includes its upper bound, so 5.0 maps to drwMarker5 and 5.1 to
				// drwMarker10; anything above 100 falls back to drwMarker0.
				if (percent == 0)
				{
					marker = drwMarker0;
				}
				else if (percent <=5)
				{
					marker = drwMarker5;
				}
				else if (percent <=10)
				{
					marker = drwMarker10;
				}
				else if (percent <=15)
				{
					marker = drwMarker15;
				}
				else if (percent <=20)
				{
					marker = drwMarker20;
				}
				else if (percent <=25)
				{
					marker = drwMarker25;
				}
				else if (percent <=30)
				{
					marker = drwMarker30;
				}
				else if (percent <=35)
				{
					marker = drwMarker35;
				}
				else if (percent <=40)
				{
					marker = drwMarker40;
				}
				else if (percent <=45)
				{
					marker = drwMarker45;
				}
				else if (percent <=50)
				{
					marker = drwMarker50;
				}
				else if (percent <=55)
				{
					marker = drwMarker55;
				}
				else if (percent <=60)
				{
					marker = drwMarker60;
				}
				else if (percent <=65)
				{
					marker = drwMarker65;
				}
				else if (percent <=70)
				{
					marker = drwMarker70;
				}
				else if (percent <=75)
				{
					marker = drwMarker75;
				}
				else if (percent <=80)
				{
					marker = drwMarker80;
				}
				else if (percent <=85)
				{
					marker = drwMarker85;
				}
				else if (percent <=90)
				{
					marker = drwMarker90;
				}
				else if (percent <=95)
				{
					marker = drwMarker95;
				}
				else if (percent <=100)
				{
					marker = drwMarker100;
				}
				else
				{
					marker = drwMarker0;
				}
			}

			// Bonus stations get a mutable copy of the chosen icon with a white B drawn on it, so
			// the shared icon is untouched; a new copy is made on every call and only for open
			// stations while online.
			if (station.isBonus)
			{
				Bitmap bm = marker.getBitmap();
				Bitmap bmb = bm.copy(Bitmap.Config.ARGB_8888, true);
				Paint paint = new Paint();
			    paint.setStyle(Paint.Style.FILL);  
			    paint.setColor(context.getResources().getColor(R.color.my_white));
			    paint.setTextSize(MapUtils.dp2px(context, 10));
				Canvas canvas = new Canvas(bmb);
				// The B's left edge sits at 40% of the width and its baseline at 62.5% of the
				// height.
				canvas.drawText("B", bmb.getWidth()/2.5f, bmb.getHeight()/1.6f, paint);
				return new BitmapDrawable(context.getResources(), bmb);
			}
		}

		return marker;
	}
	
	/***************************************************
	 * getStation
	 ***************************************************/
	public BikeStation getStation()
	{
		return this.station;
	}

	/***************************************************
	 * sort
	 ***************************************************/
	@Override
	public int getSortableWeight()
	{
		// Same sort weight as BssCluster.
		return 18;
	}
}
