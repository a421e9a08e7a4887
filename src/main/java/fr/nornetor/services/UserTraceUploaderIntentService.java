/*
 * Builds a record of a ride from the stored location history and uploads it in the background.
 * start passes the itinerary id as an extra and does nothing while the static isRunning flag is
 * set. onHandleIntent checks the upload preference and turns the history into a UserTrace with
 * timestamps, speeds, geometry, total distance and duration. Traces that are too short or too
 * brief are dropped. The upload callback saves the trace locally, and resetState clears the
 * history, the last itinerary and the flag.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.geolocation.history.GeoLocationHistory;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseIntentService;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class UserTraceUploaderIntentService extends BaseIntentService {

    @Inject
    protected UserTraceClient userTraceClient;
    @Inject
    protected UserTraceRepository userTraceRepository;

    @Inject
    protected GeoLocationHistoryRepository geoLocationHistoryRepository;
    @Inject
    protected NavigationGuideManager navigationGuideManager;

    /**
     * Public and static so start can check it without an instance. Set at the top of
     * onHandleIntent and cleared on a disabled preference, a rejected trace, the upload callback
     * or an exception.
     */
    public static boolean isRunning = false;

    /**
     * A call made while an upload is in progress is dropped with a warning, not queued.
     */
    public static void start(Context context, String itineraryUid) {
        if (isRunning == false) {
            Intent intent = new Intent(context, UserTraceUploaderIntentService.class);
            intent.putExtra("extra_itinerary", itineraryUid);
            context.startService(intent);
        } else {
            Logs.warn(context, "Service already running");
        }
    }

    public UserTraceUploaderIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            isRunning = true;

            String itinerary = intent.getStringExtra("extra_itinerary");
            Logs.method(this, "itinerary: " + itinerary);

            // When uploading is disabled this returns before resetState, so the recorded history
            // is kept; the flag is cleared so that a later ride is sent once it is enabled.
            if (!Prefs.getBoolean(context, context.getString(R.string.prefs_auto_upload_usertrace))) {
                Logs.warn(context, "UserTraces will not be uploaded : you need to enable the feature");
                isRunning = false;
                return;
            }

            final UserTrace userTrace = new UserTrace();
            List<GeoLocationHistory> geoLocationHistorys = geoLocationHistoryRepository.all();

            // At least two points are needed for a start, an end and a distance. With fewer points
            // the history is still cleared.
            if (geoLocationHistorys.size() < 2) {
                Logs.warn(context, "UserTraces will not be uploaded : not enough locations");
                resetState();
                return;
            }

            userTrace.computedRouteId = itinerary;
            userTrace.title = new DateTime().toString("yyyy/MM/dd HH:mm:ss");
            userTrace.startDateTime = geoLocationHistorys.get(0).created;
            userTrace.endDateTime = geoLocationHistorys.get(geoLocationHistorys.size() - 1).created;
            // Whole seconds from the first to the last point. For example, points 90 500 ms apart
            // give 90.
            userTrace.duration = (userTrace.endDateTime.getMillis() - userTrace.startDateTime.getMillis()) / 1000;

            userTrace.datetimes = new DateTimeList();
            userTrace.speeds = new DoubleList();
            userTrace.geometry = new GeoLineString();
            userTrace.distance = 0d;

            GeoLocationHistory previousPoint = null;
            // Each point adds one entry to datetimes, speeds and geometry, so the three lists keep
            // the same length and order. The distance is the sum of distanceTo over each
            // consecutive pair.
            for (GeoLocationHistory point : geoLocationHistorys) {
                userTrace.datetimes.add(point.created);
                userTrace.speeds.add(point.getSpeed());
                userTrace.geometry.add(point.location);
                if (previousPoint != null) {
                    userTrace.distance += previousPoint.location.distanceTo(point.location);
                }
                previousPoint = point;
            }

            final double minDistance = 100;
            final double minDuration = 60;
            // For example, three points 40 and 50 apart give a distance of 90, which is below 100,
            // so the trace is dropped however long the ride lasted.
            if ((userTrace.distance < minDistance) || (userTrace.duration < minDuration)) {
                Logs.warn(context, "UserTraces will not be uploaded, distance:"+userTrace.distance+", duration:"+userTrace.duration);
                resetState();
                return;
            }

            Logs.info(context, "UserTrace will be uploaded : " + userTrace);

            // onSuccess saves the trace the client returns, and onFailure saves the locally built
            // one. Either way a trace is stored before resetState clears the history.
            userTraceClient.send(userTrace, new NornetorCallback() {
                @Override
                public void onSuccess(Object response) {
                    onTraceUploaded((UserTrace) response);
                }

                public void onTraceUploaded(UserTrace userTrace) {
                    isRunning = false;
                    userTraceRepository.save(userTrace);
                    resetState();
                }

                @Override
                public void onFailure(ClientFailure exception) {
                    isRunning = false;
                    userTraceRepository.save(userTrace);
                    resetState();
                }
            });
        } catch (Exception e) {
            // An exception clears the flag but skips resetState, so the history and the last
            // itinerary remain.
            isRunning = false;
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Clears the location history and NavigationGuideManager's last itinerary, then clears the
     * running flag.
     */
    private void resetState() {
        Logs.method(context);
        geoLocationHistoryRepository.clear();
        navigationGuideManager.clearLastItinerary();
        isRunning = false;
    }
}
