/*
 * Defines the useful-places page of the showcase: the layout, the views PageFragment transforms on
 * swipe, and an onResume. When the POIS feature is off, onResume marks the description with a
 * not-available prefix.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;

public class ShowCaseUsefulPageFragment extends PageFragment {
	@Override
	protected TransformItem[] provideTransformItems() {
		return new TransformItem[] {
				new TransformItem(R.id.presentation_common_iconAbove, true, -5),
				new TransformItem(R.id.presentation_common_title, true, 20),
				new TransformItem(R.id.presentation_common_description, true, 6),
				new TransformItem(R.id.presentation_common_vehicle1, true, -3),
				new TransformItem(R.id.presentation_common_vehicle2, true, -2),
				new TransformItem(R.id.presentation_useful_bubble1, true, -6),
				new TransformItem(R.id.presentation_useful_bubble2, true, -6),
		};
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_showcase_useful;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on each resume. The prefix is added only once: with description D, text becomes
		// prefix + D, and later resumes see it already starts with the prefix.
		if (!AppFeature.POIS.isAvailable(context)) {
			// The lookup uses R.id.description, not the presentation_common_description id listed
			// for transforms.
			TextView txtDescription = (TextView) getView().findViewById(R.id.description);
			String prefix = "(" + context.getString(R.string.warn_not_available) + ") ";
			if (!txtDescription.getText().toString().startsWith(prefix)) {
				txtDescription.setText(prefix + txtDescription.getText());
			}
		}
	}
}
