package fr.nornetor.views.map.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;

/**
 * Unit conversions for drawing on the map, and the size of the screen.
 */
public class MapUtils {

	/**
	 * Converts density-independent pixels into whole screen pixels, rounded to the nearest.
	 */
	public static int dip2px(Context context, float dip) {
		return (int) (dp2px(context, dip) + 0.5f);
	}

	/**
	 * Converts density-independent pixels into screen pixels.
	 */
	public static float dp2px(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static Point getDisplaySize(Display display) {
		Point size = new Point();
		display.getSize(size);
		return size;
	}
}
