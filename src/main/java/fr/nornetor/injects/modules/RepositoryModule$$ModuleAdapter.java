/*
 * Registers with Dagger 1's object graph one binding per repository type that RepositoryModule
 * provides, so fields and constructors that ask for those interfaces receive the module's
 * implementations. The graph first builds the module through newModule, whose constructor requires
 * RepositoryModule.setContext to have been called with a non-null Context. It then calls
 * getBindings, which hands that same module instance to every nested adapter and files each
 * adapter under the fully qualified name of the type it returns. Each adapter is a singleton
 * binding with no dependencies of its own: its get() forwards to the matching provide method,
 * which reads the static Context and calls the implementation's getInstance. Links between
 * repositories, such as report to report type, are made inside the module's static methods rather
 * than through the graph.
 */
package fr.nornetor.injects.modules;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import fr.nornetor.core.bikestations.repositories.BikeStationAvailabilityRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;

import javax.inject.Provider;

/**
 * A {@link ModuleAdapter} for {@link RepositoryModule}.<br>
 * It creates the module and contributes one binding per provides method of the module, keyed by the
 * provided type's name.
 */
public final class RepositoryModule$$ModuleAdapter extends ModuleAdapter<RepositoryModule> {

    /**
     * Empty, so this module declares no injection targets of its own and only contributes
     * bindings.
     */
    private static final String[] injectTargets = {
    };

    /**
     * No classes receive static field injection from this module.
     */
    private static final Class<?>[] staticInjections = {
    };

    /**
     * No other modules are pulled in, so every binding this adapter supplies comes from
     * getBindings below.
     */
    private static final Class<?>[] includes = {
    };
    public RepositoryModule$$ModuleAdapter() {
        // Following Dagger 1's ModuleAdapter constructor order, the flags read overrides = false,
        // complete = true and library = true. The library flag matches @dagger.Module(library =
        // true) on RepositoryModule, and complete holds because no adapter below asks the graph
        // for any dependency.
        super(RepositoryModule.class, injectTargets, staticInjections, false, includes, true, true);
    }

    @Override
    public RepositoryModule newModule() {
        // The RepositoryModule constructor runs Preconditions.checkNotNull on the static Context,
        // so calling this before RepositoryModule.setContext throws a NullPointerException and no
        // graph using this module can be built.
        return new RepositoryModule();
    }

    /**
     * Every adapter created here keeps a reference to this one module instance, so all nineteen
     * bindings reach the same static Context through it.
     */
    @Override
    public void getBindings(
            BindingsGroup map, RepositoryModule module) {
        // Keys are the fully qualified interface names, which is how Dagger 1 names an unqualified
        // type. If a string here drifted from the type its adapter returns, injections of that
        // type would not find this binding. For example, a request for RideRepository looks up
        // exactly this string and reaches ProvideRideRepositoryProvidesAdapter.get().
        map.contributeProvidesBinding("fr.nornetor.core.rides.repositories.RideRepository", new ProvideRideRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.rides.repositories.RideThemeRepository", new ProvideRideThemeRepositoryProvidesAdapter(module));
        // The report type repository gets its own binding on the next line, but the report
        // repository built through this one does not fetch it from the graph; the module's static
        // method creates it directly.
        map.contributeProvidesBinding("fr.nornetor.core.reports.repositories.ReportRepository", new ProvideReportRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.reports.repositories.ReportTypeRepository", new ProvideReportTypeRepositoryProvidesAdapter(module));
        // Same shape as the report pair: the bike station repository obtains its availability
        // repository through a static module call, not through the binding on the next line.
        map.contributeProvidesBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", new ProvideBikeStationRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.bikestations.repositories.BikeStationAvailabilityRepository", new ProvideBikeStationAvailabilityRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository", new ProvideBikeStationProviderRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository", new ProvideGeoLocationHistoryRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.parkings.repositories.BikeParkingRepository", new ProvideBikeParkingRepositoryProvidesAdapter(module));
        // Trace: PoiRepository key, then the adapter's get(), then module.providePoiRepository(),
        // then DBFlowPoiRepository.getInstance(context, providePoiCategoryRepository(context)).
        map.contributeProvidesBinding("fr.nornetor.core.pois.repositories.PoiRepository", new ProvidePoiRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.pois.repositories.PoiCategoryRepository", new ProvidePoiCategoryRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.pois.repositories.PoiLabelRepository", new ProvidePoiLabelRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.userplaces.repositories.UserPlaceRepository", new ProvideUserPlaceRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository", new ProvideUserBikeStationRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.rides.repositories.RideSetRepository", new ProvideRideSetRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.geoagglos.repositories.GeoAggloRepository", new ProvideGeoAggloRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.itinerary.repositories.SavedItineraryRepository", new ProvideSavedItineraryRepositoryProvidesAdapter(module));
        map.contributeProvidesBinding("fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository", new ProvideGeoAddressSearchHistoryRepositoryProvidesAdapter(module));
        // Nineteen contributions in all, one per @Provides method in RepositoryModule. A new
        // provide method needs both a line here and a nested adapter, or the graph never sees it.
        map.contributeProvidesBinding("fr.nornetor.core.usertraces.repositories.UserTraceRepository", new ProvideUserTraceRepositoryProvidesAdapter(module));
    }

    /**
     * Binding for RideRepository. Every adapter below follows the same pattern: the constructor
     * records the key, singleton flag, module class and method name, and get() forwards to one
     * provide method.
     */
    public static final class ProvideRideRepositoryProvidesAdapter extends ProvidesBinding<RideRepository>
            implements Provider<RideRepository> {
        /**
         * The module instance handed in by getBindings; get() dereferences it on every call.
         */
        private final RepositoryModule module;

        public ProvideRideRepositoryProvidesAdapter(RepositoryModule module) {
            // Arguments are the binding key, the singleton flag, and the module class and method
            // names, which Dagger 1 uses to describe the binding in its messages. The true flag
            // matches @Singleton on provideRideRepository, so the graph caches the first result
            // instead of calling get() again.
            super("fr.nornetor.core.rides.repositories.RideRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideRideRepository");
            this.module = module;
            // Marks the binding as library-provided, so Dagger's full-graph check does not report
            // it when nothing injects a RideRepository.
            setLibrary(true);
        }

        @Override
        public RideRepository get() {
            // No attach or dependency hooks are overridden, so this call takes no injected
            // arguments. It ends in DBFlowRideRepository.getInstance with the static Context.
            return module.provideRideRepository();
        }
    }

    /**
     * Binding for RideThemeRepository, served by DBFlowRideThemeRepository.getInstance(context).
     */
    public static final class ProvideRideThemeRepositoryProvidesAdapter extends ProvidesBinding<RideThemeRepository>
            implements Provider<RideThemeRepository> {
        private final RepositoryModule module;

        public ProvideRideThemeRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.rides.repositories.RideThemeRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideRideThemeRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public RideThemeRepository get() {
            return module.provideRideThemeRepository();
        }
    }

    /**
     * get() yields InMemoryReportRepository.getInstance(context,
     * provideReportTypeRepository(context)), so the report repository gets its type repository
     * through the module's static path, not through ProvideReportTypeRepositoryProvidesAdapter.
     */
    public static final class ProvideReportRepositoryProvidesAdapter extends ProvidesBinding<ReportRepository>
            implements Provider<ReportRepository> {
        private final RepositoryModule module;

        public ProvideReportRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.reports.repositories.ReportRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideReportRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public ReportRepository get() {
            return module.provideReportRepository();
        }
    }

    /**
     * Both this binding and the report repository's construction call
     * InMemoryReportTypeRepository.getInstance(context); whether they end up with one shared
     * object is decided by that class.
     */
    public static final class ProvideReportTypeRepositoryProvidesAdapter extends ProvidesBinding<ReportTypeRepository>
            implements Provider<ReportTypeRepository> {
        private final RepositoryModule module;

        public ProvideReportTypeRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.reports.repositories.ReportTypeRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideReportTypeRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public ReportTypeRepository get() {
            return module.provideReportTypeRepository();
        }
    }

    /**
     * The method name string is provideBikeStationRepository, the instance method that get()
     * calls, even though that method delegates to the static helper provideBssRepository.
     */
    public static final class ProvideBikeStationRepositoryProvidesAdapter extends ProvidesBinding<BikeStationRepository>
            implements Provider<BikeStationRepository> {
        private final RepositoryModule module;

        public ProvideBikeStationRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.bikestations.repositories.BikeStationRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideBikeStationRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public BikeStationRepository get() {
            // Resolves to DbFlowBikeStationRepository.getInstance(context,
            // provideStaticBikeStationAvailabilityRepository(context)).
            return module.provideBikeStationRepository();
        }
    }

    /**
     * Binding for BikeStationAvailabilityRepository, backed by the in-memory implementation that
     * the bike station repository also receives outside the graph.
     */
    public static final class ProvideBikeStationAvailabilityRepositoryProvidesAdapter extends ProvidesBinding<BikeStationAvailabilityRepository>
            implements Provider<BikeStationAvailabilityRepository> {
        private final RepositoryModule module;

        public ProvideBikeStationAvailabilityRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.bikestations.repositories.BikeStationAvailabilityRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideBikeStationAvailabilityRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public BikeStationAvailabilityRepository get() {
            return module.provideBikeStationAvailabilityRepository();
        }
    }

    /**
     * get() goes through the static helper provideBssProviderRepository, which calls
     * DbFlowBikeStationProviderRepository.getInstance(context).
     */
    public static final class ProvideBikeStationProviderRepositoryProvidesAdapter extends ProvidesBinding<BikeStationProviderRepository>
            implements Provider<BikeStationProviderRepository> {
        private final RepositoryModule module;

        public ProvideBikeStationProviderRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideBikeStationProviderRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public BikeStationProviderRepository get() {
            return module.provideBikeStationProviderRepository();
        }
    }

    /**
     * Binding for GeoLocationHistoryRepository, whose key carries the deeper geolocation.history
     * package path and must match it exactly.
     */
    public static final class ProvideGeoLocationHistoryRepositoryProvidesAdapter extends ProvidesBinding<GeoLocationHistoryRepository>
            implements Provider<GeoLocationHistoryRepository> {
        private final RepositoryModule module;

        public ProvideGeoLocationHistoryRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideGeoLocationHistoryRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public GeoLocationHistoryRepository get() {
            return module.provideGeoLocationHistoryRepository();
        }
    }

    /**
     * Binding for BikeParkingRepository, resolved by
     * DBFlowBikeParkingRepository.getInstance(context).
     */
    public static final class ProvideBikeParkingRepositoryProvidesAdapter extends ProvidesBinding<BikeParkingRepository>
            implements Provider<BikeParkingRepository> {
        private final RepositoryModule module;

        public ProvideBikeParkingRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.parkings.repositories.BikeParkingRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideBikeParkingRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public BikeParkingRepository get() {
            return module.provideBikeParkingRepository();
        }
    }

    /**
     * PoiRepository depends on the category repository, but the dependency is resolved inside the
     * module, so this adapter still declares none.
     */
    public static final class ProvidePoiRepositoryProvidesAdapter extends ProvidesBinding<PoiRepository>
            implements Provider<PoiRepository> {
        private final RepositoryModule module;

        public ProvidePoiRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.pois.repositories.PoiRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "providePoiRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public PoiRepository get() {
            return module.providePoiRepository();
        }
    }

    /**
     * Binding for PoiCategoryRepository; PoiRepository's construction also calls
     * DBFlowPoiCategoryRepository.getInstance(context).
     */
    public static final class ProvidePoiCategoryRepositoryProvidesAdapter extends ProvidesBinding<PoiCategoryRepository>
            implements Provider<PoiCategoryRepository> {
        private final RepositoryModule module;

        public ProvidePoiCategoryRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.pois.repositories.PoiCategoryRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "providePoiCategoryRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public PoiCategoryRepository get() {
            return module.providePoiCategoryRepository();
        }
    }

    /**
     * Binding for PoiLabelRepository, resolved by DBFlowPoiLabelRepository.getInstance(context)
     * with no other repository involved.
     */
    public static final class ProvidePoiLabelRepositoryProvidesAdapter extends ProvidesBinding<PoiLabelRepository>
            implements Provider<PoiLabelRepository> {
        private final RepositoryModule module;

        public ProvidePoiLabelRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.pois.repositories.PoiLabelRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "providePoiLabelRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public PoiLabelRepository get() {
            return module.providePoiLabelRepository();
        }
    }

    /**
     * Binding for UserPlaceRepository, resolved by DBFlowUserPlaceRepository.getInstance(context).
     */
    public static final class ProvideUserPlaceRepositoryProvidesAdapter extends ProvidesBinding<UserPlaceRepository>
            implements Provider<UserPlaceRepository> {
        private final RepositoryModule module;

        public ProvideUserPlaceRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.userplaces.repositories.UserPlaceRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideUserPlaceRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public UserPlaceRepository get() {
            return module.provideUserPlaceRepository();
        }
    }

    /**
     * The key sits in the bikestations package next to BikeStationRepository, but the binding is
     * separate and resolves to DBFlowUserBikeStationRepository.
     */
    public static final class ProvideUserBikeStationRepositoryProvidesAdapter extends ProvidesBinding<UserBikeStationRepository>
            implements Provider<UserBikeStationRepository> {
        private final RepositoryModule module;

        public ProvideUserBikeStationRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.bikestations.repositories.UserBikeStationRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideUserBikeStationRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public UserBikeStationRepository get() {
            return module.provideUserBikeStationRepository();
        }
    }

    /**
     * Binding for RideSetRepository, the third key under the rides package alongside
     * RideRepository and RideThemeRepository.
     */
    public static final class ProvideRideSetRepositoryProvidesAdapter extends ProvidesBinding<RideSetRepository>
            implements Provider<RideSetRepository> {
        private final RepositoryModule module;

        public ProvideRideSetRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.rides.repositories.RideSetRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideRideSetRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public RideSetRepository get() {
            return module.provideRideSetRepository();
        }
    }

    /**
     * Binding for GeoAggloRepository, resolved by DBFlowGeoAggloRepository.getInstance(context).
     */
    public static final class ProvideGeoAggloRepositoryProvidesAdapter extends ProvidesBinding<GeoAggloRepository>
            implements Provider<GeoAggloRepository> {
        private final RepositoryModule module;

        public ProvideGeoAggloRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.geoagglos.repositories.GeoAggloRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideGeoAggloRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public GeoAggloRepository get() {
            return module.provideGeoAggloRepository();
        }
    }

    /**
     * Binding for SavedItineraryRepository, resolved by
     * DbFlowSavedItineraryRepository.getInstance(context).
     */
    public static final class ProvideSavedItineraryRepositoryProvidesAdapter extends ProvidesBinding<SavedItineraryRepository>
            implements Provider<SavedItineraryRepository> {
        private final RepositoryModule module;

        public ProvideSavedItineraryRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.itinerary.repositories.SavedItineraryRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideSavedItineraryRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public SavedItineraryRepository get() {
            return module.provideSavedItineraryRepository();
        }
    }

    /**
     * Unlike most bindings here, this one resolves to a SharedPreferences-backed implementation,
     * SharedPrefsGeoAddressSearchHistoryRepository, rather than a DBFlow one.
     */
    public static final class ProvideGeoAddressSearchHistoryRepositoryProvidesAdapter extends ProvidesBinding<GeoAddressSearchHistoryRepository>
            implements Provider<GeoAddressSearchHistoryRepository> {
        private final RepositoryModule module;

        public ProvideGeoAddressSearchHistoryRepositoryProvidesAdapter(RepositoryModule module) {
            super("fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideGeoAddressSearchHistoryRepository");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public GeoAddressSearchHistoryRepository get() {
            return module.provideGeoAddressSearchHistoryRepository();
        }
    }

    /**
     * Binding for UserTraceRepository, the last one registered in getBindings. It follows the same
     * key, singleton and library settings as the others.
     */
    public static final class ProvideUserTraceRepositoryProvidesAdapter extends ProvidesBinding<UserTraceRepository>
    		implements Provider<UserTraceRepository> {
    	private final RepositoryModule module;
    	
    	public ProvideUserTraceRepositoryProvidesAdapter(RepositoryModule module) {
    		super("fr.nornetor.core.usertraces.repositories.UserTraceRepository", true, "fr.nornetor.injects.modules.RepositoryModule", "provideUserTraceRepository");
    		this.module = module;
    		setLibrary(true);
    	}
    	
    	@Override
    	public UserTraceRepository get() {
    		// Resolves to DBFlowUserTraceRepository.getInstance(context), using the Context stored
    		// by RepositoryModule.setContext.
    		return module.provideUserTraceRepository();
    	}
    }

}
