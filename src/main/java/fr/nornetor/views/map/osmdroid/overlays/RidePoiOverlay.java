/*
 * A plain GridMarkerClusterer for ride POIs that adds only a fixed sortable weight of 20.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;

public class RidePoiOverlay extends GridMarkerClusterer implements SortableOverlay
{
    public RidePoiOverlay(Context context)
    {
        super(context);
    }

	@Override
	public int getSortableWeight() {
		return 20;
	}
}
