/*
 * Supplies a pager with one page per merged instruction of an itinerary, plus a departure page
 * first and an arrival page last. instantiateItem builds each page on demand and fills it with the
 * start, the end, or the instruction at position - 1. getItemPosition maps an instruction back to
 * its page index using the same offset of one.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.views.map.MapNavigationInstructionsPageView;
import fr.nornetor.views.map.MapNavigationInstructionsPageView_;

import java.util.List;

public class NavigationInstructionsAdapter extends PagerAdapter {
	private Context context;

	private Itinerary itinerary;
	private List<ItineraryInstruction> instructions;

	// ---

	public NavigationInstructionsAdapter(Context context, Itinerary itinerary) {
		this.context = context;
		this.itinerary = itinerary;
		this.instructions = itinerary.getSectionsMergedInstructions();
	}

	@Override
	public int getCount() {
		return instructions.size() + 2; // 1 for departure, 1 for arrival
	}

	/**
	 * Overloads rather than overrides the pager's getItemPosition(Object). The instruction is
	 * matched with equals, and list index i becomes page i + 1 because page 0 is departure, so
	 * index 0 maps to page 1. A null or unlisted instruction gives POSITION_NONE.
	 */
	public int getItemPosition(ItineraryInstruction instruction) {
		if (instruction != null) {
			for (int i = 0; i < instructions.size(); i++) {
				if (instruction.equals(instructions.get(i)) == true) {
					return i + 1;
				}
			}
			return POSITION_NONE;
		}
		else {
			return POSITION_NONE;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		MapNavigationInstructionsPageView view = null;
		try {
			view = MapNavigationInstructionsPageView_.build(context);

			if (position == 0) {
				view.hideLeftArrow();
				view.setDeparture(itinerary.getStart());
			} else if (position == getCount() - 1) {
				view.hideRightArrow();
				view.setArrival(itinerary.getEnd());
			} else {
				view.setInstruction(instructions.get(position - 1));
			}

			container.addView(view, 0);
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
