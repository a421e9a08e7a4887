/*
 * Provides the ride pager's pages: a home page listing all rides, one page per theme and, when the
 * ride-set feature is available, a last page of ride sets. Page content and page titles both
 * follow the same position rules, so getCount, instantiateItem and getPageTitle must change
 * together.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView_;
import fr.nornetor.views.rides.ridepages.RidesHomePageView;
import fr.nornetor.views.rides.ridepages.RidesHomePageView_;
import fr.nornetor.views.rides.ridepages.RidesListPageView;
import fr.nornetor.views.rides.ridepages.RidesListPageView_;

import java.util.List;

public class RidesListPageAdapter extends PagerAdapter {

    private Context context;
    private List<Ride> rides;
    private List<RideTheme> themes;
    private List<RideSet> rideSets;

    public RidesListPageAdapter(Context context, List<Ride> rides, List<RideTheme> themes, List<RideSet> rideSets) {
        this.context = context;
        this.rides = rides;
        this.themes = themes;
        this.rideSets = rideSets;
    }

    @Override
    public int getCount() {
        // For example, with three themes and the feature on there are five pages: 0 is home, 1 to
        // 3 map to themes 0 to 2, and 4 is the ride-set page. With the feature off, the count is
        // four.
        return 1 + themes.size() + (AppFeature.RIDESETS.isAvailable(context) ? 1 : 0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseRelativeLayout page;
        try {
            // The feature check is evaluated again on each call, in the same way as getCount.
            if (position == 0) {
                page = RidesHomePageView_.build(context);
                ((RidesHomePageView) page).setAllRides(rides);
            } else if (AppFeature.RIDESETS.isAvailable(context) && position == getCount() - 1) {
                page = RideSetsListPageView_.build(context);
                ((RideSetsListPageView) page).setRideSets(rideSets);
            } else {
                // Theme pages are offset by one because position 0 is the home page.
                page = RidesListPageView_.build(context);
                ((RidesListPageView) page).setTheme(themes.get(position - 1));
                ((RidesListPageView) page).setAllRides(rides);
            }
        } catch (Exception e) {
            // When building a page fails, null is returned and nothing is added to the container.
            e.printStackTrace();
            return null;
        }
        try {
            container.addView(page);
        } catch (Exception e) {
            // A failure while adding the page is only logged, and the page is still returned as
            // the key for this position.
            e.printStackTrace();
        }
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object, which matches what instantiateItem returns.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Follows the same position rules as instantiateItem. Position 0 gets the home title, the
        // last page gets the plural ride-set title when the feature is on, and any other page gets
        // the title of the theme at position minus one.
        return position == 0 ? context.getString(R.string.rides_homepage_title) :
                AppFeature.RIDESETS.isAvailable(context) && position == getCount() - 1 ? context.getString(R.string.rides_route_series_title_plural) :
                        themes.get(position - 1).title;
    }

}
