package fr.nornetor.views.showcase.slidingtutorial.lib;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;

/**
 * One tutorial page. Its root view is tagged with the fragment, so that the pager's transformer
 * can find it and slide the page's items.
 */
public abstract class PageFragment extends Fragment {

	protected Context context;

	private TransformItem[] transformItems;

	protected abstract TransformItem[] provideTransformItems();

	protected abstract int getLayoutResId();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResId(), container, false);
		view.setTag(R.id.tag_page_fragment, this);
		transformItems = provideTransformItems();
		return view;
	}

	/**
	 * Position is the page's offset from the centre, in pages: each item moves by that offset times
	 * the page width and its coefficient, in tenths, in the opposite direction when reversed.
	 */
	public void transformPage(View page, float position) {
		if (transformItems == null) {
			return;
		}
		for (TransformItem item : transformItems) {
			View view = page.findViewById(item.getViewResId());
			if (view != null) {
				float shift = position * page.getWidth() * item.getShiftCoefficient() / 10f;
				view.setTranslationX(item.isReverse() ? -shift : shift);
			}
		}
	}
}
