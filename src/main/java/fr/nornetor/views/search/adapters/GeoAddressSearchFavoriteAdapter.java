/*
 * Shows a list of favorite addresses handed in by the constructor. Each row is an optional bold
 * title above the address text. The constructor injects bus, then stores the context and the list.
 * getView reuses recycled rows through a ViewHolder held in each view's tag.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.common.base.Strings;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GeoAddressSearchFavoriteAdapter extends BaseAdapter {

    @Inject protected AppBus bus;

    private List<GeoAddress> addresses = new ArrayList<GeoAddress>();
    private Context context;

    public GeoAddressSearchFavoriteAdapter(Context context, List<GeoAddress> addresses) {
        super();

        // Injection runs before the fields are set. The passed list replaces the empty default,
        // and a null list gives a count of zero.
        GraphRetriever.from(context).inject(this);

        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public GeoAddress getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot be used to tell addresses apart.
        return 0;
    }

    @Override
    public View getView(int i, View inputView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        View view = inputView;

        // Only a fresh row is inflated and tagged. A recycled row already holds its ViewHolder.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Favorite address item layout and its label view
            view = inflater.inflate(2130968811, null);
            holder = new ViewHolder();
            holder.addressView = (TextView) view.findViewById(2131755208);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        final GeoAddress address = addresses.get(i);

        // Title and address are joined as HTML and parsed by Html.fromHtml. For example, title
        // Home and address 1 Main St give a bold Home, a line break, then 1 Main St. A null or
        // empty title leaves only the address.
        Spanned content = Html.fromHtml(
                (Strings.isNullOrEmpty(address.title) ? "" : "<b>" + address.title + "</b><br>") +
                address.getAddress());

        holder.addressView.setText(content);

        return view;
    }

    /**
     * Defines the view holder for an address
     */
    static class ViewHolder {
        TextView addressView;
    }
}
