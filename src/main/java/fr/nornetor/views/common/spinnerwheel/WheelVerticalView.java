/*
 * Wheel that stacks its item slots vertically.
 */
package fr.nornetor.views.common.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel whose items are stacked vertically.
 */
public class WheelVerticalView extends AbstractWheel {

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sets the LinearLayout orientation to vertical.
		setOrientation(VERTICAL);
	}
}
