/*
 * Fetches saved itineraries by id over a Retrofit REST adapter, stores every returned item in the
 * saved-itinerary repository, and then reports the outcome. The constructor builds the
 * SavedItineraryContract proxy from the adapter once, and each loadSavedItineraries call reuses
 * it. The anonymous Retrofit callback is wrapped in CommonRetrofitCallback together with the
 * context. Success and failure are both routed the same way: to the caller's NornetorCallback when
 * one is given, otherwise as an event posted on the app bus.
 */
package fr.nornetor.core.itinerary.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.events.GetSavedItinerariesFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.GetSavedItinerariesSuccessEvent;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryListPayload;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SavedItineraryClientRetrofit implements SavedItineraryClient {

    protected AppBus bus;
    protected Context context;
    protected SavedItineraryContract client;
    protected SavedItineraryRepository savedItineraryRepository;
    protected RestAdapter restAdapter;

    public SavedItineraryClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, SavedItineraryRepository savedItineraryRepository) {
        super();

        this.context = context;
        this.bus = bus;
        // Retrofit generates the HTTP implementation of the contract interface here, so every
        // request goes through the adapter's configuration.
        this.client = restAdapter.create(SavedItineraryContract.class);
        this.restAdapter = restAdapter;
        this.savedItineraryRepository = savedItineraryRepository;
    }

    @Override
    public void loadSavedItineraries(List<String> ids, final NornetorCallback<List<SavedItinerary>> callback) {
        Logs.method(this, "id: " + ids);

        this.client.getSavedItineraries(ids, new CommonRetrofitCallback<>(this.context, new Callback<SavedItineraryListPayload>() {

            @Override
            public void success(SavedItineraryListPayload payload, Response response) {
                handleSuccess(payload, response);
            }

            // This is not a Retrofit override; only success calls it, once the wrapped callback
            // has received the payload.
            public void handleSuccess(SavedItineraryListPayload payload, Response response) {
                Logs.info(this, "payload: " + (payload != null ? payload : "null"));

                // A null payload becomes an empty list, so the storing loop and the notification
                // still run and receivers get an empty list rather than null.
                List<SavedItinerary> savedItineraries = payload != null ? payload.toSavedItineraries(context) : new ArrayList<SavedItinerary>();

                // Store response
                for (SavedItinerary savedItinerary : savedItineraries) {
                    // Items are stored before anyone is notified, so a listener that reads the
                    // repository on notification already sees the new entries.
                    savedItineraryRepository.add(savedItinerary);
                }

                // The callback and the bus are alternatives: with a callback present, no
                // GetSavedItinerariesSuccessEvent is posted.
                if (callback != null) {
                    callback.onSuccess(savedItineraries);
                } else {
                    // Notify listeners
                    bus.post(new GetSavedItinerariesSuccessEvent(savedItineraries));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                // The Retrofit error is turned into the app's ClientFailure, so both the callback
                // and bus listeners receive one failure type.
                ClientFailure failure = ClientFailure.retrofit(context, error);

                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetSavedItinerariesFailedEvent(failure));
                }
            }
        }));
    }
}
