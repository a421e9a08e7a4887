/*
 * Connects WebServicesModule to a Dagger 1 object graph. The graph creates the module through
 * newModule and then calls getBindings, which registers one ProvidesBinding per provider method
 * under the fully qualified name of the type that method supplies. Each nested binding keeps the
 * module instance it was built with. When the graph asks it for a value, it calls the matching
 * module method. Every binding is flagged as a singleton, so the graph keeps the first result.
 * Only the RegistrationClient binding depends on another binding, which it resolves in attach
 * before get can run.
 */
package fr.nornetor.injects.modules;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;

import java.util.Set;

import javax.inject.Provider;

/**
 * Describes the module to the graph: the module class, the three arrays below, and the overrides,
 * complete and library flags given to the super constructor.
 */
public final class WebServicesModule$$ModuleAdapter extends ModuleAdapter<WebServicesModule> {
  /**
   * Empty, so the module names no entry-point classes for the graph to inject.
   */
  private static final String[] INJECTS = new String[] { };
  /**
   * Empty, so installing this module injects no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  /**
   * Empty, so the module includes no other modules.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public WebServicesModule$$ModuleAdapter() {
    // complete=true declares that the module's own dependencies are met inside it; the one
    // internal dependency, AuthenticationClient, is bound here. library=true means bindings nobody
    // injects are not reported as unused. overrides=false means these bindings do not replace
    // other bindings with the same key.
    super(WebServicesModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * Used when the graph is not handed a module instance; the module keeps its state in static
   * fields, so every instance reads the same context and RestAdapter.
   */
  @Override public WebServicesModule newModule() {
    return new WebServicesModule();
  }

  /**
   * Each key string must match the bound type's fully qualified name exactly, because consumers
   * are matched to bindings by that key. Moving or renaming a client interface means changing the
   * key here and in the matching adapter's super call.
   */
  @Override public void getBindings(BindingsGroup map, WebServicesModule module) {
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvideImageLoaderProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", new ProvideItineraryCalculatorClientProvidesAdapter(module));
    // The key is ReverseGeocodingClient, although the adapter and module method are named
    // provideGeocodingManager. The key decides which consumers receive the value; the forward
    // GeocodingClient type has its own binding further down.
    map.contributeProvidesBinding("fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient", new ProvideGeocodingManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.user.webservices.UserClient", new ProvideUserClientProvidesAdapter(module));
    // This binding depends on the AuthenticationClient binding on the next line. Registration
    // order does not matter, because dependencies are looked up by key when the linker attaches
    // bindings after they are contributed.
    map.contributeProvidesBinding("fr.nornetor.core.account.webservices.RegistrationClient", new ProvideRegistrationClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.account.webservices.AuthenticationClient", new ProvideAuthenticationClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.reports.webservices.ReportClient", new ProvideReportClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.cyclability.webservices.CyclabilityClient", new ProvideCyclabilityClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.bikestations.webservices.BikeStationClient", new ProvideBssClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.parkings.webservices.ParkingsClient", new ProvideParkingsClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.rides.webservices.RideClient", new ProvideRideClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.pois.webservices.PoiClient", new ProvidePoiClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.userplaces.webservices.UserPlaceClient", new ProvideUserPlaceClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.bikestations.webservices.UserBikeStationClient", new ProvideUserBikeStationClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.usertraces.webservices.UserTraceClient", new ProvideUserTraceClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.rides.webservices.RideSetClient", new ProvideRideSetClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.geoagglos.webservices.GeoAggloClient", new ProvideGeoAggloClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.itinerary.webservices.SavedItineraryClient", new ProvideSavedItineraryClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.geolocation.webservices.GeocodingClient", new ProvideGeocodingClientProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.stats.webservices.StatsClient", new ProvideStatsClientProvidesAdapter(module));
  }

  /**
   * Supplies StatsClient. Each dependency-free adapter below has the same shape: a module
   * reference, a constructor naming the key, singleton flag, module class and method, and a get
   * that calls that method.
   */
  public static final class ProvideStatsClientProvidesAdapter extends ProvidesBinding<StatsClient> implements Provider<StatsClient> {
    /**
     * The instance passed in by getBindings; every adapter created in one getBindings call shares
     * it.
     */
    private final WebServicesModule module;

    public ProvideStatsClientProvidesAdapter(WebServicesModule module) {
      // true marks the binding as a singleton, matching @Singleton on the module method, so the
      // graph reuses the first value get returns.
      super("fr.nornetor.core.stats.webservices.StatsClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideStatsClient");
      this.module = module;
      // Library flag: the graph does not report this binding if nothing injects a StatsClient.
      setLibrary(true);
    }

    @Override public StatsClient get() {
      // No caching here; single-instance behaviour comes from the singleton flag given to the
      // super constructor.
      return module.provideStatsClient();
    }
  }

  /**
   * Binds the forward-geocoding client, which is a different key from the ReverseGeocodingClient
   * binding.
   */
  public static final class ProvideGeocodingClientProvidesAdapter extends ProvidesBinding<GeocodingClient> implements Provider<GeocodingClient> {
    private final WebServicesModule module;

    public ProvideGeocodingClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.geolocation.webservices.GeocodingClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideGeocodingClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public GeocodingClient get() {
      // The module builds a NativeGeocodingClient from its static context.
      return module.provideGeocodingClient();
    }
  }

  /**
   * Supplies SavedItineraryClient under the itinerary package key.
   */
  public static final class ProvideSavedItineraryClientProvidesAdapter extends ProvidesBinding<SavedItineraryClient> implements Provider<SavedItineraryClient> {
    private final WebServicesModule module;

    public ProvideSavedItineraryClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.itinerary.webservices.SavedItineraryClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideSavedItineraryClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public SavedItineraryClient get() {
      // The module builds this client with the bus, the shared RestAdapter and a saved-itinerary
      // repository.
      return module.provideSavedItineraryClient();
    }
  }

  /**
   * Supplies GeoAggloClient.
   */
  public static final class ProvideGeoAggloClientProvidesAdapter extends ProvidesBinding<GeoAggloClient> implements Provider<GeoAggloClient> {
    private final WebServicesModule module;

    public ProvideGeoAggloClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.geoagglos.webservices.GeoAggloClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideGeoAggloClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public GeoAggloClient get() {
      // Built from the bus, the RestAdapter and a geo-agglo repository; no account manager is
      // involved.
      return module.provideGeoAggloClient();
    }
  }

  /**
   * Supplies RideSetClient, a separate key from RideClient even though both live in the rides
   * package.
   */
  public static final class ProvideRideSetClientProvidesAdapter extends ProvidesBinding<RideSetClient> implements Provider<RideSetClient> {
    private final WebServicesModule module;

    public ProvideRideSetClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.rides.webservices.RideSetClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideRideSetClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public RideSetClient get() {
      // The module passes a ride-set repository, not the ride and ride-theme repositories
      // RideClient receives.
      return module.provideRideSetClient();
    }
  }

  /**
   * Supplies UserTraceClient.
   */
  public static final class ProvideUserTraceClientProvidesAdapter extends ProvidesBinding<UserTraceClient> implements Provider<UserTraceClient> {
    private final WebServicesModule module;

    public ProvideUserTraceClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.usertraces.webservices.UserTraceClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideUserTraceClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserTraceClient get() {
      // The module builds it with the account manager but no repository.
      return module.provideUserTraceClient();
    }
  }

  /**
   * Supplies UserBikeStationClient, a separate key from the BikeStationClient binding.
   */
  public static final class ProvideUserBikeStationClientProvidesAdapter extends ProvidesBinding<UserBikeStationClient> implements Provider<UserBikeStationClient> {
    private final WebServicesModule module;

    public ProvideUserBikeStationClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.bikestations.webservices.UserBikeStationClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideUserBikeStationClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserBikeStationClient get() {
      // Built with the account manager and a user-bike-station repository.
      return module.provideUserBikeStationClient();
    }
  }

  /**
   * Supplies UserPlaceClient.
   */
  public static final class ProvideUserPlaceClientProvidesAdapter extends ProvidesBinding<UserPlaceClient> implements Provider<UserPlaceClient> {
    private final WebServicesModule module;

    public ProvideUserPlaceClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.userplaces.webservices.UserPlaceClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideUserPlaceClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserPlaceClient get() {
      // Built with the account manager and a user-place repository.
      return module.provideUserPlaceClient();
    }
  }

  /**
   * Supplies PoiClient.
   */
  public static final class ProvidePoiClientProvidesAdapter extends ProvidesBinding<PoiClient> implements Provider<PoiClient> {
    private final WebServicesModule module;

    public ProvidePoiClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.pois.webservices.PoiClient", true, "fr.nornetor.injects.modules.WebServicesModule", "providePoiClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public PoiClient get() {
      // The module's factory takes three repositories (poi, category, label), more than any other
      // client here.
      return module.providePoiClient();
    }
  }

  /**
   * Supplies RideClient.
   */
  public static final class ProvideRideClientProvidesAdapter extends ProvidesBinding<RideClient> implements Provider<RideClient> {
    private final WebServicesModule module;

    public ProvideRideClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.rides.webservices.RideClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideRideClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public RideClient get() {
      // Built with the account manager plus ride and ride-theme repositories.
      return module.provideRideClient();
    }
  }

  /**
   * Supplies ParkingsClient; its module method delegates to a static factory with a slightly
   * different name, provideParkingClient.
   */
  public static final class ProvideParkingsClientProvidesAdapter extends ProvidesBinding<ParkingsClient> implements Provider<ParkingsClient> {
    private final WebServicesModule module;

    public ProvideParkingsClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.parkings.webservices.ParkingsClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideParkingsClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public ParkingsClient get() {
      // The module obtains this client through ParkingsClientRetrofit.getInstance rather than a
      // constructor.
      return module.provideParkingsClient();
    }
  }

  /**
   * Binds BikeStationClient through a method named provideBssClient; the key, not the method name,
   * is what consumers match.
   */
  public static final class ProvideBssClientProvidesAdapter extends ProvidesBinding<BikeStationClient> implements Provider<BikeStationClient> {
    private final WebServicesModule module;

    public ProvideBssClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.bikestations.webservices.BikeStationClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideBssClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public BikeStationClient get() {
      // The module obtains this client through BikeStationClientRetrofit.getInstance with station
      // and provider repositories.
      return module.provideBssClient();
    }
  }

  /**
   * Supplies CyclabilityClient.
   */
  public static final class ProvideCyclabilityClientProvidesAdapter extends ProvidesBinding<CyclabilityClient> implements Provider<CyclabilityClient> {
    private final WebServicesModule module;

    public ProvideCyclabilityClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.cyclability.webservices.CyclabilityClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideCyclabilityClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public CyclabilityClient get() {
      // Built with both the account manager and the stats manager.
      return module.provideCyclabilityClient();
    }
  }

  /**
   * Supplies ReportClient.
   */
  public static final class ProvideReportClientProvidesAdapter extends ProvidesBinding<ReportClient> implements Provider<ReportClient> {
    private final WebServicesModule module;

    public ProvideReportClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.reports.webservices.ReportClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideReportClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public ReportClient get() {
      // Built with report and report-type repositories and the stats manager.
      return module.provideReportClient();
    }
  }

  /**
   * Supplies AuthenticationClient; the RegistrationClient binding also requests this key, so both
   * share the one singleton.
   */
  public static final class ProvideAuthenticationClientProvidesAdapter extends ProvidesBinding<AuthenticationClient> implements Provider<AuthenticationClient> {
    private final WebServicesModule module;

    public ProvideAuthenticationClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.account.webservices.AuthenticationClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideAuthenticationClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public AuthenticationClient get() {
      // Built with the bus, the RestAdapter and the account manager.
      return module.provideAuthenticationClient();
    }
  }

  /**
   * The only adapter here with a dependency, so it also overrides attach and getDependencies.
   */
  public static final class ProvideRegistrationClientProvidesAdapter extends ProvidesBinding<RegistrationClient> implements Provider<RegistrationClient> {
    private final WebServicesModule module;
    /**
     * Null until attach runs; get must not be called before linking, or this dereference fails.
     */
    private Binding<AuthenticationClient> authenticationClient;

    public ProvideRegistrationClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.account.webservices.RegistrationClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideRegistrationClient");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Called by the linker before first use; looks up the AuthenticationClient binding by key,
     * with WebServicesModule named as the requester for error reporting.
     */
    @Override public void attach(Linker linker) {
      authenticationClient = (Binding<AuthenticationClient>) linker.requestBinding("fr.nornetor.core.account.webservices.AuthenticationClient", WebServicesModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the AuthenticationClient binding as a provision dependency so the graph can validate
     * it and link it first; nothing is added to the members-injection set.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(authenticationClient);
    }

    @Override public RegistrationClient get() {
      // Resolves the authentication singleton on each call; the singleton flag makes this run once
      // per graph.
      return module.provideRegistrationClient(authenticationClient.get());
    }
  }

  /**
   * Supplies UserClient.
   */
  public static final class ProvideUserClientProvidesAdapter extends ProvidesBinding<UserClient> implements Provider<UserClient> {
    private final WebServicesModule module;

    public ProvideUserClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.user.webservices.UserClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideUserClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserClient get() {
      // Built with the bus, the RestAdapter and the account manager.
      return module.provideUserClient();
    }
  }

  /**
   * Adapter name follows the module method name, provideGeocodingManager, but it produces a
   * ReverseGeocodingClient.
   */
  public static final class ProvideGeocodingManagerProvidesAdapter extends ProvidesBinding<ReverseGeocodingClient> implements Provider<ReverseGeocodingClient> {
    private final WebServicesModule module;

    public ProvideGeocodingManagerProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideGeocodingManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public ReverseGeocodingClient get() {
      // The module returns a GoogleMapsReverseGeocodingClient built from its static context.
      return module.provideGeocodingManager();
    }
  }

  /**
   * Supplies ItineraryCalculatorClient.
   */
  public static final class ProvideItineraryCalculatorClientProvidesAdapter extends ProvidesBinding<ItineraryCalculatorClient> implements Provider<ItineraryCalculatorClient> {
    private final WebServicesModule module;

    public ProvideItineraryCalculatorClientProvidesAdapter(WebServicesModule module) {
      super("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideItineraryCalculatorClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public ItineraryCalculatorClient get() {
      // Built with the account manager and the stats manager.
      return module.provideItineraryCalculatorClient();
    }
  }

  /**
   * Supplies the Picasso image loader through a method named provideImageLoader.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final WebServicesModule module;

    public ProvideImageLoaderProvidesAdapter(WebServicesModule module) {
      super("com.squareup.picasso.Picasso", true, "fr.nornetor.injects.modules.WebServicesModule", "provideImageLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override public Picasso get() {
      // The module builds Picasso with an OkHttp-backed downloader and debug indicators turned
      // off.
      return module.provideImageLoader();
    }
  }

  /**
   * Supplies the OkHttpClient; the RestAdapter's transport is built separately by the module's
   * static factory and is not this binding.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final WebServicesModule module;

    public ProvideOkHttpClientProvidesAdapter(WebServicesModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "fr.nornetor.injects.modules.WebServicesModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      // The module delegates to its static factory, so this singleton has the same timeouts and
      // logging interceptor as the client used by Retrofit.
      return module.provideOkHttpClient();
    }
  }
}
