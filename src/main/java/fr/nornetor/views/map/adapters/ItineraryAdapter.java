/*
 * Supplies a pager with one page per itinerary in the given list. Each page is built on demand in
 * instantiateItem, bound to its itinerary and tagged with its position, with the left arrow hidden
 * on the first page and the right arrow hidden on the last. The first page built is also passed,
 * once, to the listener given at construction. Every page reports POSITION_NONE, so a data-set
 * change makes the pager discard and rebuild all pages.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView_;

import java.util.List;

public class ItineraryAdapter extends PagerAdapter {

	private Context context;
	private List<Itinerary> itineraries;
	// Notifies the listener only once, when the first view is created
	private boolean firstViewPending = true;
	private OnCreateFirstViewListener firstViewListener;

	// ---

	public interface OnCreateFirstViewListener {
		public void viewCreated(MapMainSlidingItineraryPageView view);
	}

	// ---

	public ItineraryAdapter(Context context, List<Itinerary> itineraries, OnCreateFirstViewListener firstViewListener) {
		this.context = context;
		this.itineraries = itineraries;
		this.firstViewListener = firstViewListener;
	}

	@Override
	public int getCount() {
		return itineraries.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting no fixed position makes the pager destroy and re-instantiate every page on
		// notifyDataSetChanged, so changes to the list show up.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		MapMainSlidingItineraryPageView view = null;
		try {
			Itinerary itinerary = itineraries.get(position);
			view = MapMainSlidingItineraryPageView_.build(context);
			view.setItinerary(itinerary);
			view.setTag(position);
			if (position == 0)
				view.hideLeftArrow();
			// A list of one itinerary makes its single page both first and last, so both arrows
			// are hidden.
			if (position == itineraries.size() - 1)
				view.hideRightArrow();

			container.addView(view, 0);

			if (firstViewPending) {
				firstViewListener.viewCreated(view);
				firstViewPending = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			view = null;
		} catch (Error e) {
			e.printStackTrace();
			view = null;
		}

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
