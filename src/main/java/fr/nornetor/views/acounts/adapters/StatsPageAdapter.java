/*
 * Supplies a three-page ViewPager with the route, address and contribution statistics views,
 * building each page on demand from the stored Context. instantiateItem adds the built view to the
 * container and returns that same view as the page key. That is why isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View to remove it. Page titles come from
 * string resources chosen by the same positions.
 */
package fr.nornetor.views.acounts.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.acounts.stats.StatsAddressesView_;
import fr.nornetor.views.acounts.stats.StatsContributionsView_;
import fr.nornetor.views.acounts.stats.StatsRoutesView_;

public class StatsPageAdapter extends PagerAdapter {
    private Context context;

    public StatsPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must match the three positions handled in instantiateItem and getPageTitle; a larger
        // count would reach the placeholder path.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Stays null for positions outside 0..2. A build error is printed, and an empty
        // placeholder view is attached and handed back to the pager instead.
        BaseRelativeLayout result = null;
        try {
            if(position==0) result = StatsRoutesView_.build(context);
            else if(position==1) result = StatsAddressesView_.build(context);
            else if(position==2) result = StatsContributionsView_.build(context);

            container.addView(result);
        } catch(Exception e) {
            e.printStackTrace();
            View placeholder = new View(context);
            container.addView(placeholder);
            return placeholder;
        }
        return result;
    }

    @Override
    public void destroyItem (ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String result = "";
        switch(position) {
            case 0: result = context.getString(2131296448); break;
            case 1: result = context.getString(2131296400); break;
            case 2: result = context.getString(2131296723); break;

            // Any other position still yields a readable label, e.g. position 3 gives "3 unknown".
            default: result = position +" unknown"; break;
        }
        return result;
    }
}
