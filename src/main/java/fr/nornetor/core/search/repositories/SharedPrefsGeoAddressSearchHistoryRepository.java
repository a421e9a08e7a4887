/*
 * Keeps short search histories of GeoAddress entries in the app preferences, with one list per
 * kind: bike stations, rides and other addresses. add routes an address by its kind to addObject,
 * which reads the stored list through getObjects, moves or inserts the address at the front, and
 * writes the list back via saveObjects, which keeps only the first two entries. The three history
 * getters read the same keys and return an empty list when nothing is stored. getInstance hands
 * out one shared instance, created with the context of its first call.
 */
package fr.nornetor.core.search.repositories;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoAddress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPrefsGeoAddressSearchHistoryRepository
 */
public class SharedPrefsGeoAddressSearchHistoryRepository implements GeoAddressSearchHistoryRepository
{
    //region ATTRIBUTES

    public Context context;
    private static SharedPrefsGeoAddressSearchHistoryRepository instance;

    //endregion


    //region INITIALIZATION

    /**
     * Constructor
     *
     * @param context context used to access the preferences
     */
    public SharedPrefsGeoAddressSearchHistoryRepository(Context context)
    {
        this.context = context;
    }

    //endregion


    //region API

    public static SharedPrefsGeoAddressSearchHistoryRepository getInstance(Context context)
    {
        // Later calls ignore their context argument, because the instance keeps the first one.
        if(instance == null)
        {
            instance = new SharedPrefsGeoAddressSearchHistoryRepository(context);
        }
        return instance;
    }

    @Override
    public void add(GeoAddress geoAddress)
    {
        // Bike station is checked before ride, so an address that is both goes to the bike-station
        // list.
        if(geoAddress.isBikeStation())
        {
            addObject("search_history_bikestations", geoAddress);
        }
        else if(geoAddress.isRide())
        {
            addObject("search_history_rides", geoAddress);
        }
        else
        {
            addObject("search_history_geoaddresses", geoAddress);
        }
    }

    public void addObject(String preferenceKey, GeoAddress geoAddress)
    {
        List<GeoAddress> result = getObjects(preferenceKey);
        // If the object is already in the list
        if(result.contains(geoAddress))
        {
            // We remove it
            result.remove(geoAddress);
        }
        // We add the new object at the first position of the list
        result.add(0, geoAddress);
        saveObjects(preferenceKey, result);
    }

    public List<GeoAddress> getObjects(String preferenceKey)
    {
        Type listType = new TypeToken<List<GeoAddress>>() {}.getType();
        // A null result from Prefs becomes an empty list so callers can add to it.
        List<GeoAddress> results = (List<GeoAddress>) Prefs.getObject(context, preferenceKey, listType);
        if(results == null)
        {
            results = new ArrayList<>();
        }
        return results;
    }

    public void saveObjects(String preferenceKey, List<GeoAddress> geoAddresses)
    {
        // For example, three entries [new, a, b] are saved as [new, a], and b is dropped.
        if(geoAddresses.size() > 2)
        {
            // we preserve the order of the elements
            List<GeoAddress> limitedResult =  geoAddresses.subList(0, 2);
            Prefs.editObject(context, preferenceKey, limitedResult);
        }
        else
        {
            Prefs.editObject(context, preferenceKey, geoAddresses);
        }
    }

    @Override
    public List<GeoAddress> getGeoAddressesHistory()
    {
        return getObjects("search_history_geoaddresses");
    }

    @Override
    public List<GeoAddress> getBikeStationsHistory()
    {
        return getObjects("search_history_bikestations");
    }

    @Override
    public List<GeoAddress> getRidesHistory()
    {
        return getObjects("search_history_rides");
    }

    //endregion

}
