/*
 * Builds the app's network clients from shared static state. setContext stores an Android Context
 * and builds one Retrofit RestAdapter pointed at the server URL resource, with a request
 * interceptor and an OkHttp transport. The instance @Provides methods hand single instances to the
 * Dagger graph. Most of them delegate to public static overloads that take a Context, so code
 * outside the graph can build the same clients. The Retrofit-backed clients receive the event bus,
 * the shared RestAdapter and managers or repositories from the other modules. setContext must run
 * before the graph resolves any binding here, because every instance provider reads the static
 * context.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import fr.nornetor.R;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.AuthenticationClientRetrofit;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.account.webservices.RegistrationClientRetrofit;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.BikeStationClientRetrofit;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClientRetrofit;
import fr.nornetor.core.common.webservices.interceptors.ClientRequestInterceptor;
import fr.nornetor.core.common.webservices.interceptors.LoggingInterceptor;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.cyclability.webservices.CyclabilityClientRetrofit;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClientRetrofit;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.geolocation.webservices.GoogleMapsReverseGeocodingClient;
import fr.nornetor.core.geolocation.webservices.NativeGeocodingClient;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClientRetrofit;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClientRetrofit;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.parkings.webservices.ParkingsClientRetrofit;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.pois.webservices.PoiClientRetrofit;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReportClientRetrofit;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideClientRetrofit;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.rides.webservices.RideSetClientRetrofit;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.stats.webservices.StatsClientRetrofit;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.user.webservices.UserClientRetrofit;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.userplaces.webservices.UserPlaceClientRetrofit;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.usertraces.webservices.UserTraceClientRetrofit;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * library=true lets bindings that nothing injects go unreported.
 */
@Module(
        library = true
)
public class WebServicesModule {

    /**
     * Shared by every instance provider; it must be set through setContext before any binding from
     * this module is resolved.
     */
    private static Context context;
    /**
     * Passed to each Retrofit client when that client is built; clients built before a later
     * setContext keep the adapter they were given.
     */
    private static RestAdapter restAdapter;

    /**
     * Each call replaces both static fields, so calling it again rebuilds the RestAdapter for the
     * new context.
     */
    public static void setContext(Context context) {
        WebServicesModule.context = context;

        // Logs the endpoint read from resources, so the server in use shows in the logs.
        Logs.info(WebServicesModule.class, "Server used : " + context.getString(R.string.defaultServerUrl));

        // The transport wraps a new client from the static OkHttp factory, so Retrofit traffic has
        // the same 90-second timeouts and logging interceptor but does not use the OkHttpClient
        // instance the graph binds.
        restAdapter = new RestAdapter.Builder().setEndpoint(context.getString(R.string.defaultServerUrl))
                .setRequestInterceptor(new ClientRequestInterceptor(context, ManagerModule.provideAccountManager(context)))
                .setClient(new OkClient(provideOkHttpClient(context)))
                .build();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // Delegates to the static factory; @Singleton makes the graph call this once per graph.
        return provideOkHttpClient(context);
    }

    /**
     * Each call creates a new client; callers that need one shared instance must keep the result.
     */
    public static OkHttpClient provideOkHttpClient(Context context) {
        final OkHttpClient client = new OkHttpClient();
        // Connect and read timeouts are 90 seconds each, so a request stalled in either phase
        // fails after that long.
        client.setConnectTimeout(90, TimeUnit.SECONDS);
        client.setReadTimeout(90, TimeUnit.SECONDS);
        // As a network interceptor it sees each request as sent on the wire, including redirects
        // and retries, not once per application call.
        client.networkInterceptors().add(new LoggingInterceptor());
        return client;
    }

    @Provides
    @Singleton
    public Picasso provideImageLoader() {
        // The second argument is the disk cache size in bytes, so the cache limit is
        // Integer.MAX_VALUE, about 2 GB.
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttpDownloader(context, Integer.MAX_VALUE))
                .build();
        // Turns off Picasso's debug indicators, the coloured markers showing whether an image came
        // from memory, disk or network.
        picasso.setIndicatorsEnabled(false);
        return picasso;
    }

    @Provides
    @Singleton
    public ItineraryCalculatorClient provideItineraryCalculatorClient() {
        // Takes the stats manager as well as the account manager, unlike the user and
        // authentication clients.
        return new ItineraryCalculatorClientRetrofit(context, MainModule.provideBus(context), restAdapter, ManagerModule.provideAccountManager(context), ManagerModule.provideStatsManager(context));
    }

    @Provides
    @Singleton
    public ReverseGeocodingClient provideGeocodingManager() {
        // Reverse geocoding uses GoogleMapsReverseGeocodingClient, while forward geocoding further
        // down uses NativeGeocodingClient.
        return new GoogleMapsReverseGeocodingClient(context);
    }

    @Provides
    @Singleton
    public UserClient provideUserClient() {
        return new UserClientRetrofit(context, MainModule.provideBus(context), restAdapter, ManagerModule.provideAccountManager(context));
    }

    @Provides
    @Singleton
    public RegistrationClient provideRegistrationClient(AuthenticationClient authenticationClient) {
        return new RegistrationClientRetrofit(context, MainModule.provideBus(context), restAdapter, ManagerModule.provideAccountManager(context), authenticationClient);
    }

    @Provides
    @Singleton
    public AuthenticationClient provideAuthenticationClient() {
        return new AuthenticationClientRetrofit(context, MainModule.provideBus(context), restAdapter, ManagerModule.provideAccountManager(context));
    }

    @Provides
    @Singleton
    public ReportClient provideReportClient() {
        return provideReportClient(context);
    }

    /**
     * Each call builds a new client with report and report-type repositories and the stats
     * manager.
     */
    public static ReportClient provideReportClient(Context context) {
        return new ReportClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                ManagerModule.provideAccountManager(context),
                RepositoryModule.provideReportRepository(context),
                RepositoryModule.provideReportTypeRepository(context),
                ManagerModule.provideStatsManager(context));
    }

    @Provides
    @Singleton
    public CyclabilityClient provideCyclabilityClient() {
        return new CyclabilityClientRetrofit(context, MainModule.provideBus(context), restAdapter, ManagerModule.provideAccountManager(context), ManagerModule.provideStatsManager(context));
    }

    @Provides
    @Singleton
    public BikeStationClient provideBssClient() {
        return provideBssClient(context);
    }

    public static BikeStationClient provideBssClient(Context context) {
        // Uses getInstance rather than a constructor, so BikeStationClientRetrofit decides how
        // instances are created.
        return BikeStationClientRetrofit.getInstance(
                context,
                MainModule.provideBus(context),
                restAdapter,
                RepositoryModule.provideBssRepository(context),
                RepositoryModule.provideBssProviderRepository(context));
    }

    @Provides
    @Singleton
    public ParkingsClient provideParkingsClient() {
        // Delegates to provideParkingClient, singular, which is the static factory for this type.
        return provideParkingClient(context);
    }

    public static ParkingsClient provideParkingClient(Context context) {
        // Instance creation is left to ParkingsClientRetrofit.getInstance, as with bike stations.
        return ParkingsClientRetrofit.getInstance(
                context,
                MainModule.provideBus(context),
                restAdapter,
                RepositoryModule.provideBikeParkingRepository(context));
    }

    @Provides
    @Singleton
    public RideClient provideRideClient() {
        return provideRideClient(context);
    }

    public static RideClient provideRideClient(Context context) {
        // Takes the account manager plus ride and ride-theme repositories.
        return new RideClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                ManagerModule.provideAccountManager(context),
                RepositoryModule.provideRideRepository(context),
                RepositoryModule.provideRideThemeRepository(context));
    }

    @Provides
    @Singleton
    public PoiClient providePoiClient() {
        return providePoiClient(context);
    }

    public static PoiClient providePoiClient(Context context) {
        // Takes three repositories (poi, category, label) along with the account manager.
        return new PoiClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                ManagerModule.provideAccountManager(context),
                RepositoryModule.providePoiRepository(context),
                RepositoryModule.providePoiCategoryRepository(context),
                RepositoryModule.providePoiLabelRepository(context));
    }

    @Provides
    @Singleton
    public UserPlaceClient provideUserPlaceClient() {
        return provideUserPlaceClient(context);
    }

    public static UserPlaceClient provideUserPlaceClient(Context context) {
        // Takes the account manager and a user-place repository.
        return new UserPlaceClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                ManagerModule.provideAccountManager(context),
                RepositoryModule.provideUserPlaceRepository(context));
    }

    @Provides
    @Singleton
    public UserBikeStationClient provideUserBikeStationClient() {
        return provideUserBikeStationClient(context);
    }

    public static UserBikeStationClient provideUserBikeStationClient(Context context) {
        // Takes the account manager and a user-bike-station repository.
        return new UserBikeStationClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                ManagerModule.provideAccountManager(context),
                RepositoryModule.provideUserBikeStationRepository(context));
    }

    @Provides
    @Singleton
    public UserTraceClient provideUserTraceClient() {
        return provideUserTraceClient(context);
    }

    public static UserTraceClient provideUserTraceClient(Context context) {
        // Takes the account manager but no repository.
        return new UserTraceClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                ManagerModule.provideAccountManager(context));
    }

    @Provides
    @Singleton
    public RideSetClient provideRideSetClient() {
        return provideRideSetClient(context);
    }

    public static RideSetClient provideRideSetClient(Context context) {
        // Takes a repository but no account manager, as do the geo-agglo and saved-itinerary
        // factories.
        return new RideSetClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                RepositoryModule.provideRideSetRepository(context));
    }

    @Provides
    @Singleton
    public GeoAggloClient provideGeoAggloClient() {
        return provideGeoAggloClient(context);
    }

    public static GeoAggloClient provideGeoAggloClient(Context context) {
        // Takes the bus, the RestAdapter and a geo-agglo repository.
        return new GeoAggloClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                RepositoryModule.provideGeoAggloRepository(context));
    }

    @Provides
    @Singleton
    public SavedItineraryClient provideSavedItineraryClient() {
        return provideSavedItineraryClient(context);
    }

    public static SavedItineraryClient provideSavedItineraryClient(Context context) {
        // Takes the bus, the RestAdapter and a saved-itinerary repository.
        return new SavedItineraryClientRetrofit(context,
                MainModule.provideBus(context),
                restAdapter,
                RepositoryModule.provideSavedItineraryRepository(context));
    }

    @Provides
    @Singleton
    public GeocodingClient provideGeocodingClient() {
        return provideGeocodingClient(context);
    }

    public static GeocodingClient provideGeocodingClient(Context context) {
        // Reads neither static field, so only the Context argument feeds this client.
        return new NativeGeocodingClient(context);
    }

    @Provides
    @Singleton
    public StatsClient provideStatsClient() {
        return provideStatsClient(context);
    }

    public static StatsClient provideStatsClient(Context context) {
        // Same arguments as the user and authentication clients: context, bus, shared RestAdapter
        // and account manager.
        return new StatsClientRetrofit(context, MainModule.provideBus(context), restAdapter, ManagerModule.provideAccountManager(context));
    }
}
