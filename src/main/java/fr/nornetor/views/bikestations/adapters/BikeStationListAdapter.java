/*
 * Shows bike stations in an Android list and lets the user search them, select one, or toggle one
 * as a favorite. getView binds each row through a ViewHolder stored in the row's tag: the name,
 * availability text coloured by bike count or closed status, a distance shown only when a GPS
 * location exists inside the zone bounds, and a star taken from the favorite repository. Row
 * clicks post a selection event on the app bus. Star clicks call the web client to add or remove
 * the favorite, then update the star and post a favorite event on success. getFilter replaces the
 * shown list with repository search results.
 */
package fr.nornetor.views.bikestations.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.events.OnBikeStationFavoriteUpdatedEvent;
import fr.nornetor.core.bikestations.events.OnBikeStationSelectedInListEvent;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.bikestations.utils.BikeStationAvailabilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BikeStationListAdapter extends BaseAdapter
    implements Filterable
{
    /**
     * The list passed to the two-argument constructor is held as-is, not copied. publishResults
     * replaces the whole list rather than editing it.
     */
    private List<BikeStation> stations = new ArrayList<BikeStation>();

    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected UserBikeStationClient userBikeStationClient;
    @Inject
    protected UserBikeStationRepository userBikeStationRepository;
    @Inject
    protected Analytics analytics;
    @Inject
    protected AppBus bus;

    private Context context;

    public BikeStationListAdapter(Context context)
    {
        this.context = context;
        // Injection happens here, before any getView or click, because the row binding and both
        // listeners read the injected fields.
        GraphRetriever.from(context).inject(this);
    }

    public BikeStationListAdapter(Context context, List<BikeStation> stations)
    {
        this(context);
        // this(context) runs first, so injection is done before the list is assigned.
        this.stations = stations;
    }

    public int getCount()
    {
        return stations.size();
    }

    public BikeStation getItem(int position)
    {
        return stations.get(position);
    }

    public long getItemId(int position)
    {
        return Long.valueOf(stations.get(position).id);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Returns null for a position past the end of the list instead of letting stations.get
        // throw IndexOutOfBoundsException.
        if (position >= stations.size())
            return null;

        final ViewHolder holder;

        // Child views are looked up only when a row is first inflated. Recycled rows take the same
        // holder back from their tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.bss_list_item, null);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.bss_name);
            holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.favorite);
            holder.availability = (TextView) convertView.findViewById(R.id.availability);
            holder.availabilityIcon = (ImageView) convertView.findViewById(R.id.availability_icon);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            holder.distanceIcon = (ImageView) convertView.findViewById(R.id.distance_icon);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        BikeStation station = stations.get(position);
        String name = station.label;
        holder.name.setText(Html.fromHtml(name));
        // The station id is kept on the holder because both click listeners get only a view and
        // find the station through this id.
        holder.stationId = station.id;

        // Color of availability
        String availableColor = "#" + Integer.toHexString(context.getResources().getColor(R.color.app_color_green)).substring(2);
        // getColor returns an ARGB int, and substring(2) drops the alpha byte of an opaque colour:
        // 0xFF00AA00 gives "ff00aa00", then "00aa00". Fewer than 5 bikes switches to red, so 4 is
        // red and 5 stays green.
        if (station.availableBikes < 5)
            availableColor = "#" + Integer.toHexString(context.getResources().getColor(R.color.app_color_red)).substring(2);

        // Compute availabilities
        String availableBikes = "" + station.availableBikes;
        String availablePlaces = "" + station.availablePlaces;
        // A negative place count shows both counts as "?". The colour and the singular or plural
        // choice below still use the raw numbers.
        if (station.availablePlaces < 0)
        {
            availableBikes = "?";
            availablePlaces = "?";
        }
        StringBuilder availability = new StringBuilder();

        // Availability of station
        if (station.status == BikeStation.Status.CLOSED)
        {
            // A closed station shows only the red closed text, with no counts.
            availability.append("<font color='#" + Integer.toHexString(context.getResources().getColor(R.color.app_color_red)).substring(2) + "'>");
            availability.append(context.getString(R.string.bike_station_status_closed));
            availability.append("</font>");
        }
        else
        {
            availability.append("<font color='" + availableColor + "'>");
            // The plural string is used only above 1, so 0 and 1 bike both take the singular.
            availability.append(
                    availableBikes + " " +
                            context.getResources().getString(station.availableBikes > 1 ? R.string.available_bikes : R.string.available_bike));
            availability.append("</font>");

            availability.append("<br>");
            // The place count goes on a second line in bold, without the colour used for bikes.
            availability.append(
                    " <b>" +
                            availablePlaces + " " +
                            context.getResources().getString(station.availablePlaces > 1 ? R.string.available_places : R.string.available_place) + "</b>");
        }
        // Picto of station
        holder.availabilityIcon.setImageResource(BikeStationAvailabilities.getImageResource(context, station));
        // Html.fromHtml turns the font, br and b tags built above into styled text.
        holder.availability.setText(Html.fromHtml(availability.toString()));

        // Is geolocation possible
        boolean isLocationPossible = geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation();

        // Do we have coverage for user location?
        boolean containsLocation = false;
        // Zone bounds are checked only when location is possible, so the current location is never
        // read when GPS is off or no location exists.
        if (isLocationPossible)
            containsLocation = Zones.getBounds(context).contains(geoLocationManager.getCurrentLocationAsGeoPoint());

        // Display the distance between user and the station if geolocation is possible
        if (isLocationPossible && containsLocation)
        {
            holder.distanceIcon.setVisibility(View.VISIBLE);
            holder.distance.setVisibility(View.VISIBLE);
            double distance = station.location.distanceTo(geoLocationManager.getCurrentLocationAsGeoPoint());
            holder.distance.setText(context.getString(R.string.bike_station_distance) + " " + Distances.format(distance));
        }
        else
        {
            // INVISIBLE keeps the space of the hidden views in the layout, unlike GONE, so rows
            // with and without a distance keep the same layout.
            holder.distance.setVisibility(View.INVISIBLE);
            holder.distanceIcon.setVisibility(View.INVISIBLE);
        }

        // favorite icon
        if (userBikeStationRepository.isFavorite(station.id))
            holder.favoriteIcon.setImageResource(R.drawable.star_on);
        else
            holder.favoriteIcon.setImageResource(R.drawable.star_off);
        // The star's tag holds the holder as well, so both the row and the star listeners can read
        // stationId from the clicked view.
        holder.favoriteIcon.setTag(holder);
        holder.favoriteIcon.setOnClickListener(favoriteClickListener);
        // Each listener is one shared instance for all rows. Setting it on every bind also covers
        // rows that are recycled.
        convertView.setOnClickListener(itemClickListener);
            
        return convertView;
    }

    /**
     * Listener to detect a station has been clicked
     */
    View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            ViewHolder holder = (ViewHolder) v.getTag();
            analytics.click("BssListFavorite");
            // The station is fetched from the repository by its id as a string, not from the shown
            // list, so the event carries the repository's object.
            BikeStation station = bssRepository.get("" + holder.stationId);
            bus.post(new OnBikeStationSelectedInListEvent(station));
        }
    };

    View.OnClickListener favoriteClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Without network a dialog is shown and nothing else runs: no loader, no client call,
            // no icon change.
            if (!Internet.isAvailable(context))
            {
                Dialogs.notifyInternetNeeded(context);
                return;
            }

            final ViewHolder holder = (ViewHolder) v.getTag();
            analytics.click("BssListFavorite");
            final BikeStation station = bssRepository.get("" + holder.stationId);

            // Display loader
            final Dialog loader = Dialogs.loader(context);

            // Change favorite
            if (userBikeStationRepository.isFavorite(station.id))
            {
                // The current favorite state picks the call: a favorite is removed, any other
                // station is added. Both callbacks dismiss the loader on success and on failure.
                userBikeStationClient.removeUserBikeStation(new UserBikeStation(station), new NornetorCallback()
                {

                    @Override
                    public void onSuccess(Object object)
                    {
                        // On success the star turns off, the list is rebound, the loader closes,
                        // and an event with false is posted.
                        onFavoriteUpdated((UserBikeStation) object);
                    }

                    public void onFavoriteUpdated(UserBikeStation userStation)
                    {
                        holder.favoriteIcon.setImageResource(R.drawable.star_off);
                        notifyDataSetChanged();

                        loader.dismiss();

                        bus.post(new OnBikeStationFavoriteUpdatedEvent(station, false));
                    }

                    @Override
                    public void onFailure(ClientFailure failure)
                    {
                        // Failure changes neither the star nor the repository. It only shows an
                        // error toast and closes the loader.
                        Toasts.error(context, R.string.remove_favorite_bike_station_error);
                        loader.dismiss();
                    }
                });
            }
            else
            {
                // The mirror case: on success the star turns on and the event carries true.
                userBikeStationClient.addUserBikeStation(new UserBikeStation(station), new NornetorCallback()
                {

                    @Override
                    public void onSuccess(Object object)
                    {
                        onFavoriteUpdated((UserBikeStation) object);
                    }

                    public void onFavoriteUpdated(UserBikeStation userStation)
                    {
                        holder.favoriteIcon.setImageResource(R.drawable.star_on);
                        notifyDataSetChanged();

                        loader.dismiss();
                        bus.post(new OnBikeStationFavoriteUpdatedEvent(station, true));
                    }

                    @Override
                    public void onFailure(ClientFailure failure)
                    {
                        Toasts.error(context, R.string.add_favorite_bike_station_error);
                        loader.dismiss();
                    }
                });
            }
        }
    };

    /**
     * Holds a row's child views and the id of the station now bound to it. One holder serves many
     * positions as rows are recycled.
     */
    static class ViewHolder
    {
        TextView name;
        TextView availability;
        ImageView favoriteIcon;
        TextView distance;
        ImageView availabilityIcon;
        ImageView distanceIcon;
        long stationId;
    }

    /**
     * Filter that returns stations matching the query
     */
    public synchronized Filter getFilter()
    {
        // Each call builds a new Filter instance.
        Filter filter = new Filter()
        {

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                Logs.debug(this, "constraint: " + constraint);

                FilterResults filterResults = new FilterResults();

                // The search is capped at 5 results, so a query matching more stations still lists
                // only 5.
                List<BikeStation> matchingStations = bssRepository.search(constraint.toString(), 5, true);
                filterResults.count = matchingStations.size();
                filterResults.values = (List<BikeStation>) matchingStations;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                Logs.debug(this, "Nb stations after filtering : " + results.count);

                // Android's Filter runs performFiltering off the UI thread and this method on it,
                // so the list is swapped and redrawn on the UI thread.
                stations = (ArrayList<BikeStation>)results.values;
                Logs.debug(this, "Stations after filtering : " + String.valueOf(stations));

                notifyDataSetChanged();
            }
        };

        return filter;
    }
}
