package fr.nornetor.views.common.spinnerwheel;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {

	/**
	 * Called when the current item of the wheel changes.
	 */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
