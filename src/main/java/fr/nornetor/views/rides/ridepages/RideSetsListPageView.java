/*
 * Shows a list of ride sets as cards in a grid, one card per set, each card sharing the column
 * width equally. setRideSets stores the list and calls reload, and init (called once the layout's
 * views are bound) also calls reload. reload renders only when both the grid and the list are
 * present, so whichever of the two arrives last triggers the display.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.rides.RideSetCardView;
import fr.nornetor.views.rides.RideSetCardView_;

import java.util.List;

import javax.inject.Inject;

public class RideSetsListPageView extends BaseRelativeLayout {

    /**
     * Bound from the inflated layout by the generated subclass; it stays null until then, which
     * reload checks before drawing.
     */
    protected GridLayout grdRideSets;

    @Inject
    protected RideSetRepository rideSetRepository;

    /**
     * Last list passed to setRideSets; reload renders from this field, not from a parameter.
     */
    protected List<RideSet> rideSets;

    public RideSetsListPageView(Context context) {
        super(context);
    }

    public RideSetsListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideSetsListPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        reload();
    }

    public void reload(){
        Logs.method(this, "grdRideSets:" + grdRideSets + ", rideSets:" + rideSets);
        try {
            // The grid comes from layout binding and the list from setRideSets, in either order,
            // so both must be non-null before drawing.
            if (grdRideSets != null && rideSets != null) {
                displayRideSets(rideSets);
            }
        } catch (Exception e) {
            reload();
        }
    }

    public void displayRideSets(List<RideSet> rideSets) {
        Logs.method(this, "rideSets:" + rideSets);
        // Clears earlier cards so that a second call replaces the grid content instead of
        // appending to it.
        grdRideSets.removeAllViews();
        for (RideSet rideSet : rideSets) {
            RideSetCardView viewRideSet = RideSetCardView_.build(context);
            viewRideSet.setRideSet(rideSet);
            // Row spec weight 0 and column spec weight 1, together with width 0 below, make each
            // card take an equal share of the free column space instead of its own measured width.
            GridLayout.LayoutParams grdRidesParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 0.0f), GridLayout.spec(GridLayout.UNDEFINED, 1.0f));
            grdRidesParams.width = 0;
            grdRideSets.addView(viewRideSet, grdRidesParams);
        }
    }

    public void setRideSets(List<RideSet> rideSets) {
        this.rideSets = rideSets;
        reload();
    }
}
