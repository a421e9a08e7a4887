/*
 * Defines the bike-parking page of the showcase: the layout, the views to transform on swipe, and
 * an onResume that adapts the page to which features are on. When BSS is available, the title,
 * description and icon are replaced with bike-parking content. Otherwise, if parking is also
 * unavailable, the description gets a not-available prefix. When only parking is available, the
 * layout's own content is shown unchanged.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;

public class ShowCaseBikeParkingPageFragment extends PageFragment {
	@Override
	protected TransformItem[] provideTransformItems() {
		return new TransformItem[] {
				new TransformItem(R.id.presentation_common_iconAbove, true, 4),
				new TransformItem(R.id.presentation_common_title, true, 20),
				new TransformItem(R.id.presentation_common_description, true, 6),
				new TransformItem(R.id.presentation_bss_subTitle, true, -6),
				new TransformItem(R.id.presentation_bss_description, true, -6),
				new TransformItem(R.id.presentation_common_vehicle1, true, -3),
				new TransformItem(R.id.presentation_bss_bubble1, true, 3),
				new TransformItem(R.id.presentation_bss_bubble2, true, 4),
				new TransformItem(R.id.presentation_bss_bubble3, true, 5),
		};
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_showcase_bike_parking;
	}

	@Override
	public void onResume() {
		super.onResume();

		// BSS is checked first, so the page switches to bike content even when PARKING is
		// unavailable. These setText calls replace the text outright, so repeated resumes give the
		// same result.
		if (AppFeature.BSS.isAvailable(context)) {
			TextView txtTitle = (TextView) getView().findViewById(R.id.title);
			txtTitle.setText(context.getString(R.string.bike_parking_title));

			TextView txtDescription = (TextView) getView().findViewById(R.id.description);
			txtDescription.setText(context.getString(R.string.bike_parking_description));

			// The view with id presentation_bss_subTitle is cast to ImageView here, so in this
			// layout that id must be an ImageView or the cast throws ClassCastException.
			ImageView imgBike = (ImageView) getView().findViewById(R.id.presentation_bss_subTitle);
			imgBike.setImageResource(R.drawable.img_bike_icon_maps);
		}
		else if (!AppFeature.PARKING.isAvailable(context)) {
			TextView txtDescription = (TextView) getView().findViewById(R.id.description);
			String prefix = "(" + context.getString(R.string.warn_not_available) + ") ";
			// The startsWith check stops repeated resumes from stacking the prefix in front of the
			// description.
			if (!txtDescription.getText().toString().startsWith(prefix)) {
				txtDescription.setText(prefix + txtDescription.getText());
			}
		}
	}
}
