/*
 * Turns typed text into place suggestions from the Places autocomplete web service, and resolves a
 * chosen suggestion to coordinates through the Place details service. performFiltering calls
 * fetchPredictions on a background thread. That call returns the labels and fills
 * fetchedAutoCompleteResults as a side effect. Both lists travel together to publishResults, which
 * installs them on the UI thread and posts a result or no-result event on bus. getGeoAddress is
 * called separately and blocks on network I/O, so callers must run it off the UI thread.
 */
package fr.nornetor.views.search.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.injects.bus.AppBus;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suggests places from the Places autocomplete web service. predictions holds the shown labels and
 * autoCompleteResults the matching place ids. Both are set together in publishResults, so
 * entry i of one belongs with entry i of the other.
 */
public class GooglePlacesSearchAdapter extends ArrayAdapter<String> implements Filterable {

    private Context context;
    private AppBus bus;

    /**
     * Stays null until the first publishResults, and getCount reads a null list as empty.
     */
    private List<String> predictions;
    private List<AutoCompleteResult> autoCompleteResults;
    // Written and read only on the filtering thread
    private List<AutoCompleteResult> fetchedAutoCompleteResults;

    /**
     * GooglePlacesSearchAdapter constructor
     * @param context
     */
    public GooglePlacesSearchAdapter(Context context, AppBus bus) {
        // The layout id goes to ArrayAdapter, but getCount, getItem, getView and getFilter are
        // overridden. The list shown is therefore predictions, not ArrayAdapter's own items.
        super(context, 2130968813);

        this.context = context;
        this.bus = bus;
    }

    @Override
    public int getCount() {
        return predictions == null ? 0 : predictions.size();
    }

    @Override
    public String getItem(int index) {
        try {
            // An index outside the list returns an empty string. A null predictions list throws
            // inside the try, goes to ExceptionsHandler, and also ends with an empty string.
            if ((index < 0) || index >= predictions.size()) {
                return "";
            }

            return predictions.get(index);
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }

        return "";
    }

    public AutoCompleteResult getAutoCompleteResult(int index) {
        // Unlike getItem, this has no range or null check, so index must be valid for the lists
        // last published.
        return autoCompleteResults.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AutoCompleteViewHolder holder = null;
        View view = convertView;

        if (view == null) {
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Place suggestion item layout and its label view
            view = inflater.inflate(2130968813, parent, false);

            holder = new AutoCompleteViewHolder();
            holder.placeLabelView = (TextView) view.findViewById(2131755208);
            view.setTag(holder);
        }
        else {
            holder = (AutoCompleteViewHolder) view.getTag();
        }

        // Going through getItem means a position past the published list shows an empty label
        // instead of throwing.
        holder.placeLabelView.setText(getItem(position));

        return view;
    }

    @Override
    public Filter getFilter() {
        /*
         * NOTE: the performFiltering() method should be executed on a background thread
         */
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                Logs.info(this, "constraint: " + constraint);
                FilterResults filterResults = new FilterResults();

                // A null constraint leaves values null and count zero. publishResults turns that
                // into null lists and a no-result event.
                if (constraint != null) {
                    // Reset before each fetch, so the array built below holds only the place ids
                    // that this call's fetchPredictions produced.
                    fetchedAutoCompleteResults = null;
                    List<String> newPredictions = fetchPredictions(constraint.toString());

                    if (newPredictions != null) {
                        // Assign the data to the FilterResults
                        filterResults.values = new Object[] { newPredictions, fetchedAutoCompleteResults };
                        filterResults.count = newPredictions.size();
                    }
                    else {
                        // Assign the data to the FilterResults
                        filterResults.values = new Object[] { new ArrayList<String>(), new ArrayList<AutoCompleteResult>() };
                        filterResults.count = 0;
                    }
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Logs.info(this, "results: " + results.count);
                Object[] values = (Object[]) results.values;
                // values is null only when the constraint was null, in which case both lists are
                // cleared to null.
                predictions = values == null ? null : (List<String>) values[0];
                autoCompleteResults = values == null ? null : (List<AutoCompleteResult>) values[1];

                // A positive count posts the result event and refreshes the list. Zero, whether
                // from no match, a failed fetch or a null constraint, posts the no-result event
                // and invalidates the list.
                if ((results != null) && (results.count > 0)) {
                    bus.post(new OnPlacesAutoCompleteResultEvent());
                    notifyDataSetChanged();
                }
                else {
                    bus.post(new OnPlacesAutoCompleteNoResultEvent());
                    notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }

    /**
     * Blocks on a Place details request for the suggestion's place id. It returns a GeoAddress
     * made of the suggestion's own address text and the service's latitude and longitude. It
     * returns null on a malformed URL, an I/O failure, or JSON lacking result.geometry.location
     * with lat and lng.
     */
    public GeoAddress getGeoAddress(AutoCompleteResult autoCompleteResult) {

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();

        try {
            // Google server key
            if (Strings.isNullOrEmpty(context.getString(2131296848))) {
                throw new RuntimeException("Google Key Server is empty");
            }

            // Place details API base URL, then the key and the place id
            StringBuilder sb = new StringBuilder(context.getString(2131296983))
                    .append("?key=").append(context.getString(2131296848))
                    .append("&placeid=").append(autoCompleteResult.getPlaceId());

            // The request URL is the base URL, then ?key= and the key, then &placeid= and the id.
            // For example, place id abc with key K gives base?key=K&placeid=abc.
            URL urlGoogleDetails = new URL(sb.toString());
            conn = (HttpURLConnection) urlGoogleDetails.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads up to 1024 characters at a time until read returns -1 at end of stream. The
            // reader decodes with the platform default charset.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        }
        catch (MalformedURLException e) {
            Logs.error(this, "Error processing Places details API URL");
            return null;
        }
        catch (IOException e) {
            Logs.error(this, "Error connecting to Places details API");
            return null;
        }
        finally {
            // Runs after both a successful read and the returns in the catches, so the connection
            // is always released once opened.
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            // Walks result, then geometry, then location. Any missing key throws JSONException,
            // and the method returns null.
            JSONObject jsonLoc = jsonObj.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");

            /* Latitude / Longitude */
            double latitude = jsonLoc.getDouble("lat");
            double longitude = jsonLoc.getDouble("lng");

            // The address text comes from the autocomplete suggestion, not from the details
            // response.
            String fullAddress = autoCompleteResult.getAddress();

            return new GeoAddress(fullAddress, latitude, longitude);
        }
        catch (JSONException e) {
            Logs.error(this, "Cannot process JSON results");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the description of each usable prediction and refills fetchedAutoCompleteResults
     * with the matching place ids, in the same order. It returns null if the request fails or the
     * JSON has no predictions array. If an entry throws part way through the loop, the labels and
     * results added so far are kept.
     */
    private ArrayList<String> fetchPredictions(String input) {

        ArrayList<String> resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        String url = null;

        try {
            // Places autocomplete API URL template
            url = context.getString(2131296982);
            String googleKey = context.getString(2131296848);
            // The template's {GOOGLE_KEY}, {INPUT}, {ZONE_LATITUDE} and {ZONE_LONGITUDE}
            // placeholders are replaced in turn. Only the input is URL-encoded, as UTF-8, so a
            // space in the input becomes a plus sign.
            url = url.replace("{GOOGLE_KEY}", googleKey);
            url = url.replace("{INPUT}", URLEncoder.encode(input, "utf8"));

            // The zone center is written into the URL with Java's default double-to-string form;
            // for example, 48.85 stays 48.85.
            GeoAddress zoneCenter = Zones.getCenter(context);

            url = url.replace("{ZONE_LATITUDE}", "" + zoneCenter.getLatitude());
            url = url.replace("{ZONE_LONGITUDE}", "" + zoneCenter.getLongitude());

            // The key is masked so that it does not end up in the logs
            Logs.debug(this, "url = " + (Strings.isNullOrEmpty(googleKey) ? url : url.replace(googleKey, "***")));

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // execute blocks the filtering thread until the response arrives, and the body is read
            // fully into a string before parsing.
            Response response = client.newCall(request).execute();
            String jsonData = response.body().string();

            // Load the results into a StringBuilder
            jsonResults.append(jsonData);

            Logs.debug(this, jsonData);
        } catch (MalformedURLException e) {
            Logs.error(this, "Error processing Places API URL");
            return null;
        }
        catch (IOException e) {
            Logs.error(this, "Error connecting to Places API");
            return null;
        }
        catch (Exception e) {
            Logs.error(this, "Error connecting to Places API");
            e.printStackTrace();
            return null;
        }
        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Built here on the filtering thread and handed to publishResults with the labels.
            fetchedAutoCompleteResults = new ArrayList<AutoCompleteResult>();

            // Extract the Place descriptions from the results
            resultList = new ArrayList<String>(predsJsonArray.length());

            for (int i = 0; i < predsJsonArray.length(); i++) {
                final String address = predsJsonArray.getJSONObject(i).getString("description");
                final String placeId = predsJsonArray.getJSONObject(i).getString("place_id");

                // An entry with an empty description or place id is skipped in both lists
                // together, which keeps index i paired. For example, three predictions where the
                // second has an empty place id yield two labels and two results.
                if (!Strings.isNullOrEmpty(address) && !Strings.isNullOrEmpty(placeId)) {
                    fetchedAutoCompleteResults.add(new AutoCompleteResult(placeId, address));
                    resultList.add(address);
                }
            }
        }
        catch (Exception e) {
            Logs.error(this, "Cannot process JSON results");
        }

        return resultList;
    }

    /**
     * Defines the view holder for an autocomplete place
     */
    static class AutoCompleteViewHolder {
        TextView placeLabelView;
    }
}
