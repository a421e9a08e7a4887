/*
 * Reverse geocodes a latitude/longitude pair by sending an asynchronous HTTP GET to a URL read
 * from string resources and keeping the formatted_address of the first JSON result. Each outcome
 * goes to the given callback when there is one, otherwise to the app bus as a success or fail
 * event. The bus is injected from the context's object graph in the constructor.
 */
package fr.nornetor.core.geolocation.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import fr.nornetor.R;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingFailEvent;
import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingSuccessEvent;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMapsReverseGeocodingClient implements ReverseGeocodingClient {

    protected Context context;

    @Inject protected AppBus bus;

    public GoogleMapsReverseGeocodingClient(Context context){
        this.context = context;
        // Fills bus; any result without a callback is posted to it, so this must run before
        // reverseGeocode.
        GraphRetriever.from(context).inject(this);
    }

    @Override
    public void reverseGeocode(final double latitude, final double longitude, final NornetorCallback<GeoAddress> callback) {
        // With latitude 48.85 and longitude 2.35 this appends ?latlng=48.85,2.35&sensor=true to
        // the resource URL, the doubles printed by Java's default conversion.
        final String url = context.getString(R.string.reverse_geocoding_url) + "?latlng="+latitude+","+longitude+"&sensor=true";
        final Request request = new Request.Builder().url(url).build();
        // A new OkHttpClient is built for every request.
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once; the callbacks below run later on a background thread, not the
        // caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Logs.error(this, e.getMessage());
                // Every network error is reported as the same UNKNOWN failure.
                onFail(ClientFailure.failureType(ClientFailure.Type.UNKNOWN), callback);
            }

            @Override
            public void onResponse(Response response) throws IOException, InterruptedIOException, UnsupportedEncodingException, ProtocolException {
                Logs.method(this);
                try {
                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    // Any status other than OK skips this block and ends in the UNKNOWN failure
                    // below.
                    if(status.equals("OK")){
                        JSONArray results = jsonObject.getJSONArray("results");
                        // An empty results array makes getJSONObject throw JSONException, which
                        // also ends as a failure.
                        JSONObject firstResult = results.getJSONObject(0);
                        GeoAddress geoAddress = new GeoAddress(firstResult.getString("formatted_address"), latitude, longitude);
                        Logs.debug(this, "geoAddress: " + geoAddress);
                        onSuccess(geoAddress, callback);
                        // Returning here keeps the failure call after the try from also running.
                        return;
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only printed, then reported as a failure.
                    e.printStackTrace();
                }
                onFail(ClientFailure.failureType(ClientFailure.Type.UNKNOWN), callback);
            }
        });
    }

    /**
     * The callback, when given, takes priority; otherwise a fail event is posted on the bus.
     */
    public void onFail(ClientFailure error, NornetorCallback<GeoAddress> callback){
        if(callback!=null)
            callback.onFailure(error);
        else
            bus.post(new OnReverseGeocodingFailEvent(error));
    }

    public void onSuccess(GeoAddress geoAddress, NornetorCallback<GeoAddress> callback){
        // A null address is turned into an UNKNOWN failure rather than reported as a success.
        if(geoAddress!=null){
            if(callback!=null)
                callback.onSuccess(geoAddress);
            else
                bus.post(new OnReverseGeocodingSuccessEvent(geoAddress));
        } else {
            onFail(ClientFailure.UNKNOWN, callback);
        }
    }
}
