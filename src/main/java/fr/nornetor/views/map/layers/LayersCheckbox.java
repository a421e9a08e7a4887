/*
 * Labelled switch whose checked state is stored as a boolean preference under prefsName. Both
 * constructors inflate the views in bindViews; the label and keys then come either from XML
 * attributes in initFromXML or from initFromValues. A click on the switch or on the label saves
 * the new state, sends it to analytics under analyticsName as "True" or "False", and notifies the
 * optional listener.
 */
package fr.nornetor.views.map.layers;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.utils.StyleableUtils;

import javax.inject.Inject;

public class LayersCheckbox extends BaseLinearLayout {

	@Inject
	protected Analytics analytics;

	protected SwitchCompat ckbLayer;
	protected TextView txtLayer;
	protected String text = null;
	protected String prefsName = null;
	protected String analyticsName = null;
	protected LayersCheckboxListener listener = null;

	// ---

	public interface LayersCheckboxListener {

		public void onChange();
	}

	// ---

	public LayersCheckbox(Context context) {
		// Leaves the label empty and prefsName and analyticsName null until initFromValues sets
		// them.
		super(context);
		bindViews();
	}

	public LayersCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews();
		initFromXML(attrs);
	}

	public void bindViews() {
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layCkbLayer = (RelativeLayout) inflater.inflate(R.layout.maps_layerscheckbox_view, null);

		ckbLayer = (SwitchCompat) layCkbLayer.findViewById(R.id.maps_layerscheckbox_view_ckb_layer);
		// A SwitchCompat toggles itself before onClick runs, so isChecked already holds the new
		// state that is saved and reported.
		ckbLayer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Prefs.editBoolean(getContext(), prefsName, ckbLayer.isChecked());
				analytics.value(analyticsName, ckbLayer.isChecked() == true ?"True" : "False");

				if (listener != null) {
					listener.onChange();
				}
			}
		});

		txtLayer = (TextView) layCkbLayer.findViewById(R.id.maps_layerscheckbox_view_txt_layer);
		// The label is a separate view from the switch, so it toggles the switch by hand and then
		// repeats the same save, analytics and listener steps.
		txtLayer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ckbLayer.setChecked(!ckbLayer.isChecked());
				Prefs.editBoolean(getContext(), prefsName, ckbLayer.isChecked());
				analytics.value(analyticsName, ckbLayer.isChecked() == true ? "True" : "False");

				if (listener != null) {
					listener.onChange();
				}

			}
		});
		addView(layCkbLayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void initFromXML(AttributeSet attrs) {
		try {
			// Any failure while reading attributes is only printed, leaving the fields at their
			// earlier values.
			TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.LayersCheckbox);

			// Attribute indices: 0 = text, 1 = preferences name, 2 = analytics name
			text = StyleableUtils.getString(arr, 0);
			// A missing text attribute gives an empty label.
			if (text == null) {
				text = "";
			}
			txtLayer.setText(text);

			prefsName = StyleableUtils.getString(arr, 1);
			analyticsName = StyleableUtils.getString(arr, 2);
			// The switch starts from the stored preference, so the view shows the saved state each
			// time it is built.
			ckbLayer.setChecked(Prefs.getBoolean(getContext(), prefsName));

			arr.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initFromValues(String text, String prefsName, String analyticsName) {
		this.text = text;
		this.prefsName = prefsName;
		this.analyticsName = analyticsName;
		txtLayer.setText(text);
		ckbLayer.setChecked(Prefs.getBoolean(getContext(), prefsName));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling this layout alone does not disable its children, so the switch and the label
		// are disabled explicitly.
		ckbLayer.setEnabled(enabled);
		txtLayer.setEnabled(enabled);
	}

	// ---

	public void setListener(LayersCheckboxListener listener) {
		this.listener = listener;
	}
}
