/*
 * Keeps a list of data-set observers shared by wheel adapters. Registering creates the list on
 * first use and unregistering removes one entry. notifyDataInvalidatedEvent calls onInvalidated on
 * each observer in registration order, so a subclass can report that its items changed.
 */
package fr.nornetor.views.common.spinnerwheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
	// Observers
	private List<DataSetObserver> observers;

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		// Duplicates are kept, so an observer registered twice is notified twice.
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	/**
	 * Notifies observers about data changing
	 */
	protected void notifyDataInvalidatedEvent() {
		if (observers != null) {
			for (DataSetObserver observer : observers) {
				observer.onInvalidated();
			}
		}
	}
}
