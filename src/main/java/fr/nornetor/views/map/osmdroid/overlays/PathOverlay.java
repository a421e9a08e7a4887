package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

/**
 * A line through the points added to it, drawn with mPaint; the context comes first.
 */
public class PathOverlay extends org.osmdroid.views.overlay.PathOverlay
{
	public PathOverlay(Context context, int color)
	{
		super(color, context);
	}
}
