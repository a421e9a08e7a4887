package fr.nornetor.views.common.spinnerwheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 */
public interface WheelViewAdapter {

	int getItemsCount();

	/**
	 * Gets the view of item number index, or null when index is out of range.
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Gets the view shown in place of a missing item, or null for none.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
