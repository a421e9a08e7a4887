package fr.nornetor.views.common.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Abstract wheel adapter whose items show a text: a plain TextView, or the given layout with the
 * text in the view of id itemTextResourceId (the layout itself when 0).
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	protected Context context;
	protected int itemResourceId;
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, 0, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	/**
	 * Returns the text of item number index.
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			if (itemResourceId == 0) {
				TextView textView = new TextView(context);
				textView.setGravity(Gravity.CENTER);
				convertView = textView;
			} else {
				convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
			}
		}
		TextView textView = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
		textView.setText(getItemText(index));
		return convertView;
	}
}
