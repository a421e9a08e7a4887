/*
 * Hosts the showcase: a ViewPager of six PageFragments with a circle indicator, a background
 * colour that blends between per-page colours during swipes, and login and skip buttons that close
 * the activity. A subclass binds the view fields and then calls init, which attaches the adapter,
 * indicator, scroll listener and page transformer. init must therefore not run before those fields
 * are set. getPagesCount, getPage and getPageColor must agree on how many pages exist.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity;
import fr.nornetor.views.showcase.slidingtutorial.lib.CirclePageIndicator;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.ViewPagerWrapper;

@SuppressWarnings("deprecation")
public class ShowCaseMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	/**
	 * Bound by the subclass when the view is created. Null before that and after the view is
	 * destroyed, like the other view fields.
	 */
	protected TextView txtLogin;

	protected TextView txtSkip;

	protected ViewPager viewPager;

	protected View separator;

	protected CirclePageIndicator indicator;

	/**
	 * Interpolates between two ARGB colours; onPageScrolled uses it to blend adjacent page
	 * colours.
	 */
	private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps this fragment instance across configuration changes; the view fields are rebound
		// whenever the view is recreated.
		setRetainInstance(true);
	}

	public void init() {
		// The child fragment manager holds the page fragments, so they belong to this fragment
		// rather than to the activity.
		final FragmentManager fragmentManager = getChildFragmentManager();
		viewPager.setAdapter(new PresentationAdapter(fragmentManager));

		indicator.setViewPager(new ViewPagerWrapper(getContext(), viewPager), getPagesCount());
		viewPager.addOnPageChangeListener(this);
		// Passing true asks ViewPager to draw pages from last to first. FragmentTransformer hands
		// each page to its PageFragment.
		viewPager.setPageTransformer(true, new FragmentTransformer());
	}

	public void login() {
		Intent intent = new Intent();
		// The result data is a Uri made from RESULT_LOGIN's string form, so the calling activity
		// must read getData to see that login was chosen.
		intent.setData(Uri.parse("" + ShowCaseActivity.RESULT_LOGIN));

		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	public void skip() {
		// No result is set here, so the caller gets the activity's default result unless one was
		// set earlier.
		getActivity().finish();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Index of the page to the right, wrapped into range: with 6 pages, position 5 gives 6 % 6
		// = 0.
		int nextPosition = position + 1;

		if (nextPosition >= getPagesCount()) {
			nextPosition %= getPagesCount();
		}

		if (position < viewPager.getAdapter().getCount() - 1) {
			// Blends the current and next page colours by positionOffset. For example, at position
			// 1 with offset 0.5 the background is halfway between transformation_yellow and
			// transformation_lightBlue.
			viewPager.setBackgroundColor((Integer) colorEvaluator.evaluate(positionOffset, getPageColor(position), getPageColor(nextPosition)));
		}
		else if (position == getPagesCount() - 1) {
			viewPager.setBackgroundColor(getPageColor(position));

			if (getView() != null) {
				getView().setAlpha(1.0F - positionOffset);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The position != 0 test keeps a one-page showcase from showing login on its only page.
		// With 6 pages, only position 5 shows login and turns the skip label into cancel.
		boolean showInfo = position != 0 && position == getPagesCount() - 1;
		if (showInfo) {
			txtLogin.setVisibility(View.VISIBLE);
			txtSkip.setText(R.string.btn_cancel);
		}
		else {
			txtLogin.setVisibility(View.GONE);
			txtSkip.setText(R.string.login_presentation_skip);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * getPage and getPageColor cover positions 0 to 5 only, so raising this count without adding
	 * cases makes them throw RuntimeException.
	 */
	protected int getPagesCount() {
		return 6;
	}

	/**
	 * Returns a new fragment per call. FragmentPagerAdapter calls getItem only when it holds no
	 * fragment for that position, so pages are not rebuilt on every swipe.
	 */
	protected PageFragment getPage(int position) {
		PageFragment fragment;

		switch (position) {
			case 0:
				fragment = new ShowCaseItineraryPageFragment();
				break;

			case 1:
				fragment = new ShowCaseNavigationPageFragment();
				break;

			case 2:
				fragment = new ShowCaseBikeParkingPageFragment();
				break;

			case 3:
				fragment = new ShowCaseUsefulPageFragment();
				break;

			case 4:
				fragment = new ShowCaseRidePageFragment();
				break;

			case 5:
				fragment = new ShowCaseAccountPageFragment();
				break;

			default:
				throw new RuntimeException("should not be here !");
		}

		return fragment;
	}

	/**
	 * Reads the colour from resources on each call; ContextCompat.getColor needs a non-null
	 * context, so this needs the fragment attached.
	 */
	protected int getPageColor(int position) {
		int color;

		switch (position) {
			case 0:
				color = ContextCompat.getColor(getContext(), R.color.transformation_grey);
				break;

			case 1:
				color = ContextCompat.getColor(getContext(), R.color.transformation_yellow);
				break;

			case 2:
				color = ContextCompat.getColor(getContext(), R.color.transformation_lightBlue);
				break;

			case 3:
				color = ContextCompat.getColor(getContext(), R.color.transformation_lightGreen);
				break;

			case 4:
				color = ContextCompat.getColor(getContext(), R.color.transformation_lightPurple);
				break;

			case 5:
				color = ContextCompat.getColor(getContext(), R.color.transformation_darkBlue);
				break;

			default:
				throw new RuntimeException("should not be here !");
		}

		return color;
	}

	class PresentationAdapter extends FragmentPagerAdapter {

		public PresentationAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Rejects positions past the count; a negative position reaches getPage's default case
			// and throws there.
			if (position >= getPagesCount()) {
				throw new IllegalArgumentException("Invalid position: " + position);
			}

			return getPage(position);
		}

		@Override
		public int getCount() {
			// The pager's page count, 6 here, comes from getPagesCount.
			return getPagesCount() == 0 ? 0 : getPagesCount();
		}
	}

	class FragmentTransformer implements ViewPager.PageTransformer {
		private FragmentTransformer() {
		}

		@Override
		public void transformPage(View page, float position) {
			// Pages whose view has no PageFragment under tag_page_fragment are left untouched.
			Object tag = page.getTag(R.id.tag_page_fragment);
			if (tag instanceof PageFragment) {
				((PageFragment) tag).transformPage(page, position);
			}
		}
	}
}
