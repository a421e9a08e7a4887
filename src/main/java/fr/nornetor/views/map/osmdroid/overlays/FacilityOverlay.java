/*
 * A tile overlay whose tile drawables are set semi-transparent so the map beneath shows through.
 * Its sort weight of 1 is the lowest among these overlays and is shared with CyclabilityOverlay.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.overlay.TilesOverlay;

public class FacilityOverlay extends TilesOverlay implements SortableOverlay
{
	/***************************************************
	 * Constructor
	 ***************************************************/
	public FacilityOverlay(MapTileProviderBase tileProvider, Context context) 
	{
		super(tileProvider, context);
	}

	/***************************************************
	 * onTileReadyToDraw
	 ***************************************************/
	@Override
	protected void onTileReadyToDraw(Canvas canvas, Drawable tile, Rect tileRect)
	{
		super.onTileReadyToDraw(canvas, tile, tileRect);
		// Alpha 152 of 255 leaves the tile about 60% opaque; it is applied to the drawable after
		// the superclass call returns.
		tile.setAlpha(152);
	}
	
	/***************************************************
	 * getSortableWeight
	 ***************************************************/
	@Override
	public int getSortableWeight()
	{
		return 1;
	}
}
