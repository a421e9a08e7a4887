package fr.nornetor.views.common.spinnerwheel.adapters;

import android.content.Context;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	// Values
	private int minValue;
	private int maxValue;
	private String format;

	/**
	 * Constructor
	 * @param context the current context
	 */
	public NumericWheelAdapter(Context context) {
		// Defaults to a single-digit wheel from 0 to 9, which is ten items.
		this(context, 0, 9);
	}

	/**
	 * Constructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	/**
	 * Constructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 * @param format the format string
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * Changing either bound notifies observers so the wheel reads the count and the texts again.
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
		notifyDataInvalidatedEvent();
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		notifyDataInvalidatedEvent();
	}
	
	@Override
	public CharSequence getItemText(int index) {
		CharSequence text = null;
		if (index >= 0 && index < getItemsCount()) {
			// Index maps onto the range linearly: with minValue 5, index 3 shows 5 + 3 = 8.
			int value = minValue + index;
			if (format != null) {
				// format is a String.format pattern applied to one int, so "%02d" turns 8 into
				// "08".
				text = String.format(format, value);
			} else {
				text = Integer.toString(value);
			}
		}
		return text;
	}

	@Override
	public int getItemsCount() {
		// Both bounds are inclusive, so 0..9 gives 10 items; min 3 with max 2 gives 0.
		return maxValue - minValue + 1;
	}
}
