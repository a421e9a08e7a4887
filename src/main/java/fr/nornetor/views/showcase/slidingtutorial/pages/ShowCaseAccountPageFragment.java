/*
 * Defines the account page of the sliding showcase. It names the layout to inflate and lists the
 * views that PageFragment transforms as the page is swiped. On each resume it checks whether the
 * account feature is available, so the page can flag it.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;

public class ShowCaseAccountPageFragment extends PageFragment {
	@Override
	protected TransformItem[] provideTransformItems() {
		// Each entry pairs a view id from the layout returned by getLayoutResId with the flag and
		// number given to TransformItem. The title and description entries use the same 20 and 6
		// as every other page in this package.
		return new TransformItem[] {
			new TransformItem(R.id.presentation_common_iconAbove, true, -2),
			new TransformItem(R.id.presentation_common_title, true, 20),
			new TransformItem(R.id.presentation_common_description, true, 6),
			new TransformItem(R.id.presentation_account_title1, true, -6),
			new TransformItem(R.id.presentation_account_description, true, -6),
			new TransformItem(R.id.presentation_common_vehicle1, true, -3),
			new TransformItem(R.id.presentation_common_vehicle2, true, -2),
		};
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_showcase_account;
	}

	@Override
	public void onResume() {
		super.onResume();

		// When accounts are off, the description gets a single "not available" prefix in front of
		// the text it shows.
		if (!AppFeature.ACCOUNT.isAvailable(context)) {
			// This is R.id.description, not the presentation_common_description id used in the
			// transform list.
			TextView txtDescription = (TextView) getView().findViewById(R.id.description);
			String prefix = "(" + context.getString(R.string.warn_not_available) + ") ";
			// onResume runs again each time the page comes back. Without this check the prefix
			// would stack, as in prefix + prefix + text; a second resume sees the prefix already
			// there and leaves the text alone.
			if (!txtDescription.getText().toString().startsWith(prefix)) {
				txtDescription.setText(prefix + txtDescription.getText());
			}
		}
	}
}
