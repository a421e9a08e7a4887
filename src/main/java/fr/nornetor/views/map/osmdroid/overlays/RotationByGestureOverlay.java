/*
 * Makes osmdroid's rotation-gesture overlay sortable with weight 0, the same as the map events
 * overlay; touch events go unchanged to the parent handler.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

public class RotationByGestureOverlay extends RotationGestureOverlay implements SortableOverlay
{
	public RotationByGestureOverlay(Context context, MapView mapView) 
	{
		super(context, mapView);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event, MapView mapView) 
	{
		return super.onTouchEvent(event, mapView);
	}
	
	@Override
	public int getSortableWeight() 
	{
		return 0;
	}
}
