/*
 * Sends itinerary calculations, detail lookups and feedback reports to the server through the
 * Retrofit contract built in the constructor. Each operation first checks its input and fails with
 * a BAD_REQUEST ClientFailure when it is missing, then calls the API with its Retrofit callback
 * wrapped in a CommonRetrofitCallback. Results go to the caller's NornetorCallback when one is
 * given, otherwise into an event posted on the AppBus, so each handled outcome reaches exactly one
 * of the two. Calculation also fills unset bike settings from the connected user and updates route
 * statistics on success.
 */
package fr.nornetor.core.itinerary.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.webservices.events.GetItineraryDetailsFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.GetItineraryDetailsSuccessEvent;
import fr.nornetor.core.itinerary.webservices.events.ItineraryCalculateFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.ItineraryCalculateSuccessEvent;
import fr.nornetor.core.itinerary.webservices.events.SendItineraryFeedbackFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.SendItineraryFeedbackSuccessEvent;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryFeedbackPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryListPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryRequestPayload;
import fr.nornetor.core.stats.Stat;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Itinerary calculator client for Retrofit
 *
 */
public class ItineraryCalculatorClientRetrofit implements ItineraryCalculatorClient {

    private Context context;
    private AppBus bus;
    /**
     * Retrofit implementation of ItineraryCalculatorContract, set once in the constructor and used
     * by all three operations.
     */
    private ItineraryCalculatorContract contract;
    private AccountManager accountManager;
    private StatsManager statsManager;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ItineraryCalculatorClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, AccountManager accountManager, StatsManager statsManager) {
        this.context = context;
        this.bus = bus;
        this.accountManager = accountManager;
        this.statsManager = statsManager;
        // restAdapter.create builds the implementation of the annotated interface, so paths and
        // parameters come from ItineraryCalculatorContract.
        contract = restAdapter.create(ItineraryCalculatorContract.class);
    }

    // -------------------------------------------------------------------------
    // Calculate itinerary
    // -------------------------------------------------------------------------

    @Override
    public void calculateItinerary(ItineraryRequest request) {
        // A null callback selects the AppBus event path in every branch of the two-argument
        // method.
        calculateItinerary(request, null);
    }

    @Override
    public void calculateItinerary(final ItineraryRequest request, final NornetorCallback<List<Itinerary>> callback) {
        Logs.info(this, "itinerary: " + request);

        // No itinerary
        if (request == null) {
            Logs.error(this, "itinerary is null");

            // A null request never reaches the network; the failure is delivered through callback
            // or event just as a server failure would be.
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

            // Callback
            if (callback != null) {
                callback.onFailure(failure);
            }
            // Event
            else {
                bus.post(new ItineraryCalculateFailedEvent(failure));
            }

            return;
        }

        // Bike details are missing and user is connected
        if (accountManager.isUserConnected()) {
            // Bike profile
            if (request.bikeDetails.profile == null) {
                // Only values the caller left unset are replaced: a null profile, a null bike
                // type, or an average speed of exactly 0. bikeDetails is changed in place, so the
                // caller's request keeps these values after the call, and it has to be non-null
                // whenever a user is connected.
                request.bikeDetails.profile = accountManager.getUser().getParameters().getProfile();
            }
            // Bike type
            if (request.bikeDetails.bikeType == null) {
                request.bikeDetails.bikeType = accountManager.getUser().getParameters().getBikeType();
            }
            // Average speed
            if (request.bikeDetails.averageSpeed == 0) {
                // An average speed of 0 counts as unset; a request with 0 and a user setting of 15
                // is sent with 15.
                request.bikeDetails.averageSpeed = accountManager.getUser().getParameters().getAverageSpeed();
            }
        }

        // Convert request into payload
        ItineraryRequestPayload payload = ItineraryRequestPayload.fromItineraryRequest(request);
        // The payload logged here was built after the user defaults were filled in, so it already
        // carries them.
        Logs.info(this, "payload: " + payload);

        // Call API
        contract.calculateItinerary(request.geometry, request.instructions, request.elevations, request.singleResult, payload, new CommonRetrofitCallback<ItineraryListPayload>(context, new retrofit.Callback<ItineraryListPayload>() {

            // The four request flags travel as query parameters and the payload as the body; this
            // callback runs inside the CommonRetrofitCallback built with the context.
            @Override
            public void success(ItineraryListPayload payload, Response response) {
                handleItineraryList(payload, response);
            }

            public void handleItineraryList(ItineraryListPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);

                // Itineraries
                List<Itinerary> itineraries = payload.toItineraries(context);

                // Use the titles of the requested waypoints as addresses
                for (Itinerary itinerary : itineraries) {
                    // Returned waypoints are matched by position to request.waypoints, so the i-th
                    // returned waypoint takes the title of the i-th requested one; the request
                    // needs at least as many waypoints as any returned itinerary.
                    if (itinerary.waypoints != null) {
                        for (int i = 0; i < itinerary.waypoints.size(); i++) {
                            itinerary.waypoints.get(i).setAddress(request.waypoints.get(i).getTitle(context));
                        }
                    }
                }

                // Increment stats
                statsManager.incrementStat(Stat.ROUTES_NB_CALCULATED);
                // The count stat above rises by one per successful response however many
                // itineraries came back; meters come only from the first itinerary, so results of
                // 1200 m and 1500 m add 1200, and an empty list adds no meters.
                if (itineraries != null && itineraries.size() > 0) {
                    statsManager.incrementStat(Stat.ROUTES_NB_METERS_CALCULATED, itineraries.get(0).distances.total);
                }

                // Callback
                if (callback != null) {
                    // The same list goes to the callback or, with no callback, into an
                    // ItineraryCalculateSuccessEvent for bus subscribers.
                    callback.onSuccess(itineraries);
                }
                // Event
                else {
                    bus.post(new ItineraryCalculateSuccessEvent(itineraries));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logs.error(this, retrofitError.getMessage());
                // The RetrofitError is turned into a ClientFailure so callback and event get the
                // same type as the local BAD_REQUEST failure.
                ClientFailure failure = ClientFailure.retrofit(context, retrofitError);

                // Callback
                if (callback != null) {
                    callback.onFailure(failure);
                }
                // Event
                else {
                    bus.post(new ItineraryCalculateFailedEvent(failure));
                }
            }
        }));
    }

    // -------------------------------------------------------------------------
    // Get itinerary details
    // -------------------------------------------------------------------------

    @Override
    public void getItineraryDetails(String id, final NornetorCallback<Itinerary> callback) {
        Logs.info(this, "id: " + id);

        // No itinerary
        if (Strings.isNullOrEmpty(id)) {
            // Null and empty ids are both rejected before any request, since the id fills a path
            // segment of the URL.
            Logs.error(this, "itinerary ID is null or empty");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

            // Callback
            if (callback != null) {
                callback.onFailure(failure);
            }
            // Event
            else {
                bus.post(new GetItineraryDetailsFailedEvent(failure));
            }

            return;
        }

        // Call API
        contract.getItineraryDetails(id, new CommonRetrofitCallback<ItineraryPayload>(context, new retrofit.Callback<ItineraryPayload>() {

            @Override
            public void success(ItineraryPayload payload, Response response) {
                handleItineraryDetails(payload, response);
            }

            public void handleItineraryDetails(ItineraryPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);

                // The payload is converted with the context, then delivered by the same
                // callback-or-event rule.
                Itinerary itinerary = payload.toItinerary(context);

                // Callback
                if (callback != null) {
                    callback.onSuccess(itinerary);
                }
                // Event
                else {
                    bus.post(new GetItineraryDetailsSuccessEvent(itinerary));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logs.error(this, retrofitError.getMessage());
                ClientFailure failure = ClientFailure.retrofit(context, retrofitError);

                // Callback
                if (callback != null) {
                    callback.onFailure(failure);
                }
                // Event
                else {
                    bus.post(new GetItineraryDetailsFailedEvent(failure));
                }
            }
        }));
    }

    // -------------------------------------------------------------------------
    // Itinerary feedback
    // -------------------------------------------------------------------------

    @Override
    public void sendItineraryFeedback(Itinerary itinerary, String feedback, String email, final NornetorCallback<ItineraryFeedback> callback) {
        // The log guards against a null itinerary because it runs before the null check below.
        Logs.info(this, "id:" + (itinerary != null ? itinerary.id : null) + ", description:" + feedback);

        // No itinerary
        if (itinerary == null) {
            Logs.error(this, "itinerary is null");

            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);

            // Callback
            if (callback != null) {
                callback.onFailure(failure);
            }
            // Event
            else {
                bus.post(new SendItineraryFeedbackFailedEvent(failure));
            }

            return;
        }

        // Convert request into payload
        ItineraryFeedbackPayload payload = new ItineraryFeedbackPayload();
        // The itinerary id is used twice: as computedRouteId in the body and as the {id} path
        // segment. feedback and email are copied as given, null included.
        payload.computedRouteId = itinerary.id;
        payload.description = feedback;
        payload.email = email;

        // Call API
        contract.sendItineraryFeedback(itinerary.id, payload, new CommonRetrofitCallback<ItineraryFeedbackPayload>(context, new retrofit.Callback<ItineraryFeedbackPayload>() {

            @Override
            public void success(ItineraryFeedbackPayload payload, Response response) {
                handleFeedbackResponse(payload, response);
            }

            public void handleFeedbackResponse(ItineraryFeedbackPayload payload, Response response) {
                Logs.info(this, "payload: " + payload);

                // The server's reply is converted into an ItineraryFeedback, then delivered by
                // callback or event.
                ItineraryFeedback feedback = payload.toItineraryFeedback();

                // Callback
                if (callback != null) {
                    callback.onSuccess(feedback);
                }
                // Event
                else {
                    bus.post(new SendItineraryFeedbackSuccessEvent(feedback));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logs.error(this, retrofitError.getMessage());
                // Failures follow the same rule: callback when given, otherwise a
                // SendItineraryFeedbackFailedEvent.
                ClientFailure failure = ClientFailure.retrofit(context, retrofitError);

                // Callback
                if (callback != null) {
                    callback.onFailure(failure);
                }
                // Event
                else {
                    bus.post(new SendItineraryFeedbackFailedEvent(failure));
                }
            }
        }));
    }

}
