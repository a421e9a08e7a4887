/*
 * POI cluster whose icon is the user-place marker bitmap, held in a static field loaded on first
 * request and then shared by every instance; weight 19.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;

import fr.nornetor.R;

public class UserPlaceCluster extends BasePoiCluster implements SortableOverlay
{
	// Icons
	protected static Bitmap 		bmpMarker;
	
	public UserPlaceCluster(Context context) 
	{
		super(context);
		
		// Icon
		setIcon(getMarker(context));
	}
	
	public static Bitmap getMarker(Context context)
	{
		if(bmpMarker == null) bmpMarker = getMarker(context, R.drawable.ic_map_poi_user_place);
		return bmpMarker;
	}
	
	@Override
	public int getSortableWeight() 
	{
		return 19;
	}
}
