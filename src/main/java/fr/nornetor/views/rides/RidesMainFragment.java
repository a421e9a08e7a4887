/*
 * Fragment screen that lists rides in tabs. init sets up the toolbar, whose back arrow posts a pop
 * event, and a page listener, then calls load. load reads all rides, ride sets and themes from the
 * repositories and drops themes that no ride belongs to. display then hands the three lists to a
 * RidesListPageAdapter and links the pager with the tab bar. tlbRides and vpgRides must be bound
 * before init runs.
 */
package fr.nornetor.views.rides;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.rides.adapters.RidesListPageAdapter;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class RidesMainFragment extends BaseFragment implements ActionBarOverlayed, NoActionBar, Titlable {

    @Inject
    protected RideRepository                      rideRepository;

    @Inject
    protected RideThemeRepository                 rideThemeRepository;

    @Inject
    protected RideSetRepository                   rideSetRepository;

    protected Toolbar                             tlbRides;

    protected TabLayout                           tabRides;

    protected ViewPager                           vpgRides;

    protected List<Ride>                rides;
    protected List<RideTheme>           rideThemes;
    protected List<RideSet>             rideSets;

    RidesListPageAdapter                            pageAdapter;

    @Override
    public String getTitle() {
        return context.getString(R.string.rides);
    }

    public void init() {
        tlbRides.setTitle(getTitle());
        tlbRides.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        tlbRides.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bus.post( new PopFragmentEvent());
            }
        });

        vpgRides.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each page selection forces a new layout and redraw of the pager.
                vpgRides.requestLayout();
                vpgRides.invalidate();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        load();
    }

    protected void load() {
        // Rides and ride sets are read with the flag set to true; themes are read with no
        // argument.
        rides = rideRepository.all(true);
        rideSets = rideSetRepository.all(true);
        rideThemes = rideThemeRepository.all();

        // select only themes with rides in.
        for(Iterator<RideTheme> it = rideThemes.iterator(); it.hasNext();) {
            RideTheme theme = it.next();

             boolean included = false;

             for( Iterator<Ride> it1 = rides.iterator(); it1.hasNext(); ) {
                 Ride ride = it1.next();
                 if(ride.hasTheme(theme)) {
                     included = true;
                     break;
                 }
             }

            if(!included)
                it.remove();
        }


        display();
    }

    protected void display() {
        Logs.debug(this, "rides: " + rides.size() + ", themes: " + rideThemes.size() + ", ridesets: " + rideSets.size());

        pageAdapter = new RidesListPageAdapter(context, rides, rideThemes, rideSets);

        // Without a pager, the adapter is still built but nothing is shown.
        if(vpgRides != null) {
            // The offscreen limit equals the page count, so every page stays built when switching
            // tabs.
            vpgRides.setOffscreenPageLimit(pageAdapter.getCount());
            vpgRides.setAdapter(pageAdapter);
            tabRides.setupWithViewPager(vpgRides);
        }

    }


}
