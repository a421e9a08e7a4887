/*
 * Fetches the signed-in user's trace statistics for a period and unit. The public method starts a
 * request with retried set to false; without a connected user it fails with UNAUTHORIZED and sends
 * nothing. On success the payload becomes a UserTraceStat stamped with the requested period and
 * unit. On failure a retryable error triggers one more request with retried set to true; any other
 * failure goes to the callback or, if there is none, is posted on the bus.
 */
package fr.nornetor.core.stats.webservices;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.webservices.payloads.UserTraceStatPayload;
import fr.nornetor.core.userplaces.webservices.events.GetUserPlacesFailedEvent;
import fr.nornetor.injects.bus.AppBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StatsClientRetrofit implements StatsClient {
    private StatsContract statsContract;
    private Context context;
    private AppBus bus;
    private AccountManager accountManager;

    public StatsClientRetrofit(Context context, AppBus bus, RestAdapter restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.statsContract = restAdapter.create(StatsContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void getTracesStats(StatPeriod period, StatUnit unit, final NornetorCallback<UserTraceStat> callback) {
        getTracesStats(period, unit, callback, false);
    }

    private void getTracesStats(StatPeriod period, StatUnit unit, final NornetorCallback<UserTraceStat> callback, final boolean retried) {
        Logs.info(this, "all");
        if (!accountManager.isUserConnected()) {
            Logs.warn(this, "User is not connected, can not retrieve stats");
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
            return;
        }

        // Final copies let the anonymous callback reuse the arguments for the stamp and for the
        // retry.
        final StatPeriod finalPeriod = period;
        final StatUnit finalUnit = unit;
        // The user id comes from accountManager at the time of the call, and the response is
        // handled through CommonRetrofitCallback.
        statsContract.getUserTracesStats(accountManager.getUser().getId(), period, unit, new CommonRetrofitCallback<UserTraceStatPayload>(context, new Callback<UserTraceStatPayload>() {
            @Override
            public void success(UserTraceStatPayload userTraceStatPayload, Response response) {
                handlePayload(userTraceStatPayload, response);
            }

            public void handlePayload(UserTraceStatPayload userTracePayload, Response response) {
                Logs.info(this, "payload: " + userTracePayload);
                UserTraceStat userPlace = userTracePayload.toUserPlace();
                // The request parameters are copied onto the result, so callers can tell which
                // period and unit it answers.
                userPlace.period = finalPeriod;
                userPlace.unit = finalUnit;
                if (callback != null)
                    callback.onSuccess(userPlace);

            }


            @Override
            public void failure(RetrofitError error) {
                Logs.error(this, error.getMessage());
                ClientFailure clientFailure = ClientFailure.retrofit(context, error);
                // The retry passes true, so a request is repeated at most once; a second retryable
                // error is reported like any other.
                if (clientFailure.isRetryable() && !retried)
                    getTracesStats(finalPeriod, finalUnit, callback, true);
                else {
                    if (callback != null) {
                        callback.onFailure(clientFailure);
                    } else {
                        // With no callback, the failure is reported only through this bus event.
                        bus.post(new GetUserPlacesFailedEvent(clientFailure));
                    }
                }

            }
        }));
    }
}
