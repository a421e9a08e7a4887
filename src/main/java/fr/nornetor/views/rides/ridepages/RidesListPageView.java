/*
 * Shows the rides of one theme as equal-width cards in a grid, sorted nearest first when GPS is
 * on. setTheme and setAllRides each store their input and call loadRides, which draws only when
 * the grid, the theme and the filtered list are all set. init only logs, so drawing waits for
 * those two setters and for the grid binding.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.comparators.RideDistanceToPointComparator;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RidesListPageView extends BaseRelativeLayout{

    protected GridLayout grdRides;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected RideRepository rideRepository;

    protected List<Ride> rides;
    /**
     * Used twice: as the filter in setAllRides and as one of the conditions loadRides checks
     * before drawing.
     */
    private RideTheme theme;

    public RidesListPageView(Context context) {
        super(context);
    }

    public RidesListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RidesListPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        Logs.info(this, "init");
    }

    public void loadRides(){

        try {
            // The grid comes from layout binding, the theme from setTheme and the list from
            // setAllRides; drawing waits until all three are present.
            if (grdRides != null && theme != null && rides != null){

                // Sorts a copy, so the rides field keeps the order from setAllRides.
                List<Ride> sortedRides = new ArrayList<>(rides);
                // Without GPS the cards keep the order of the filtered list.
                if (geoLocationManager.isGPSEnabled()) {
                    Collections.sort(sortedRides, new RideDistanceToPointComparator(geoLocationManager.getCurrentLocationAsGeoPoint()));
                }

                displayRides(sortedRides);
            }
        } catch (Exception e) {
            // A failure is only logged, so the grid keeps whatever cards it showed before.
            Logs.error(this, "loadRides failed: " + e.getMessage());
        }
    }

    public void displayRides(List<Ride> rides) {
        // Cleared first so that each render replaces the cards instead of appending to them.
        grdRides.removeAllViews();

        for(Ride ride : rides){
            RideCardView viewRide = RideCardView_.build(this.context);

            viewRide.setRide(ride);

            // Row weight 0 and column weight 1, with width 0 below, make each card take an equal
            // share of the column space instead of its measured width.
            GridLayout.LayoutParams grdRidesParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 0f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            grdRidesParams.width = 0;

            grdRides.addView(viewRide, grdRidesParams);
        }
    }

    public void setTheme(RideTheme theme){
        this.theme = theme;
        loadRides();
    }

    /**
     * Filters against the theme held at call time, and a later setTheme re-renders without
     * filtering again. Example: theme T and rides [A with T, B without T] leaves [A].
     */
    public void setAllRides(List<Ride> rides) {
        this.rides = new ArrayList<>();
        for(Ride ride : rides){
            if (ride.hasTheme(theme)) this.rides.add(ride);
        }
        loadRides();
    }

}
