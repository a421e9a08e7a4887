/*
 * Clusters ride markers on a 70-pixel grid, using the ride icon cached once in bmpMarker and
 * setting clusterText to a single space.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import fr.nornetor.R;
import android.content.Context;
import android.graphics.Bitmap;

public class RideCluster extends BasePoiCluster implements SortableOverlay
{
	protected static Bitmap bmpMarker;

	public RideCluster(Context context) {
		super(context);
		
		setIcon(getMarker(context));
        // Markers that fall in the same 70-pixel grid cell are merged into one cluster.
        setGridSize(70);
		clusterText=" ";
	}

	public static Bitmap getMarker(Context context) {
		if(bmpMarker==null)
		{
			bmpMarker=getMarker(context, R.drawable.marker_ride);
		}
		return bmpMarker;
	}

	@Override
	public int getSortableWeight() {
		return 13;
	}
}
