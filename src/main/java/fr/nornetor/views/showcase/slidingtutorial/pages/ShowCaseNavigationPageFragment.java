/*
 * Defines the navigation page of the showcase: the layout, the views PageFragment transforms on
 * swipe, and an onResume. When the navigation feature is off, onResume puts a not-available prefix
 * in front of the description.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;

public class ShowCaseNavigationPageFragment extends PageFragment {
	@Override
	protected TransformItem[] provideTransformItems() {
		return new TransformItem[] {
				new TransformItem(R.id.presentation_common_iconAbove, true, 2),
				new TransformItem(R.id.presentation_common_title, true, 20),
				new TransformItem(R.id.presentation_common_description, true, 6),
				new TransformItem(R.id.presentation_common_vehicle1, true, 4),
				new TransformItem(R.id.presentation_common_vehicle2, true, -6),
				new TransformItem(R.id.presentation_navigation_title, true, -6),
				new TransformItem(R.id.presentation_navigation_descHme, true, -6)
		};
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_showcase_navigation;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume. With description D, the first resume sets prefix + D; later
		// resumes find the prefix already there and leave the text unchanged.
		if (!AppFeature.NAVIGATION.isAvailable(context)) {
			TextView txtDescription = (TextView) getView().findViewById(R.id.description);
			String prefix = "(" + context.getString(R.string.warn_not_available) + ") ";
			// The text is read once, so the startsWith test and the new text both use the same
			// value.
			CharSequence current = txtDescription.getText();
			if (!current.toString().startsWith(prefix)) {
				txtDescription.setText(prefix + current);
			}
		}
	}
}
