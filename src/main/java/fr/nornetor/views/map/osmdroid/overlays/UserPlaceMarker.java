/*
 * Marker at a saved user place, anchored at its centre, with a home, work or favorite icon chosen
 * by place type; any other type gets the favorite icon. getMarker builds each icon by rasterising
 * the drawable large, shrinking it and tinting it with the POI icon colour.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.nornetor.R;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.views.map.utils.MapUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class UserPlaceMarker extends BaseMarker implements SortableOverlay
{
	// Icons
	protected static Drawable 		drawableFavorite;
	protected static Drawable 		drawableHome;
	protected static Drawable 		drawableWork;
	
	public UserPlaceMarker(Context context, MapView mapView, UserPlace userPlace) 
	{
		super(mapView, context);
				
		setPosition(new GeoPoint(userPlace.geoPoint.getLatitude(), userPlace.geoPoint.getLongitude()));
		// Anchor at half width and half height centres the icon on the place's position.
		setAnchor(0.5f, 0.5f);
		
		// Icon by place type
		if(userPlace.type == UserPlaceType.HOME) setIcon(getMarker(context, drawableHome, R.drawable.ic_map_poi_home));
		else if(userPlace.type == UserPlaceType.WORK) setIcon(getMarker(context, drawableWork, R.drawable.ic_map_poi_work));
		else setIcon(getMarker(context, drawableFavorite, R.drawable.ic_map_poi_favorite));
	}
	
	/**
	 * Returns the passed drawable as is when non-null; otherwise builds a new tinted 30 dp icon
	 * from the resource.
	 */
	public static Drawable getMarker(Context context, Drawable drawable, int resource)
	{
		if(drawable == null)
		{
			// Load icon
			drawable = context.getResources().getDrawable(resource);
			drawable.setBounds(0, 0, MapUtils.dip2px(context, 96), MapUtils.dip2px(context, 96));
			
			// Anti aliasing
			Bitmap bitmap = Bitmap.createBitmap(MapUtils.dip2px(context, 96), MapUtils.dip2px(context, 96), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);   
			// Drawing at 96 dp and then scaling down to 30 dp with filtering gives smoother edges
			// than drawing at 30 dp directly.
			drawable.draw(canvas);       

			// Shrink image
			bitmap = Bitmap.createScaledBitmap(bitmap, MapUtils.dip2px(context, 30), MapUtils.dip2px(context, 30), true);
			
			// Generate the drawable
			drawable = new BitmapDrawable(context.getResources(), bitmap);  
			
			// Add color
			drawable.setColorFilter(context.getResources().getColor(R.color.poi_icon_color), PorterDuff.Mode.SRC_IN);
		}
		
		// Done
		return drawable;
	}

	@Override
	public int getSortableWeight() 
	{
		return 19;
	}
}
