/*
 * Defines the itinerary page of the showcase: it gives the layout to inflate and the views that
 * PageFragment transforms as the page is swiped. Unlike the other pages here, it has no feature
 * check on resume.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import fr.nornetor.R;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.TransformItem;

public class ShowCaseItineraryPageFragment extends PageFragment {
	@Override
	protected TransformItem[] provideTransformItems() {
		// The four itinerary bubble views get identical arguments. The common title and
		// description entries reuse the 20 and 6 used on every page.
		return new TransformItem[] {
				new TransformItem(R.id.presentation_common_iconAbove, true, 2),
				new TransformItem(R.id.presentation_common_title, true, 20),
				new TransformItem(R.id.presentation_common_description, true, 6),
				new TransformItem(R.id.presentation_itinerary_bubbleIt, true, -6),
				new TransformItem(R.id.presentation_itinerary_bubbleFrom, true, -6),
				new TransformItem(R.id.presentation_itinerary_bubbleTo, true, -6),
				new TransformItem(R.id.presentation_itinerary_bubbleOptions, true, -6),
				new TransformItem(R.id.presentation_common_vehicle1, true, 4),
				new TransformItem(R.id.presentation_common_vehicle2, true, -6)
		};
	}

	/**
	 * The transform items above refer to views in this layout by id.
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_showcase_itinerary;
	}
}
