/*
 * Builds a map marker for a saved user place, picking a home, work or favorite icon from the
 * place's type and anchoring it at its bottom centre. The three icon bitmaps are drawn once into
 * static fields that every instance shares. getMarker renders, shrinks and tints each drawable
 * resource. The position is copied from the place's own point into a VTM GeoPoint, and the title
 * and description are fixed strings.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import fr.nornetor.R;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.views.map.utils.MapUtils;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class UserPlaceMarkerItem extends MarkerItem implements SortableLayer {

	protected static Bitmap drawableHome;
	protected static Bitmap drawableWork;
	protected static Bitmap drawableFavorite;
	
	protected Context context;
	
	protected MarkerSymbol icon;
	protected UserPlace userPlace;
	
	public UserPlaceMarkerItem(Context context, UserPlace userPlace) {
		super("title", "description", new GeoPoint(userPlace.geoPoint.getLatitude(), userPlace.geoPoint.getLongitude()));
		this.context = context;
		this.userPlace = userPlace;
		
		// Only drawableWork is tested, but all three bitmaps are filled together, so this one null
		// test stands for all of them. The cached bitmaps are sized and tinted with the resources
		// of the first Context that reaches this point.
		if(drawableWork == null) {
			drawableHome = getMarker(context, R.drawable.ic_user_place_home);
			drawableWork = getMarker(context, R.drawable.ic_user_place_work);
			drawableFavorite = getMarker(context, R.drawable.ic_user_place_favorite);
		}
		
		// Any type other than HOME or WORK, null included, falls through to the favorite icon.
		if(userPlace.type == UserPlaceType.HOME) {
			icon = new MarkerSymbol(new AndroidBitmap(drawableHome),  MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
		}
		else if(userPlace.type == UserPlaceType.WORK) {
			icon = new MarkerSymbol(new AndroidBitmap(drawableWork),  MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
		}
		else {
			icon = new MarkerSymbol(new AndroidBitmap(drawableFavorite),  MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
		}
		
		this.setMarker(icon);
	}
	
	/**
	 * Draws the resource into a 96 dp square bitmap, scales it to 30 dp with filtering, and tints
	 * the result with theme_primary_light_color. Each call allocates new bitmaps, which is why the
	 * constructor caches them in static fields.
	 */
	public static Bitmap getMarker(Context context, int idResource) {
		Drawable shape = context.getResources().getDrawable(idResource);
		shape.setBounds(0, 0, MapUtils.dip2px(context, 96), MapUtils.dip2px(context, 96));
		Bitmap bitmap = Bitmap.createBitmap(MapUtils.dip2px(context, 96), MapUtils.dip2px(context, 96), Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas(bitmap);
		shape.draw(canvas);
		Bitmap b = Bitmap.createScaledBitmap(bitmap, MapUtils.dip2px(context, 30), MapUtils.dip2px(context, 30), true);
		
        BitmapDrawable colouredDrawable = new BitmapDrawable(context.getResources(), b);
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // that share it.
        DrawableCompat.setTint(colouredDrawable.mutate(), context.getResources().getColor(R.color.theme_primary_light_color));
        
        // A tint only takes effect when the drawable is drawn. Painting the tinted drawable into a
        // fresh bitmap of its intrinsic size bakes the colour into the pixels that are returned.
        Bitmap drawableWithTint = Bitmap.createBitmap(colouredDrawable.getIntrinsicWidth(), colouredDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888 );
        final Canvas canvas2 = new Canvas(drawableWithTint);
        colouredDrawable.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
        colouredDrawable.draw(canvas2);
        
		return drawableWithTint;
	}

	// SORTABLE LAYER =============================================================================

	@Override
	public int getSortableWeight() {
		// Weight 24 sorts after the user location layer's 20 under SortableLayerComparator.
		return 24;
	}
	
}
