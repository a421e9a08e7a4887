package fr.nornetor.views.showcase.slidingtutorial.lib;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The pager as the page indicator sees it: its current page and its page changes. The context is
 * not kept.
 */
public class ViewPagerWrapper {

	private final ViewPager viewPager;

	public ViewPagerWrapper(Context context, ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPager.addOnPageChangeListener(listener);
	}
}
