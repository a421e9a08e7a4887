/*
 * Implements the bike station client on top of Retrofit. Each public method builds an anonymous
 * Retrofit callback, wraps it in a CommonRetrofitCallback with the context, and fires one
 * asynchronous request through the BikeStationContract proxy. On success the payload is converted
 * to domain objects and written to the matching repository, then handed to the caller's callback.
 * When that callback is null, the result is posted on the app bus as a success event instead.
 * Failures become a ClientFailure and follow the same callback-or-bus rule with a failed event.
 */
package fr.nornetor.core.bikestations.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilityFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilitySuccessEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationProvidersFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationProvidersSuccessEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsAvailabilitiesFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsAvailabilitiesSuccessEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsSuccessEvent;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationProviderListPayload;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BikeStationClientRetrofit implements BikeStationClient {

    // STATIC
    private static BikeStationClientRetrofit instance;


    // ATTRIBUTES
    protected Context context;
    /**
     * Fallback channel: results and failures are posted here as events whenever the caller passes
     * a null callback.
     */
    protected AppBus bus;
    /**
     * Retrofit-generated implementation of BikeStationContract, created once in the constructor;
     * every request in this class goes through it.
     */
    protected BikeStationContract client;
    /**
     * Receives stations and availability updates; its transaction listener decides when callers of
     * loadStations and both getAvailabilities overloads are notified.
     */
    protected BikeStationRepository bssRepository;
    protected RestAdapter restAdapter;
    /**
     * Stores the providers fetched by loadProviders.
     */
    protected BikeStationProviderRepository bssProviderManager;

    /**
     * Lazily creates the shared instance on the first call. Later calls return that same instance
     * and ignore their arguments, so the first caller's context, bus, adapter and repositories
     * stay in use.
     */
    public static BikeStationClientRetrofit getInstance(Context context, AppBus bus, RestAdapter restAdapter,
                                                        BikeStationRepository stationRepository,
                                                        BikeStationProviderRepository bikeStationProviderManager)
    {
        if (instance == null) {
            instance = new BikeStationClientRetrofit(context, bus, restAdapter, stationRepository, bikeStationProviderManager);
        }
        return instance;
    }

    public BikeStationClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, BikeStationRepository bikeStationRepository,
                                     BikeStationProviderRepository bikeStationProviderManager)
    {
        this.context = context;
        this.bus = bus;
        // The proxy is built from the adapter passed in, so that adapter's endpoint and settings
        // apply to every request made by this instance.
        this.client = restAdapter.create(BikeStationContract.class);
        this.restAdapter = restAdapter;
        this.bssRepository = bikeStationRepository;
        this.bssProviderManager = bikeStationProviderManager;
    }

    @Override
    public void loadStations(final NornetorCallback<List<BikeStation>> callback) {
        // Fetches every station from the stations endpoint, saves them and reports the saved list.
        Logs.method(this);
        CommonRetrofitCallback<BikeStationListPayload> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<BikeStationListPayload>() {

            @Override
            public void success(BikeStationListPayload payload, Response response) {
                handlePayload(payload, response);
            }

            public void handlePayload(BikeStationListPayload payload, Response response) {
                Logs.info(this, "payload: " + (payload != null ? payload.size() : "null"));
                final List<BikeStation> stations = payload.toBikeStations();
                // The callback or event fires from onTransactionEnd, so the caller hears about the
                // stations only after the repository save has finished, not as soon as the
                // response arrives.
                bssRepository.save(stations, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        // A null callback is the signal to broadcast on the bus instead; every
                        // success and failure path in this class uses the same rule.
                        if (callback != null) {
                            callback.onSuccess(stations);
                        } else {
                            bus.post(new GetBikeStationsSuccessEvent(stations));
                        }
                    }
                });

            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                // The Retrofit error is converted with the context into a ClientFailure, so
                // callers and bus listeners receive that type rather than the RetrofitError.
                ClientFailure failure = ClientFailure.retrofit(context, error);
                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetBikeStationsFailedEvent(failure));
                }
            }
        });

        // The request is asynchronous: loadStations returns at once and all results arrive later
        // through retrofitCallback.
        client.getStations(retrofitCallback);


    }

    @Override
    public void getAvailability(final BikeStation bikeStation, final NornetorCallback<BikeStation> callback) {
        // Fetches one station's availability by id and merges it into the repository.
        Logs.method(this);

        CommonRetrofitCallback<BikeStationAvailabilityPayload> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<BikeStationAvailabilityPayload>() {

            @Override
            public void success(BikeStationAvailabilityPayload payload, Response response) {
                handlePayload(payload, response);
            }

            public void handlePayload(BikeStationAvailabilityPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);
                BikeStationAvailability availability = payload.toBikeStationAvailability();
                // Unlike the list methods, this update has no transaction listener.
                // updateStationAvailability returns the stored station directly, and that station,
                // not the availability, is what the caller or the success event receives.
                BikeStation bs = bssRepository.updateStationAvailability(availability);

                if (callback != null) {
                    callback.onSuccess(bs);
                } else {
                    bus.post(new GetBikeStationAvailabilitySuccessEvent(bs));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                ClientFailure failure = ClientFailure.retrofit(context, error);
                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetBikeStationAvailabilityFailedEvent(failure));
                }
            }
        });

        // The id is turned into a path segment by string concatenation; for example, id 42
        // requests /api/v1/bikestationsavailabilities/42.
        client.getStationAvailabilities(bikeStation.id + "", retrofitCallback);
    }

    @Override
    public void getAvailabilities(List<BikeStation> stations, final NornetorCallback<List<BikeStationAvailability>> callback) {
        // Fetches availabilities for exactly the given stations and applies them to the repository
        // before notifying.
        Logs.method(this);

        CommonRetrofitCallback<BikeStationAvailabilityListPayload> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<BikeStationAvailabilityListPayload>() {

            @Override
            public void success(BikeStationAvailabilityListPayload payload, Response response) {
                handlePayload(payload, response);
            }

            public void handlePayload(BikeStationAvailabilityListPayload payload, Response response) {
                Logs.info(this, "payload: " + (payload != null ? payload.size() : "null"));
                final List<BikeStationAvailability> availabilities = payload.toBikeStationAvailabilities();

                // As in loadStations, notification waits for onTransactionEnd, and the caller
                // receives the availabilities list itself rather than updated stations.
                bssRepository.updateAvailabilities(availabilities, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        if (callback != null) {
                            callback.onSuccess(availabilities);
                        } else {
                            bus.post(new GetBikeStationsAvailabilitiesSuccessEvent(availabilities));
                        }
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                ClientFailure failure = ClientFailure.retrofit(context, error);
                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetBikeStationsAvailabilitiesFailedEvent(failure));
                }
            }
        });

        // Ids are collected as strings. For stations with ids 3 and 17 the list is ["3", "17"],
        // which Retrofit sends as repeated ids[] query parameters. An empty stations list adds no
        // ids parameter at all.
        List<String> ids = new ArrayList<>();
        for (BikeStation station : stations) {
            ids.add(station.id + "");
        }
        client.getStationListAvailabilities(ids, retrofitCallback);
    }

    @Override
    public void getAvailabilities(final NornetorCallback<List<BikeStationAvailability>> callback) {
        // Fetches availabilities for the stations inside the zone currently configured for the
        // context, using the same repository update and notification order as the list overload.
        Logs.method(this);

        // The bounds are read once, when the method is called, so the request uses the zone as it
        // was at that moment.
        Bounds bounds = Zones.getBounds(context);
        CommonRetrofitCallback<BikeStationAvailabilityListPayload> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<BikeStationAvailabilityListPayload>() {

            @Override
            public void success(BikeStationAvailabilityListPayload payload, Response response) {
                handlePayload(payload, response);
            }

            public void handlePayload(BikeStationAvailabilityListPayload payload, Response response) {
                Logs.info(this, "payload: " + (payload != null ? payload.size() : "null"));
                final List<BikeStationAvailability> availabilities = payload.toBikeStationAvailabilities();

                bssRepository.updateAvailabilities(availabilities, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        if (callback != null) {
                            callback.onSuccess(availabilities);
                        } else {
                            bus.post(new GetBikeStationsAvailabilitiesSuccessEvent(availabilities));
                        }
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());

                ClientFailure failure = ClientFailure.retrofit(context, error);
                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetBikeStationsAvailabilitiesFailedEvent(failure));
                }
            }
        });

        // The arguments follow the contract's parameter order of west, east, north and south;
        // swapping two of them would send the wrong values under those query names.
        client.getStationsAvailabilities(bounds.west, bounds.east, bounds.north, bounds.south, retrofitCallback);
    }

    // BikeStationProvider
    @Override
    public void loadProviders(final NornetorCallback<List<BikeStationProvider>> callback) {
        // Fetches all providers, stores them and reports them.
        Logs.method(this);
        CommonRetrofitCallback<BikeStationProviderListPayload> retrofitCallback = new CommonRetrofitCallback<>(context, new Callback<BikeStationProviderListPayload>() {

            @Override
            public void success(BikeStationProviderListPayload payload, Response response) {
                handlePayload(payload, response);
            }

            public void handlePayload(BikeStationProviderListPayload payload, Response response) {
                Logs.info(this, "payload: " + (payload != null ? payload.size() : "null"));
                final List<BikeStationProvider> providers = payload.toBikeStationProviders();
                // Providers are saved with no transaction listener, so the callback or success
                // event fires right after save returns.
                bssProviderManager.save(providers);
                if (callback != null) {
                    callback.onSuccess(providers);
                } else {
                    bus.post(new GetBikeStationProvidersSuccessEvent(providers));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, error);
                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetBikeStationProvidersFailedEvent(failure));
                }
            }
        });

        client.getProviders(retrofitCallback);
    }
}
