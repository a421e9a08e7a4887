/*
 * Registers ManagerModule's thirteen provider methods with Dagger 1's object graph. getBindings
 * adds one ProvidesBinding per manager type, keyed by that type's fully qualified name. Each
 * nested adapter keeps the module instance it was given, and its get() calls the matching module
 * method. Every binding is created as a singleton library binding, so the graph calls get() at
 * most once per graph and does not report a binding that nothing injects. The module itself is
 * created through newModule when the graph needs one.
 */
package fr.nornetor.injects.modules;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;

import javax.inject.Provider;

/**
 * A manager to resolve module objects and bindings to build the object
 * graph.
 */
public final class ManagerModule$$ModuleAdapter extends ModuleAdapter<ManagerModule> {
  /**
   * Empty, so the module declares no entry-point types for the graph to inject.
   */
  private static final String[] INJECTS = { };
  /**
   * No classes receive static field injection from this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No other modules are pulled in through this adapter.
   */
  private static final Class<?>[] INCLUDES = { };

  public ManagerModule$$ModuleAdapter() {
    // The arguments are overrides=false, complete=true and library=true, matching
    // @dagger.Module(library = true) on ManagerModule. With overrides=false, these bindings cannot
    // replace bindings of the same key from other modules.
    super(ManagerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Dagger uses this when no module instance is supplied. The ManagerModule constructor checks the
   * static context, so ManagerModule.setContext must already have been given a non-null Context,
   * or this throws.
   */
  @Override public ManagerModule newModule() {
    return new ManagerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ManagerModule module) {
    map.contributeProvidesBinding("fr.nornetor.core.stats.managers.StatsManager", new ProvideStatsManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.account.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.parkings.managers.BikeParkingManager", new ProvideBikeParkingManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", new ProvideBikeStationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.pois.managers.PoiManager", new ProvidePoiManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.reports.managers.ReportManager", new ProvideReportManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.rides.managers.RideManager", new ProvideRideManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", new ProvideUserPlaceManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.bikestations.managers.UserBikeStationManager", new ProvideUserBikeStationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.rides.managers.RideSetManager", new ProvideRideSetManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.geoagglos.managers.GeoAggloManager", new ProvideGeoAggloManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.itinerary.managers.SavedItineraryManager", new ProvideSavedItineraryManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.usertraces.managers.UserTraceManager", new ProvideUsertTraceManagerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideUsertTraceManager}
   */
  public static final class ProvideUsertTraceManagerProvidesAdapter extends ProvidesBinding<UserTraceManager>
      implements Provider<UserTraceManager> {
    /**
     * The module instance whose provider method this binding calls on each get().
     */
    private final ManagerModule module;

    public ProvideUsertTraceManagerProvidesAdapter(ManagerModule module) {
      // The arguments are the binding key, a singleton flag (true, so the graph reuses the first
      // result), and the module class and method names, which Dagger uses when it reports this
      // binding.
      super("fr.nornetor.core.usertraces.managers.UserTraceManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideUsertTraceManager");
      this.module = module;
      // Library bindings are not reported when no injection point in the graph uses them.
      setLibrary(true);
    }

    @Override
    public UserTraceManager get() {
      // Builds SimpleUserTraceManager from the static context, the account manager, the user trace
      // client and its repository.
      return module.provideUsertTraceManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideSavedItineraryManager}
   */
  public static final class ProvideSavedItineraryManagerProvidesAdapter extends ProvidesBinding<SavedItineraryManager>
      implements Provider<SavedItineraryManager> {
    private final ManagerModule module;

    public ProvideSavedItineraryManagerProvidesAdapter(ManagerModule module) {
      // The key is the SavedItineraryManager interface, so injection points must ask for the
      // interface, not SimpleSavedItineraryManager.
      super("fr.nornetor.core.itinerary.managers.SavedItineraryManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideSavedItineraryManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SavedItineraryManager get() {
      // Returns SimpleSavedItineraryManager.getInstance with the saved-itinerary client and
      // repository.
      return module.provideSavedItineraryManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideGeoAggloManager}
   */
  public static final class ProvideGeoAggloManagerProvidesAdapter extends ProvidesBinding<GeoAggloManager>
      implements Provider<GeoAggloManager> {
    private final ManagerModule module;

    public ProvideGeoAggloManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.geoagglos.managers.GeoAggloManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideGeoAggloManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GeoAggloManager get() {
      // Returns SimpleGeoAggloManager.getInstance with the geo-agglo client and repository.
      return module.provideGeoAggloManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideRideSetManager}
   */
  public static final class ProvideRideSetManagerProvidesAdapter extends ProvidesBinding<RideSetManager>
      implements Provider<RideSetManager> {
    private final ManagerModule module;

    public ProvideRideSetManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.rides.managers.RideSetManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideRideSetManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RideSetManager get() {
      // Returns SimpleRideSetManager.getInstance with the ride-set client and repository.
      return module.provideRideSetManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideUserBikeStationManager}
   */
  public static final class ProvideUserBikeStationManagerProvidesAdapter extends ProvidesBinding<UserBikeStationManager>
      implements Provider<UserBikeStationManager> {
    private final ManagerModule module;

    public ProvideUserBikeStationManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.bikestations.managers.UserBikeStationManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideUserBikeStationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserBikeStationManager get() {
      // Builds SimpleUserBikeStationManager with the account manager, the user bike station client
      // and its repository.
      return module.provideUserBikeStationManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideUserPlaceManager}
   */
  public static final class ProvideUserPlaceManagerProvidesAdapter extends ProvidesBinding<UserPlaceManager>
      implements Provider<UserPlaceManager> {
    private final ManagerModule module;

    public ProvideUserPlaceManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.userplaces.managers.UserPlaceManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideUserPlaceManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserPlaceManager get() {
      // Builds SimpleUserPlaceManager with the account manager, the user place client and its
      // repository.
      return module.provideUserPlaceManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideRideManager}
   */
  public static final class ProvideRideManagerProvidesAdapter extends ProvidesBinding<RideManager>
      implements Provider<RideManager> {
    private final ManagerModule module;

    public ProvideRideManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.rides.managers.RideManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideRideManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RideManager get() {
      // Builds SimpleRideManager with the ride client and two repositories, one for rides and one
      // for ride themes.
      return module.provideRideManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideReportManager}
   */
  public static final class ProvideReportManagerProvidesAdapter extends ProvidesBinding<ReportManager>
      implements Provider<ReportManager> {
    private final ManagerModule module;

    public ProvideReportManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.reports.managers.ReportManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideReportManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ReportManager get() {
      // Delegates to the module's static overload with the module's context, which builds
      // SimpleReportManager with the report client and two repositories, one for reports and one
      // for report types.
      return module.provideReportManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#providePoiManager}
   */
  public static final class ProvidePoiManagerProvidesAdapter extends ProvidesBinding<PoiManager>
      implements Provider<PoiManager> {
    private final ManagerModule module;

    public ProvidePoiManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.pois.managers.PoiManager", true, "fr.nornetor.injects.modules.ManagerModule", "providePoiManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PoiManager get() {
      // Builds SimplePoiManager with the POI client and three repositories: POIs, POI categories
      // and POI labels.
      return module.providePoiManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideBikeStationManager}
   */
  public static final class ProvideBikeStationManagerProvidesAdapter extends ProvidesBinding<BikeStationManager>
      implements Provider<BikeStationManager> {
    private final ManagerModule module;

    public ProvideBikeStationManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.bikestations.managers.BikeStationManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideBikeStationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BikeStationManager get() {
      // Builds SimpleBikeStationManager with the BSS client, the BSS repository and the BSS
      // provider repository.
      return module.provideBikeStationManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideBikeParkingManager}
   */
  public static final class ProvideBikeParkingManagerProvidesAdapter extends ProvidesBinding<BikeParkingManager>
      implements Provider<BikeParkingManager> {
    private final ManagerModule module;

    public ProvideBikeParkingManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.parkings.managers.BikeParkingManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideBikeParkingManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BikeParkingManager get() {
      // Builds SimpleBikeParkingManager with the parking client and the bike parking repository.
      return module.provideBikeParkingManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideAccountManager}
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager>
      implements Provider<AccountManager> {
    private final ManagerModule module;

    public ProvideAccountManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.account.AccountManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideAccountManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AccountManager get() {
      // Returns SharedPrefsAccountManager.getInstance for the static context. Several other
      // providers obtain this manager through the static overload rather than through this
      // binding.
      return module.provideAccountManager();
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider} to inject {@link ManagerModule#provideStatsManager}
   */
  public static final class ProvideStatsManagerProvidesAdapter extends ProvidesBinding<StatsManager>
      implements Provider<StatsManager> {
    private final ManagerModule module;

    public ProvideStatsManagerProvidesAdapter(ManagerModule module) {
      super("fr.nornetor.core.stats.managers.StatsManager", true, "fr.nornetor.injects.modules.ManagerModule", "provideStatsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StatsManager get() {
      // Returns SharedPrefsStatsManager.getInstance for the static context.
      return module.provideStatsManager();
    }
  }
}
