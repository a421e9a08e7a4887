/*
 * Holds the map's layers button and, when it is clicked, opens a dialog of checkboxes that turn
 * map layers on and off. Each base-layer checkbox is shown or hidden by a feature or manager
 * availability check, and some are enabled only once their manager reports ready.
 * Point-of-interest category checkboxes are added at run time. Every checkbox change ends by
 * posting OnMapLayersUpdatedEvent on the bus so the map can refresh, and the bike station layer
 * first fetches availabilities behind a loader. isDisplayingLayers keeps a second dialog from
 * opening until the first is dismissed.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.mathieudebrito.utils.Logs;
import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.map.events.OnMapLayersUpdatedEvent;
import fr.nornetor.views.map.layers.LayersCheckbox;

import java.util.List;

import javax.inject.Inject;

public class MapLayersView extends BaseRelativeLayout {

    /**
     * These fields are filled by the members injector; showLayers reads all of them, so it must
     * not run before injection.
     */
    @Inject protected Analytics analytics;
    @Inject protected ReportManager reportManager;
    @Inject protected BikeStationManager bssManager;
    @Inject protected BikeParkingManager parkingManager;
    @Inject protected BikeStationClient bikeStationClient;
    @Inject protected RideManager rideManager;
    @Inject protected PoiManager poiManager;
    @Inject protected PoiCategoryRepository poiCategoryRepository;
    @Inject protected UserPlaceManager userPlaceManager;

    /**
     * Bound from the layout by the subclass; init dereferences it, so init has to run after that
     * binding.
     */
    protected FloatingActionButton imgLayers;

    /**
     * True from the moment a dialog is built until its dismiss listener runs. Clicks in between
     * only record the analytics event.
     */
    protected boolean isDisplayingLayers;

    public MapLayersView(Context context) {
        super(context);
    }

    public MapLayersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapLayersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // Skipped in the layout editor preview; otherwise sets the button icon from a fixed
        // drawable id.
        if (!isInEditMode()) {
            imgLayers.setImageResource(2130837762);
        }
    }

    public void showLayers() {
        analytics.menuClick("LayerMain");

        if (!isDisplayingLayers) {
            isDisplayingLayers = true;

            // Create dialog
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(2130968635, true)
                    .title(2131296452)
                    .positiveText(2131296414)
                    .theme(Theme.LIGHT)
                    .build();

            // Every checkbox comes from this dialog's own custom view, so each call of showLayers
            // builds a fresh set with fresh listeners.
            final LayersCheckbox checkboxShowBss = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_bike_stations);
            final LayersCheckbox checkboxShowFacilities = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_facilities);
            final ViewGroup layoutFacilityChildren = (ViewGroup) dialog.getCustomView().findViewById(R.id.layout_facility_children);
            final LayersCheckbox checkboxShowCycleRouteVariants = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_cycle_route_variants);
            final LayersCheckbox checkboxShowWeather = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_weather);
            final LayersCheckbox checkboxShowHistogram = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_histogram);
            final LayersCheckbox checkboxShowCompass = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_compass);
            final LayersCheckbox checkboxShowParkings = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_parkings);
            final LayersCheckbox checkboxShowRides = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_rides);
            final LayersCheckbox checkboxShowMyPlaces = (LayersCheckbox) dialog.getCustomView().findViewById(R.id.check_show_my_places);
            final LinearLayout poiCategoriesLayout = (LinearLayout) dialog.getCustomView().findViewById(R.id.poi_categories_layout);

            // Setup POIs layers
            if (poiManager.isAvailable() && poiManager.isReady()) {
                LayersCheckbox.LayersCheckboxListener listener = new LayersCheckbox.LayersCheckboxListener() {
                    @Override
                    public void onChange() {
                        bus.post(new OnMapLayersUpdatedEvent());
                    }
                };

                // These are category ids saved in preferences. If nothing is saved, categories
                // stays null and no main category gets a checkbox.
                IdList categories = (IdList) Prefs.getObject(context, "poi_categories_in_database", IdList.class);
                List<PoiCategory> mainCategories = poiCategoryRepository.mainCategories();
                Logs.debug(this, "categories in database: " + categories);
                Logs.debug(this, "Main categories: " + mainCategories);

                for (PoiCategory category : mainCategories) {
                    boolean shouldShow = false;

                    if (categories != null) {
                        if (categories.contains(category)) {
                            shouldShow = true;
                        }
                        else {
                            // Each stored id is mapped to its top-level parent, and the first one
                            // that matches this main category's id shows it and stops the scan.
                            // For example, stored ids [12, 40], where 12's top parent has id 3,
                            // show main category 3 at the first id.
                            for (Long id : categories) {
                                PoiCategory highest = poiCategoryRepository.highestParent(id);
                                // A null parent, for an id the repository can't resolve, is passed
                                // over and the scan continues.
                                if (highest != null && highest.id == category.id) {
                                    shouldShow = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (shouldShow) {
                        LayersCheckbox checkbox = new LayersCheckbox(context);
                        // The checkbox gets the category title and two strings built from its
                        // code: for code X these are show_X and LayersX.
                        checkbox.initFromValues(category.title, "show_" + category.code, "Layers" + category.code);
                        poiCategoriesLayout.addView(checkbox);
                        // All category checkboxes share the one listener, which only posts the
                        // update event.
                        checkbox.setListener(listener);
                    }
                }
            }

            // Setup base layers
            checkboxShowBss.setVisibility(bssManager.isAvailable() ? View.VISIBLE : View.GONE);
            // Visibility follows whether the layer exists and enabled state follows whether its
            // data is ready, so an available but unready layer is shown but disabled.
            checkboxShowBss.setEnabled(bssManager.isReady());
            checkboxShowBss.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    // When bssManager reports enabled, availabilities are fetched first and the
                    // update is posted when the request ends, on success or failure. Otherwise the
                    // update is posted at once.
                    if (bssManager.isEnabled()) {
                        // The loader is kept in the inherited field while the availability request
                        // is pending.
                        loader = Dialogs.loader(getContext());

                        // Make sure we have availabilities + display markers
                        bikeStationClient.getAvailabilities(new NornetorCallback<List<BikeStationAvailability>>(){
                            @Override
                            public void onSuccess(List<BikeStationAvailability> availabilities) {
                                hideLoader(loader);
                                bus.post(new OnMapLayersUpdatedEvent());
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                hideLoader();
                                bus.post(new OnMapLayersUpdatedEvent());
                            }
                        });
                    }
                    else {
                        bus.post(new OnMapLayersUpdatedEvent());
                    }
                }
            });

            checkboxShowRides.setVisibility(rideManager.isAvailable() ? View.VISIBLE : View.GONE);
            checkboxShowRides.setEnabled(rideManager.isReady());
            checkboxShowRides.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            checkboxShowFacilities.setVisibility(AppFeature.FACILITY.isAvailable(context) ? View.VISIBLE : View.GONE);
            checkboxShowFacilities.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    // The facility child options are shown only while the show_facilities
                    // preference is true; it is read again on each change.
                    layoutFacilityChildren.setVisibility(Prefs.getBoolean(context, "show_facilities") ? View.VISIBLE : View.GONE);
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });
            // Sets the child options' initial state when the dialog opens, before any change.
            layoutFacilityChildren.setVisibility(Prefs.getBoolean(context, "show_facilities") ? View.VISIBLE : View.GONE);

            checkboxShowMyPlaces.setVisibility(userPlaceManager.isAvailable() ? View.VISIBLE : View.GONE);
            checkboxShowMyPlaces.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            checkboxShowCycleRouteVariants.setVisibility(AppFeature.CYCLABILITY.isAvailable(context) ? View.VISIBLE : View.GONE);
            checkboxShowCycleRouteVariants.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            // The histogram layer is always hidden
            checkboxShowHistogram.setVisibility(View.GONE);
            // Its enabled state and listener are still set like the others, so only the visibility
            // line keeps it out of the dialog.
            checkboxShowHistogram.setEnabled(reportManager.isReady());
            checkboxShowHistogram.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            checkboxShowParkings.setVisibility(AppFeature.PARKING.isAvailable(context) ? View.VISIBLE : View.GONE);
            checkboxShowParkings.setEnabled(parkingManager.isReady());
            checkboxShowParkings.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            // Weather and compass get no readiness check here, so this code never disables them.
            checkboxShowWeather.setVisibility(AppFeature.WEATHER.isAvailable(context) ? View.VISIBLE : View.GONE);

            checkboxShowWeather.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });
            checkboxShowCompass.setVisibility(AppFeature.COMPASS.isAvailable(context) ? View.VISIBLE : View.GONE);
            checkboxShowCompass.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override
                public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            // Listeners
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every kind of dismissal, so the next click on the button can open a
                    // new dialog.
                    isDisplayingLayers = false;
                }
            });

            // Show
            dialog.show();
        }
    }

    @Override
    public void showLoader() {
        // Calls hideLoader before the field is overwritten, so the earlier loader is handled
        // before a new one takes its place.
        hideLoader();
        loader = Dialogs.loader(getContext());
    }

    /**
     * A null dialog is ignored, so callers can pass a loader that was never created.
     */
    public void hideLoader(Dialog loader) {
        if (loader != null) {
            loader.dismiss();
        }
    }

}
