/*
 * Fetches the agglomeration list over Retrofit, converts it to GeoAgglo objects, saves them
 * through the repository and then reports to the caller. Results go to the given NornetorCallback
 * when one is passed; otherwise they are posted on the AppBus as a success or failed event. Saving
 * happens before the callback, so a listener that reads the repository on success sees the new
 * rows.
 */
package fr.nornetor.core.geoagglos.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.events.GetGeoAgglosFailedEvent;
import fr.nornetor.core.geoagglos.webservices.events.GetGeoAgglosSuccessEvent;
import fr.nornetor.core.geoagglos.webservices.payload.GeoAggloListPayload;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GeoAggloClientRetrofit implements GeoAggloClient
{
    protected Context context;
    protected AppBus bus;
    protected RestAdapter restAdapter;
    protected GeoAggloContract client;
    protected GeoAggloRepository geoAggloRepository;

    public GeoAggloClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, GeoAggloRepository geoAggloRepository)
    {
        this.context = context;
        this.bus = bus;
        // Builds the GeoAggloContract implementation once from the adapter, and every load reuses
        // it.
        this.client = restAdapter.create(GeoAggloContract.class);
        this.restAdapter = restAdapter;
        this.geoAggloRepository = geoAggloRepository;
    }

    @Override
    public void loadGeoAgglos(final NornetorCallback<List<GeoAgglo>> callback)
    {
        Logs.info(this, "loadGeoAgglos");
        // The anonymous Callback is wrapped in CommonRetrofitCallback, and its success and failure
        // methods below decide where the results go.
        client.getGeoAgglos(new CommonRetrofitCallback<>(context, new Callback<GeoAggloListPayload>()
        {
            @Override
            public void success(GeoAggloListPayload geoAggloListPayload, Response response)
            {
                handlePayload(geoAggloListPayload, response);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                Logs.error(this, retrofitError.getMessage());
                // The RetrofitError is turned into a ClientFailure, so callback and bus listeners
                // both get one type of failure.
                ClientFailure clientFailure = ClientFailure.retrofit(context, retrofitError);
                if (callback != null)
                {
                    callback.onFailure(clientFailure);
                }
                else
                {
                    bus.post(new GetGeoAgglosFailedEvent(clientFailure));
                }
            }

            public void handlePayload(GeoAggloListPayload payload, Response retrofit)
            {
                String size = (payload != null) ? String.valueOf(payload.size()) : "null";
                Logs.info(this, "payload: " + size);

                // A null body becomes an empty list, which still goes through save and so clears
                // the stored table.
                final List<GeoAgglo> agglos = (payload != null) ? payload.toGeoAgglos() : new ArrayList<GeoAgglo>();

                // Runs on every successful response before anyone is notified, replacing all
                // stored rows.
                geoAggloRepository.save(agglos);

                if (callback != null)
                {
                    callback.onSuccess(agglos);
                }
                else
                {
                    bus.post(new GetGeoAgglosSuccessEvent(agglos));
                }
            }
        }));

    }

}
