/*
 * Fetches POIs, POI categories and POI labels from REST endpoints and stores each list in its
 * repository. It then hands the list to the caller's callback or, when the callback is null, posts
 * a success event on the app bus. Each public getter calls a private overload with retried set to
 * false. A retryable failure reissues the same request once with retried set to true. Later
 * failures become a ClientFailure, delivered the same way as a success. POIs are delivered only
 * when their save transaction ends, while categories and labels are delivered as soon as save
 * returns.
 */
package fr.nornetor.core.pois.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.events.GetPoiCategoriesFailedEvent;
import fr.nornetor.core.pois.webservices.events.GetPoiCategoriesSuccessEvent;
import fr.nornetor.core.pois.webservices.events.GetPoiLabelsFailedEvent;
import fr.nornetor.core.pois.webservices.events.GetPoiLabelsSuccessEvent;
import fr.nornetor.core.pois.webservices.events.GetPoisFailedEvent;
import fr.nornetor.core.pois.webservices.events.GetPoisSuccessEvent;
import fr.nornetor.core.pois.webservices.payloads.PoiCategoryListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiLabelListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiListPayload;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each request is wrapped in a CommonRetrofitCallback built with the context. The client's own
 * success and failure handling runs in the inner Callback.
 */
public class PoiClientRetrofit implements PoiClient {

    private Context context;
    private AppBus appBus;
    private AccountManager accountManager;
    /**
     * Retrofit proxy generated from PoiContract in the constructor. The RestAdapter itself is not
     * kept, so all requests go through this proxy.
     */
    private PoiContract poiContract;
    private PoiRepository poiRepository;
    private PoiCategoryRepository poiCategoryRepository;
    private PoiLabelRepository poiLabelRepository;

    public PoiClientRetrofit(Context context, AppBus appBus,
                             RestAdapter restAdapter,
                             AccountManager accountManager,
                             PoiRepository poiRepository,
                             PoiCategoryRepository poiCategoryRepository,
                             PoiLabelRepository poiLabelRepository) {

        this.context = context;
        this.appBus = appBus;
        // The adapter's base URL and settings are fixed into the proxy here. Changing the adapter
        // afterwards does not affect this client.
        this.poiContract = restAdapter.create(PoiContract.class);
        this.accountManager = accountManager;
        this.poiRepository = poiRepository;
        this.poiCategoryRepository = poiCategoryRepository;
        this.poiLabelRepository = poiLabelRepository;
    }

    @Override
    public void getPois(final NornetorCallback<List<Poi>> callback) {
        // Starting with retried set to false allows exactly one automatic retry for this call.
        getPois(callback, false);
    }

    /**
     * The retried flag is the only retry state. It travels through the recursive call, so there
     * are at most two requests per public call.
     */
    private void getPois(final NornetorCallback<List<Poi>> callback, final boolean retried) {
        Logs.method(this);
        poiContract.getPois(new CommonRetrofitCallback<PoiListPayload>(
                context,
                new Callback<PoiListPayload>() {
                    @Override
                    public void success(PoiListPayload payload, Response response) {
                        handlePayload(payload, response);
                    }

                    public void handlePayload(PoiListPayload payload, Response response) {
                        Logs.info(this, "payload: " + payload.size());

                        // The converted list is built once, so the same instance is both saved and
                        // delivered to the caller.
                        final List<Poi> poiList = payload.toPois();

                        // Delivery waits for onTransactionEnd, so callbacks and bus subscribers
                        // only see POIs after the repository transaction has finished. poiList is
                        // final so this listener can capture it.
                        poiRepository.save(poiList, new RepositoryTransactionListener() {
                            @Override
                            public void onTransactionEnd() {
                                // A null callback means the caller listens on the bus instead;
                                // exactly one of the two receives the result.
                                if (callback != null)
                                    callback.onSuccess(poiList);
                                else
                                    appBus.post(new GetPoisSuccessEvent(poiList));
                            }
                        });
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Logs.error(this, error.getMessage());

                        // A retryable failure reissues the same request once with the same
                        // callback, so the caller gets no failure for it. A failed retry, like a
                        // non-retryable failure, reaches the callback or the bus.
                        ClientFailure clientFailure = ClientFailure.retrofit(context, error);
                        // Trace: a first retryable error has retried false, so it calls
                        // getPois(callback, true). If that request also fails, retried is true and
                        // the failure is delivered.
                        if (clientFailure.isRetryable() && !retried) {
                            // Retry
                            getPois(callback, true);
                        } else {
                            if (callback != null)
                                callback.onFailure(clientFailure);
                            else
                                appBus.post(new GetPoisFailedEvent(clientFailure));
                        }

                    }
                }
        ));
    }

    @Override
    public void getPoiCategories(final NornetorCallback<List<PoiCategory>> callback) {
        getPoiCategories(callback, false);
    }

    /**
     * Same request, retry and delivery pattern as getPois, but for categories.
     */
    private void getPoiCategories(final NornetorCallback<List<PoiCategory>> callback, final boolean retried) {
        Logs.method(this);
        poiContract.getPoiCategories(new CommonRetrofitCallback<PoiCategoryListPayload>(
                context,
                new Callback<PoiCategoryListPayload>() {
                    @Override
                    public void success(PoiCategoryListPayload payload, Response response) {
                        handlePayload(payload, response);
                    }

                    public void handlePayload(PoiCategoryListPayload payload, Response response) {
                        Logs.info(this, "payload: " + payload.size());

                        List<PoiCategory> poiCategoryList = payload.toPoiCategories();

                        // No transaction listener is passed, so, unlike POIs, the list is
                        // delivered right after save returns.
                        poiCategoryRepository.save(poiCategoryList);

                        if (callback != null)
                            callback.onSuccess(poiCategoryList);
                        else
                            appBus.post(new GetPoiCategoriesSuccessEvent(poiCategoryList));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Logs.error(this, error.getMessage());

                        ClientFailure clientFailure = ClientFailure.retrofit(context, error);
                        // A retryable failure retries once; the second failure, or any
                        // non-retryable one, goes to the callback or the bus as
                        // GetPoiCategoriesFailedEvent.
                        if (clientFailure.isRetryable() && !retried) {
                            // Retry
                            getPoiCategories(callback, true);
                        } else {
                            if (callback != null)
                                callback.onFailure(clientFailure);
                            else
                                appBus.post(new GetPoiCategoriesFailedEvent(clientFailure));
                        }

                    }
                }
        ));
    }

    @Override
    public void getPoiLabels(final NornetorCallback<List<PoiLabel>> callback) {
        getPoiLabels(callback, false);
    }

    /**
     * Same request, retry and delivery pattern as getPoiCategories, but for labels.
     */
    private void getPoiLabels(final NornetorCallback<List<PoiLabel>> callback, final boolean retried) {
        Logs.method(this);
        poiContract.getPoiLabels(new CommonRetrofitCallback<PoiLabelListPayload>(
                context,
                new Callback<PoiLabelListPayload>() {
                    @Override
                    public void success(PoiLabelListPayload payload, Response response) {
                        handlePayload(payload, response);
                    }

                    public void handlePayload(PoiLabelListPayload payload, Response response) {

                        Logs.info(this, "payload: " + payload.size());

                        List<PoiLabel> poiLabelList = payload.toPoiLabels();

                        // Saved without a listener, like categories, so success is delivered as
                        // soon as this call returns.
                        poiLabelRepository.save(poiLabelList);

                        if (callback != null)
                            callback.onSuccess(poiLabelList);
                        else
                            appBus.post(new GetPoiLabelsSuccessEvent(poiLabelList));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Logs.error(this, error.getMessage());

                        ClientFailure clientFailure = ClientFailure.retrofit(context, error);
                        // With retried false and a retryable error, the request is sent again.
                        // Otherwise the failure is posted as GetPoiLabelsFailedEvent when there is
                        // no callback.
                        if (clientFailure.isRetryable() && !retried) {
                            // Retry
                            getPoiLabels(callback, true);
                        } else {
                            if (callback != null)
                                callback.onFailure(clientFailure);
                            else
                                appBus.post(new GetPoiLabelsFailedEvent(clientFailure));
                        }

                    }
                }
        ));
    }
}
