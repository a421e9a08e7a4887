/*
 * Fetches the bike parkings inside the configured zone from the REST service, saves them through
 * the repository, and then reports the result. The area comes from Zones.getBounds and is sent as
 * west, east, north and south query values. Results go to the given callback when there is one;
 * otherwise they are posted on the app bus as a success or failed event. Success is reported from
 * the repository's onTransactionEnd, after the save, not when the HTTP response arrives.
 */
package fr.nornetor.core.parkings.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.events.GetBikeParkingsFailedEvent;
import fr.nornetor.core.parkings.webservices.events.GetBikeParkingsSuccessEvent;
import fr.nornetor.core.parkings.webservices.payloads.BikeParkingListPayload;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ParkingsClientRetrofit implements ParkingsClient {

    private static ParkingsClientRetrofit instance;
    protected ParkingsContract client;
    protected Context context;
    protected AppBus bus;
    protected RestAdapter restAdapter;
    protected BikeParkingRepository parkingRepository;

    public ParkingsClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, BikeParkingRepository repository) {
        this.context = context;
        this.bus = bus;
        // The Retrofit proxy for ParkingsContract is built once, in the constructor; the adapter
        // is kept as well.
        this.client = restAdapter.create(ParkingsContract.class);
        this.restAdapter = restAdapter;
        this.parkingRepository = repository;
    }

    /**
     * Lazy singleton: later calls return the first instance and ignore their arguments, including
     * a different repository or adapter.
     */
    public static ParkingsClientRetrofit getInstance(Context context, AppBus bus, RestAdapter restAdapter, BikeParkingRepository repository) {
        if (instance == null){
            instance = new ParkingsClientRetrofit(context, bus, restAdapter, repository);
        }
        return instance;
    }

    @Override
    public void loadParkings(final NornetorCallback<List<BikeParking>> callback) {

        Logs.info(this, "loadParkings");

        Bounds bounds = Zones.getBounds(context);
        // The argument order matches ParkingsContract: west, east, north, south. The Retrofit
        // callback is passed wrapped in CommonRetrofitCallback together with the context.
        client.getParkingsInBounds(bounds.getWest(), bounds.getEast(), bounds.getNorth(), bounds.getSouth(), new CommonRetrofitCallback<BikeParkingListPayload>(context, new Callback<BikeParkingListPayload>() {

            @Override
            public void success(BikeParkingListPayload payload, Response response) {
                handlePayload(payload, response);
            }

            public void handlePayload(BikeParkingListPayload payload, Response response){

                Logs.info(this, "payload: " + (payload != null ? payload.size() : "null"));

                // PERSIST DATA
                final List<BikeParking> list = payload != null ? payload.toBikeParkings() : new ArrayList<BikeParking>();

                // The callback or event waits for the end of the transaction, so it fires after
                // the batch insert.
                parkingRepository.save(list, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {

                        // EVENT
                        if(callback != null){
                            callback.onSuccess(list);
                        }else{
                            // The bus event is posted only when no callback was given, so a single
                            // call never triggers both.
                            bus.post(new GetBikeParkingsSuccessEvent(list));
                        }
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {

                Logs.error(this, error.getMessage());
                // The Retrofit error is turned into a ClientFailure for the callback or for
                // GetBikeParkingsFailedEvent; the repository is not touched, so the parkings
                // already stored remain.
                ClientFailure failure = ClientFailure.retrofit(context, error);

                // EVENT
                if(callback != null){
                    callback.onFailure(failure);
                }else{
                    bus.post(new GetBikeParkingsFailedEvent(failure));
                }
            }
        }));
    }
}
