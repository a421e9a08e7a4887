package fr.nornetor.injects.modules;

import android.content.Context;

import com.google.common.base.Preconditions;

import dagger.Provides;

import fr.nornetor.core.bikestations.repositories.BikeStationAvailabilityRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.InMemoryBikeStationAvailabilityRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.geoagglos.repositories.DBFlowGeoAggloRepository;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.history.repositories.DBFlowGeoLocationHistoryRepository;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.itinerary.repositories.DbFlowSavedItineraryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.repositories.DBFlowBikeParkingRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiCategoryRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiLabelRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiRepository;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.repositories.InMemoryReportRepository;
import fr.nornetor.core.reports.repositories.InMemoryReportTypeRepository;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideSetRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideThemeRepository;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.search.repositories.SharedPrefsGeoAddressSearchHistoryRepository;
import fr.nornetor.core.userplaces.repositories.DBFlowUserPlaceRepository;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.repositories.DBFlowUserTraceRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;

import javax.inject.Singleton;

/**
 * A Dagger module describing the application's repositories.<br>
 * Dagger modules basically is the way to create and provide objects, each method providing a single type of
 * object.<br>
 * For each object we can configures its nature (the method must be annotated @Provides) and its cycle of life (
 * the method should be annotated @Singleton).
 */
@dagger.Module(library = true)
public class RepositoryModule {

    /**
     * Shared by every module instance. It is static so it can be set before Dagger creates the
     * module, and so the static provide methods can be called with an explicit context instead.
     */
    private static Context context;

    /**
     * Sets the application Context which is needed to initialize the repositories.
     *
     * @param context The application context to be set.
     */
    public static void setContext(Context context) {
        // Must run before the module is constructed, because the constructor rejects a null
        // context. A later call replaces the context for every provide call made after it.
        RepositoryModule.context = context;
    }

    /**
     * Throws NullPointerException if setContext was never called or was given null. Since the
     * adapter's newModule() calls this constructor, the object graph cannot be built without a
     * context.
     */
    public RepositoryModule() {
        // ensures that the application Context has been set before any object's creation providing
        Preconditions.checkNotNull(context);
    }

    /**
     * Provides the application unique instance of {@link RideRepository}.
     */
    @Provides
    @Singleton
    public RideRepository provideRideRepository() {
        // Each instance @Provides method delegates to a static overload that takes the context as
        // an argument. The static overloads let code outside the Dagger graph reach the same
        // factory calls. @Singleton makes the graph call each instance method at most once per
        // graph and cache the result.
        return provideRideRepository(context);
    }

    public static RideRepository provideRideRepository(Context context) {
        return DBFlowRideRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.rides.repositories.RideThemeRepository}.
     */
    @Provides
    @Singleton
    public RideThemeRepository provideRideThemeRepository() {
        return provideRideThemeRepository(context);
    }

    public static RideThemeRepository provideRideThemeRepository(Context context) {
        return DBFlowRideThemeRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link ReportRepository}.
     */
    @Provides
    @Singleton
    public ReportRepository provideReportRepository() {
        return provideReportRepository(context);
    }

    public static ReportRepository provideReportRepository(Context context) {
        // The report type repository is obtained by calling the static factory directly, not
        // through a Dagger binding. Dagger therefore sees no dependency from ReportRepository on
        // ReportTypeRepository.
        return InMemoryReportRepository.getInstance(context, provideReportTypeRepository(context));
    }

    /**
     * Provides the application unique instance of {@link ReportTypeRepository}.
     */
    @Provides
    @Singleton
    public ReportTypeRepository provideReportTypeRepository() {
        return provideReportTypeRepository(context);
    }

    public static ReportTypeRepository provideReportTypeRepository(Context context) {
        return InMemoryReportTypeRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.bikestations.repositories.BikeStationRepository}.
     */
    @Provides
    @Singleton
    public BikeStationRepository provideBikeStationRepository() {
        // The static overload has a different name from this @Provides method. The adapter calls
        // the instance method by name, so only the instance method's name is tied to the adapter.
        return provideBssRepository(context);
    }

    public static BikeStationRepository provideBssRepository(Context context) {
        // The availability repository is passed in through the static provider, outside the graph,
        // just as for reports.
        return DbFlowBikeStationRepository.getInstance(context, provideStaticBikeStationAvailabilityRepository(context));
    }

    /**
     * Provides the application unique instance of
     * {@link fr.nornetor.core.bikestations.repositories.BikeStationAvailabilityRepository}.
     */
    @Provides
    @Singleton
    public BikeStationAvailabilityRepository provideBikeStationAvailabilityRepository() {
        // The static counterpart uses a distinct name, provideStatic..., rather than overloading.
        // Keep this pairing when renaming.
        return provideStaticBikeStationAvailabilityRepository(context);
    }

    public static BikeStationAvailabilityRepository provideStaticBikeStationAvailabilityRepository(Context context) {
        return InMemoryBikeStationAvailabilityRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of
     * {@link fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository}.
     */
    @Provides
    @Singleton
    public BikeStationProviderRepository provideBikeStationProviderRepository() {
        return provideBssProviderRepository(context);
    }

    public static BikeStationProviderRepository provideBssProviderRepository(Context context) {
        return DbFlowBikeStationProviderRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository}.
     */
    @Provides
    @Singleton
    public GeoLocationHistoryRepository provideGeoLocationHistoryRepository() {
        return provideGeoLocationHistoryRepository(context);
    }

    public static GeoLocationHistoryRepository provideGeoLocationHistoryRepository(Context context) {
        return DBFlowGeoLocationHistoryRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.parkings.repositories.BikeParkingRepository}.
     */
    @Provides
    @Singleton
    public BikeParkingRepository provideBikeParkingRepository() {
        return provideBikeParkingRepository(context);
    }

    public static BikeParkingRepository provideBikeParkingRepository(Context context) {
        return DBFlowBikeParkingRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.pois.repositories.PoiRepository}.
     */
    @Provides
    @Singleton
    public PoiRepository providePoiRepository() {
        return providePoiRepository(context);
    }

    public static PoiRepository providePoiRepository(Context context) {
        // The POI repository receives the category repository from the static factory, not from
        // the graph's PoiCategoryRepository binding.
        return DBFlowPoiRepository.getInstance(context, providePoiCategoryRepository(context));
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.pois.repositories.PoiCategoryRepository}.
     */
    @Provides
    @Singleton
    public PoiCategoryRepository providePoiCategoryRepository() {
        return providePoiCategoryRepository(context);
    }

    public static PoiCategoryRepository providePoiCategoryRepository(Context context) {
        return DBFlowPoiCategoryRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.pois.repositories.PoiLabelRepository}.
     */
    @Provides
    @Singleton
    public PoiLabelRepository providePoiLabelRepository() {
        return providePoiLabelRepository(context);
    }

    public static PoiLabelRepository providePoiLabelRepository(Context context) {
        return DBFlowPoiLabelRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.userplaces.repositories.UserPlaceRepository}.
     */
    @Provides
    @Singleton
    public UserPlaceRepository provideUserPlaceRepository() {
        return provideUserPlaceRepository(context);
    }

    public static UserPlaceRepository provideUserPlaceRepository(Context context) {
        return DBFlowUserPlaceRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.bikestations.repositories.UserBikeStationRepository}.
     */
    @Provides
    @Singleton
    public UserBikeStationRepository provideUserBikeStationRepository() {
        return provideUserBikeStationRepository(context);
    }

    public static UserBikeStationRepository provideUserBikeStationRepository(Context context) {
        return DBFlowUserBikeStationRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.rides.repositories.RideSetRepository}.
     */
    @Provides
    @Singleton
    public RideSetRepository provideRideSetRepository() {
        return provideRideSetRepository(context);
    }

    public static RideSetRepository provideRideSetRepository(Context context) {
        return DBFlowRideSetRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link GeoAggloRepository}.
     */
    @Provides
    @Singleton
    public GeoAggloRepository provideGeoAggloRepository() {
        return provideGeoAggloRepository(context);
    }

    public static GeoAggloRepository provideGeoAggloRepository(Context context) {
        return DBFlowGeoAggloRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link fr.nornetor.core.itinerary.repositories.SavedItineraryRepository}.
     */
    @Provides
    @Singleton
    public SavedItineraryRepository provideSavedItineraryRepository() {
        return provideSavedItineraryRepository(context);
    }

    public static SavedItineraryRepository provideSavedItineraryRepository(Context context) {
        return DbFlowSavedItineraryRepository.getInstance(context);
    }

    /**
     * Provides the application unique instance of {@link GeoAddressSearchHistoryRepository}.
     */
    @Provides
    @Singleton
    public GeoAddressSearchHistoryRepository provideGeoAddressSearchHistoryRepository() {
        return provideGeoAddressSearchHistoryRepository(context);
    }

    public static GeoAddressSearchHistoryRepository provideGeoAddressSearchHistoryRepository(Context context) {
        return SharedPrefsGeoAddressSearchHistoryRepository.getInstance(context);
    }
    
    /**
     * Provides the application unique instance of {@link UserTraceRepository}.
     */
    @Provides
    @Singleton
    public UserTraceRepository provideUserTraceRepository() {
        return provideUserTraceRepository(context);
    }
    
    public static UserTraceRepository provideUserTraceRepository(Context context) {
        return DBFlowUserTraceRepository.getInstance(context);
    }

}
