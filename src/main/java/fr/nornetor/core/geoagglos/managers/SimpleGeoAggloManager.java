/*
 * Decides whether the locally stored agglomerations need fetching and, if so, fetches them through
 * the client, while keeping a ready flag in preferences. load, also reached through firstLaunch,
 * clears the flag and then either calls loadFromServer or marks ready at once. loadFromServer
 * marks ready again on success, on failure or when there is no network. Each path ends by calling
 * the listener's onGeoAgglosLoaded, so callers can wait on it. Staleness is judged from whether
 * the repository is empty and from the refresh timestamp the repository writes when it saves.
 */
package fr.nornetor.core.geoagglos.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleGeoAggloManager implements GeoAggloManager
{
    protected Context context;
    protected GeoAggloRepository geoAggloRepository;
    protected GeoAggloClient geoAggloClient;

    private static SimpleGeoAggloManager instance;

    /**
     * Returns the first instance built; arguments passed on later calls are ignored.
     */
    public static SimpleGeoAggloManager getInstance(Context context, GeoAggloClient geoAggloClient, GeoAggloRepository geoAggloRepository)
    {
        if (instance == null)
        {
            instance = new SimpleGeoAggloManager(context, geoAggloClient, geoAggloRepository);
        }

        return instance;
    }

    public SimpleGeoAggloManager(Context context, GeoAggloClient geoAggloClient, GeoAggloRepository geoAggloRepository)
    {
        this.context = context;
        this.geoAggloRepository = geoAggloRepository;
        this.geoAggloClient = geoAggloClient;
    }

    public boolean isAvailable()
    {
        return AppFeature.GEOAGGLO.isAvailable(this.context);
    }

    /**
     * True when the feature is available and either the table is empty or, with network, the last
     * refresh is more than three months old. Example: a refresh three months and one day ago gives
     * true, one two months ago gives false, and being offline with rows stored gives false.
     */
    public boolean isDirty()
    {
        boolean isDirty = false;
        if (this.isAvailable())
        {
            if (geoAggloRepository.isEmpty())
            {
                isDirty = true;
            }
            else
            {
                if (Internet.isAvailable(context) || geoAggloRepository.isEmpty())
                {
                    final long dateLastRefresh = Prefs.getLong(context, "geoagglo_date_last_refresh");
                    final DateTime lastRefresh = new DateTime(dateLastRefresh);
                    final DateTime now = new DateTime();
                    isDirty = lastRefresh.plusMonths(3).isBefore(now);
                }
            }
        }
        return isDirty;
    }

    public void load(final GeoAggloManagerListener listener)
    {
        // Cleared before deciding, so the flag reads false while a fetch may be running.
        setAsNotReady();
        if (this.isAvailable() && isDirty() && Internet.isAvailable(context))
        {
            loadFromServer(listener);
        }
        else
        {
            setAsReady();
            listener.onGeoAgglosLoaded();
        }
    }

    @Override
    public void firstLaunch(GeoAggloManagerListener listener)
    {
        load(listener);
    }

    public void loadFromServer(final GeoAggloManagerListener listener)
    {
        Logs.method(this);
        setAsNotReady();

        if (Internet.isAvailable(context))
        {
            geoAggloClient.loadGeoAgglos(new NornetorCallback<List<GeoAgglo>>()
            {
                @Override
                public void onSuccess(List<GeoAgglo> payload)
                {
                    // The list is not saved here; GeoAggloClientRetrofit, for one, saves it to the
                    // repository before calling onSuccess.
                    handleAgglos(payload);
                }

                @Override
                public void onFailure(ClientFailure failure)
                {
                    // A failure still marks ready and notifies the listener, so whatever data is
                    // already stored is used as is.
                    Logs.error(this, "" + failure.getType());
                    setAsReady();
                    listener.onGeoAgglosLoaded();
                }

                public void handleAgglos(List<GeoAgglo> payload)
                {
                    Logs.debug(this, "payload:" + payload.size());
                    setAsReady();
                    listener.onGeoAgglosLoaded();
                }
            });
        }
        else
        {
            // Without network the stored data is kept and the caller is released at once.
            setAsReady();
            listener.onGeoAgglosLoaded();
        }
    }

    @Override
    public void setAsReady()
    {
        Prefs.editBoolean(context, "prefs_geo_agglos_base_data_loaded", true);
    }

    public void setAsNotReady()
    {
        Prefs.editBoolean(context, "prefs_geo_agglos_base_data_loaded", false);
    }
}
