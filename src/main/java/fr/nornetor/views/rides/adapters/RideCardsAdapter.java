/*
 * Supplies list rows for a fixed list of rides, showing each one as a RideCardView that is created
 * once per recycled slot and rebound to the ride at its position.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_;

import java.util.List;

public class RideCardsAdapter extends BaseAdapter {

    private final List<Ride> rides;
    private Context context;

    public RideCardsAdapter(Context context, List<Ride> rides) {
        this.context = context;
        this.rides = rides;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        RideCardView rideCardView;
        // A recycled view is reused as it is, so it must be a RideCardView. Only a missing view
        // leads to building a new card.
        if (convertView == null) {
            rideCardView = RideCardView_.build(context);
        } else {
            rideCardView = (RideCardView) convertView;
        }
        rideCardView.setRide(getItem(position));
        return rideCardView;
    }

    @Override
    public int getCount() {
        return rides.size();
    }

    @Override
    public Ride getItem(final int position) {
        return rides.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0.
        return 0;
    }

}
