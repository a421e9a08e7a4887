/*
 * Backs a ViewPager with one blank TextView page per entry in the given search-mode list; the
 * modes are counted but never read. Pages are added to the container when instantiated and removed
 * when destroyed, and each page's key object is the view itself.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.views.search.SearchMode;

import java.util.ArrayList;
import java.util.List;

public class SearchModesAdapter extends PagerAdapter {

	List<SearchMode> searchModes = new ArrayList<>();
	private Context context;

	public SearchModesAdapter(Context context, List<SearchMode> searchModes) {
		this.context = context;
		this.searchModes = searchModes;
	}

	@Override
	public int getCount() {
		return searchModes.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds all
		// of them.
		return POSITION_NONE;
	}

	@Override public CharSequence getPageTitle(int position) {
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		TextView tv = null;
		try {
			tv = new TextView(context);
			container.addView(tv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If creating or adding the view throws, the stack trace is printed and null is returned
		// as the page key.
		return tv;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view itself as its key.
		return view == object;
	}
}
