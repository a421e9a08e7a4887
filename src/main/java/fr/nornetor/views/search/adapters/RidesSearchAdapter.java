/*
 * Lists rides that match typed text, for use in a list or an autocomplete view. The constructor
 * injects rideRepository. The Filter from getFilter searches that repository on a background
 * thread. publishResults swaps in the rides list on the UI thread and calls notifyDataSetChanged,
 * and getCount, getItem, getItemId and getView then read the new list.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.GraphRetriever;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RidesSearchAdapter extends BaseAdapter implements Filterable {

    @Inject protected RideRepository rideRepository;

    private List<Ride> rides = new ArrayList<Ride>();
    private Context context;

    public RidesSearchAdapter(Context context) {
        super();

        this.context = context;
        // Injection in the constructor makes rideRepository available before any filter runs.
        GraphRetriever.from(context).inject(this);
    }

    @Override
    public int getCount() {
        // rides takes whatever list a filter result carries, so a null list counts as zero rows.
        return rides != null ? rides.size() : 0;
    }

    @Override
    public Ride getItem(int position) {
        return rides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return Long.valueOf(rides.get(position).id);
    }

    @Override
    public View getView(int i, View inputView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        View view = inputView;

        // Only a new row is inflated and given a ViewHolder. A recycled row returns its holder
        // through getTag, which saves repeated findViewById calls.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Ride search item layout and its label view
            view = inflater.inflate(2130968814, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(2131755208);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        final Ride ride = rides.get(i);
        holder.titleView.setText(ride.title);

        return view;
    }

    @Override
    public synchronized Filter getFilter() {

        // Each call builds a new Filter that reaches rideRepository and rides through the
        // enclosing adapter.
        Filter f = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // NOTE: this function is *always* called from a background thread, and
                // not the UI thread.
                Logs.debug(this, "constraint: " + constraint);

                FilterResults result = new FilterResults();

                // Passes the typed text, 5 and true to the repository's search. The list it
                // returns supplies both the count and the values.
                List<Ride> list = rideRepository.search(constraint.toString(), 5, true);

                result.count = list.size();
                result.values = list;

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults result) {

                Logs.debug(this, "Nb rides after filtering : " + result.count);
                // This runs on the UI thread, where getView also reads rides. The cast needs the
                // repository to return an ArrayList, or ClassCastException is thrown.
                rides = (ArrayList<Ride>) result.values;
                Logs.debug(this, "Rides after filtering : " + rides);
                notifyDataSetChanged();
            }
        };

        return f;
    }

    /**
     * Defines the view holder for a ride
     */
    static class ViewHolder {
        TextView titleView;
    }
}
