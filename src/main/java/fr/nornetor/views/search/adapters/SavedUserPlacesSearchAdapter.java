/*
 * Shows the user places returned by the repository's allWithoutHomeAndWork query in a list, one
 * row per place, with the title in bold above the address. The list is loaded once, in the
 * constructor, after injection has filled the repository field. No method here reloads it.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * This adapter lists the saved user places, except home and work, from the repository
 */
public class SavedUserPlacesSearchAdapter extends BaseAdapter {

	@Inject protected AppBus bus;
	@Inject protected UserPlaceRepository userPlaceRepository;
	@Inject protected UserPlaceClient userPlaceClient;

	/**
	 * Replaced in the constructor by the repository's list, so the empty default is only briefly
	 * in place.
	 */
	private List<UserPlace> places = new ArrayList<>();
	private Context context;

	static class ViewHolder {
		TextView label;
	}

	public SavedUserPlacesSearchAdapter(Context context) {
		// Injection must come first, because userPlaceRepository is null until this call fills it
		// and the line below reads it.
		GraphRetriever.from(context).inject(this);
		this.context = context;
		places = userPlaceRepository.allWithoutHomeAndWork();
	}

	@Override public int getCount() {
		// A null list from the repository gives zero rows.
		return places != null ? places.size() : 0;
	}

	@Override public UserPlace getItem(int i) {
		return places.get(i);
	}

	@Override public long getItemId(int i) {
		return Long.valueOf(places.get(i).id);
	}

	@Override public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in. Its label lookup is kept in a
		// ViewHolder tag, so recycled rows skip findViewById.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.search_item, null);
			holder = new ViewHolder();
			holder.label = (TextView) view.findViewById(R.id.search_item_label);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		UserPlace place = places.get(i);
		// Title and address are placed into HTML markup. For title "Gym" and address "5 Main St",
		// the label shows Gym in bold with the address on the next line. Any markup inside either
		// value is also read as HTML.
		holder.label.setText(Html.fromHtml("<b>" + place.title + "</b><br>" + place.address));

		return view;
	}
}
