/*
 * Decides when POI data must be fetched from the server and drives that fetch, keeping its state
 * in shared preferences. load marks the data not ready, then either fetches or finishes at once.
 * The fetch asks for labels, then categories, then POIs, each request starting only after the
 * previous one succeeded. Each path, success or failure, ends by setting the ready flag and
 * calling the listener's onPoisLoaded.
 */
package fr.nornetor.core.pois.managers;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.utils.Internet;

import java.util.List;

import org.joda.time.DateTime;

public class SimplePoiManager implements PoiManager {

    /**
     * Process-wide instance created by the first getInstance call.
     */
    private static SimplePoiManager instance;

    private Context context;

    private PoiRepository repository;
    private PoiLabelRepository labelRepository;
    private PoiCategoryRepository categoryRepository;
    private PoiClient client;



    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static SimplePoiManager getInstance(Context context, PoiClient poiClient, PoiRepository poiRepository, PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {

        if(instance==null) {
            instance = new SimplePoiManager(context, poiClient, poiRepository, poiCategoryRepository, poiLabelRepository);
        }

        return instance;
    }

    /**
     * The constructor is public too, so other instances can exist, and they share the same
     * preference-backed ready and refresh state.
     */
    public SimplePoiManager(Context context, PoiClient poiClient, PoiRepository poiRepository, PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
        this.context = context;
        this.client = poiClient;
        this.repository = poiRepository;
        labelRepository = poiLabelRepository;
        categoryRepository = poiCategoryRepository;
    }



    @Override
    public boolean isEnabled() {
        // Enabled needs the feature plus at least one displayable category id in the local
        // category repository.
        return isAvailable()
                && !categoryRepository.getDisplayableCategoriesIds().isEmpty();

    }



    @Override
    public boolean isAvailable() {
        return AppFeature.POIS.isAvailable(context);
    }



    @Override
    public boolean isDirty() {
        // Dirty when the feature is available and either the repository is empty or, with internet
        // available, the last refresh is over two months old; without internet a non-empty
        // repository is not dirty.
        boolean returnValue = false;

        if (isAvailable()) {
            if (repository.isEmpty()) {
                returnValue = true;
            } else if (Internet.isAvailable(context) || repository.isEmpty()) {
                long refLong = Prefs.getLong(context, "poi_date_last_refresh");
                DateTime refDateTime = new DateTime (refLong);
                DateTime now = new DateTime();

                // Example: a refresh stored three months ago plus two months is still before now,
                // so the data is dirty; one stored a month ago is not.
                if(refDateTime.plusMonths(2).isBefore(now)) returnValue = true;
            }
        }

        return returnValue;
    }

    @Override
    public void setAsDirty() {
        // Writes a time one year back, so the two-month check in isDirty passes whenever internet
        // is available.
        Prefs.editLong(context, "poi_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    @Override
    public void firstLaunch(final PoiManagerListener listener) {
        load(listener);
    }

    @Override
    public void load(final PoiManagerListener listener) {

        // Cleared before the decision so isReady reports false until this load ends.
        setAsNotReady();

        // The fetch also needs internet; otherwise the listener is notified at once.
        if (isAvailable()
                && isDirty()
                && Internet.isAvailable(context)) {

            loadFromServer(listener);

        } else {
            setAsReady();
            listener.onPoisLoaded();
        }
    }



    public void loadFromServer(final PoiManagerListener listener) {
        Logs.method(this);

        // Set again here because loadFromServer is public and can be called without going through
        // load.
        setAsNotReady();

        // Send the request to server
        if (Internet.isAvailable(context)) {
            // Categories are only requested from this success callback, and POIs only from the
            // categories' success callback.
            client.getPoiLabels(new NornetorCallback<List<PoiLabel>>() {

                @Override
                public void onSuccess(List<PoiLabel> labels) {
                    onLabelsLoaded(labels);
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    Logs.error(this, "Labels - onFailure");

                    // A failure stops the chain but still marks data ready and notifies, so a
                    // caller waiting on the listener is released.
                    SimplePoiManager.this.setAsReady();
                    listener.onPoisLoaded();
                }

                public void onLabelsLoaded(List<PoiLabel> labels) {
                    Logs.debug(this, "Labels - onSuccess");

                    client.getPoiCategories(new NornetorCallback<List<PoiCategory>>() {

                        @Override
                        public void onSuccess(List<PoiCategory> categories) {
                            onCategoriesLoaded(categories);
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                            Logs.error(this, "Categories - onFailure");

                            SimplePoiManager.this.setAsReady();
                            listener.onPoisLoaded();
                        }

                        public void onCategoriesLoaded(List<PoiCategory> categories) {
                            Logs.debug(this, "Categories - onSuccess :" + categories.size());

                            client.getPois(new NornetorCallback<List<Poi>>() {

                                @Override
                                public void onSuccess(List<Poi> pois) {
                                    onPoisReceived(pois);
                                }

                                @Override
                                public void onFailure(ClientFailure failure) {
                                    Logs.error(this, "Pois - onFailure");

                                    SimplePoiManager.this.setAsReady();
                                    listener.onPoisLoaded();
                                }

                                public void onPoisReceived(List<Poi> pois) {
                                    Logs.debug(this, "Pois - onSuccess :" + pois.size());

                                    // Reached only when all three requests succeeded; ready is set
                                    // before notifying so the listener sees isReady true.
                                    SimplePoiManager.this.setAsReady();
                                    listener.onPoisLoaded();

                                }
                            });
                        }
                    });
                }
            });

        } else {
            setAsReady();
            listener.onPoisLoaded();
        }
    }

    @Override
    public boolean isReady() {

        // Backed by preferences, so the flag outlives the instance and stays false if a load is
        // cut off before it ends.
        return Prefs.getBoolean(context, "prefs_poi_base_data_loaded");
    }

    @Override
    public void setAsReady() {
        Prefs.editBoolean(context, "prefs_poi_base_data_loaded", true);
    }

    public void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_poi_base_data_loaded", false);
    }
}
