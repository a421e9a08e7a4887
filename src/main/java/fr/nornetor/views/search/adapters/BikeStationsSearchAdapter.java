/*
 * Lists bike stations that match typed text, for use in a list or an autocomplete view. The
 * constructor injects bssRepository. The Filter from getFilter queries that repository on a
 * background thread. publishResults then replaces the stations list on the UI thread and notifies
 * observers. After that, getCount, getItem, getItemId and getView all read the new list.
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

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.GraphRetriever;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BikeStationsSearchAdapter extends BaseAdapter implements Filterable {

    @Inject protected BikeStationRepository bssRepository;

    private List<BikeStation> stations = new ArrayList<BikeStation>();
    private Context context;

    public BikeStationsSearchAdapter(Context context) {
        super();
        this.context = context;
        // Injection runs in the constructor, so bssRepository is set before any filter can use it.
        GraphRetriever.from(context).inject(this);
    }

    @Override
    public int getCount() {
        // publishResults assigns whatever list the filter result carries, so a null list is read
        // as an empty one.
        return stations != null ? stations.size() : 0;
    }

    @Override
    public BikeStation getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return Long.valueOf(stations.get(position).id);
    }

    @Override
    public View getView(int i, View inputView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        View view = inputView;

        // A row is inflated only when no recycled view is offered. A recycled row carries its
        // ViewHolder in its tag, so findViewById runs once per row view rather than once per bind.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Station search item layout and its label view
            view = inflater.inflate(2130968809, null);
            holder = new ViewHolder();
            holder.labelView = (TextView) view.findViewById(2131755208);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        final BikeStation station = stations.get(i);
        holder.labelView.setText(station.label);

        return view;
    }

    @Override
    public synchronized Filter getFilter() {

        // A new Filter is built on each call. It reaches bssRepository and the stations field
        // through the enclosing adapter.
        Filter f = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // NOTE: this function is *always* called from a background thread, and
                // not the UI thread.
                Logs.debug(this, "constraint: " + constraint);

                FilterResults result = new FilterResults();

                // Calls the repository's search with the typed text, 5 and true. The returned
                // list's size becomes the result count.
                List<BikeStation> list = bssRepository.search(constraint.toString(), 5, true);

                result.count = list.size();
                result.values = list;

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults result) {

                Logs.debug(this, "Nb stations after filtering : " + result.count);
                // This runs on the UI thread, so the list is replaced and notifyDataSetChanged is
                // called where getView also runs. The cast needs the repository to return an
                // ArrayList, or a ClassCastException is thrown here.
                stations = (ArrayList<BikeStation>) result.values;
                Logs.debug(this, "Stations after filtering : " + stations);
                notifyDataSetChanged();
            }
        };

        return f;
    }

    /**
     * Defines the view holder for a station
     */
    static class ViewHolder {
        TextView labelView;
    }
}
