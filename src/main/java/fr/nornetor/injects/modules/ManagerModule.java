/*
 * Supplies one manager for each domain area, reading a static Android Context that setContext must
 * fill before the module is constructed. Each provider passes that context, plus clients from
 * WebServicesModule and repositories from RepositoryModule, into the manager's static getInstance
 * factory. Those helpers are called directly as static methods, so the graph does not resolve
 * them. A few providers also have a static overload taking a Context, so code outside the graph
 * can build the same kind of manager.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import com.google.common.base.Preconditions;

import dagger.Provides;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.SimpleBikeStationManager;
import fr.nornetor.core.bikestations.managers.SimpleUserBikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.managers.SimpleGeoAggloManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.managers.SimpleSavedItineraryManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.managers.SimpleBikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.managers.SimplePoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.managers.SimpleReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.managers.SimpleRideManager;
import fr.nornetor.core.rides.managers.SimpleRideSetManager;
import fr.nornetor.core.stats.managers.SharedPrefsStatsManager;
import fr.nornetor.core.stats.managers.StatsManager;
import fr.nornetor.core.userplaces.managers.SimpleUserPlaceManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.SimpleUserTraceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;

import javax.inject.Singleton;

@dagger.Module(
		library = true
)
public class ManagerModule {

	/**
	 * One field shared by every instance and read by the providers each time they are called, so a
	 * later setContext call changes what later providers receive.
	 */
	private static Context context = null;

	/**
	 * Must run before any ManagerModule is created, including the one the adapter's newModule
	 * builds.
	 */
	public static void setContext(Context c) {
		context = c;
	}

	public ManagerModule() {
		// Guava's checkNotNull throws NullPointerException if setContext was never called or was
		// given null.
		Preconditions.checkNotNull(context);
	}

	@Provides
	@Singleton
	public StatsManager provideStatsManager() {
		// Delegates to the static overload so both paths build the manager the same way from a
		// Context.
		return provideStatsManager(context);
	}
	public static StatsManager provideStatsManager(Context c) {
		return SharedPrefsStatsManager.getInstance(c);
	}

	@Provides
	@Singleton
	public AccountManager provideAccountManager() {
		return provideAccountManager(context);
	}
	public static AccountManager provideAccountManager(Context c) {
		return SharedPrefsAccountManager.getInstance(c);
	}

	@Provides
	@Singleton
	public BikeParkingManager provideBikeParkingManager() {

		// The client and repository are built here from the same static context and passed
		// straight to the manager factory, not taken from the graph.
		return SimpleBikeParkingManager.getInstance(
				context,
				WebServicesModule.provideParkingClient(context),
				RepositoryModule.provideBikeParkingRepository(context)
		);
	}

	@Provides
	@Singleton
	public BikeStationManager provideBikeStationManager() {

		return SimpleBikeStationManager.getInstance(
				context,
				WebServicesModule.provideBssClient(context),
				RepositoryModule.provideBssRepository(context),
				RepositoryModule.provideBssProviderRepository(context)
		);
	}

	@Provides
	@Singleton
	public PoiManager providePoiManager() {

		return SimplePoiManager.getInstance(
				context,
				WebServicesModule.providePoiClient(context),
				RepositoryModule.providePoiRepository(context),
				RepositoryModule.providePoiCategoryRepository(context),
				RepositoryModule.providePoiLabelRepository(context)
		);
	}

	@Provides
	@Singleton
	public ReportManager provideReportManager() {
		// Same delegation pattern as the stats and account providers; the static overload takes
		// any Context.
		return provideReportManager(context);
	}
	public static ReportManager provideReportManager(Context c) {
		return SimpleReportManager.getInstance(
				c,
				WebServicesModule.provideReportClient(c),
				RepositoryModule.provideReportRepository(c),
				RepositoryModule.provideReportTypeRepository(c)
		);
	}

	@Provides
	@Singleton
	public RideManager provideRideManager() {

		return SimpleRideManager.getInstance(
				context,
				WebServicesModule.provideRideClient(context),
				RepositoryModule.provideRideRepository(context),
				RepositoryModule.provideRideThemeRepository(context)
		);
	}

	@Provides
	@Singleton
	public UserPlaceManager provideUserPlaceManager() {

		// The account manager comes from the static overload, not from the graph's AccountManager
		// binding, so the @Singleton cache of that binding is not consulted.
		return SimpleUserPlaceManager.getInstance(
				context,
				provideAccountManager(context),
				WebServicesModule.provideUserPlaceClient(context),
				RepositoryModule.provideUserPlaceRepository(context)
		);
	}

	@Provides
	@Singleton
	public UserBikeStationManager provideUserBikeStationManager() {

		// Like the user place provider, this depends on the account manager obtained through the
		// static overload.
		return SimpleUserBikeStationManager.getInstance(
				context,
				provideAccountManager(context),
				WebServicesModule.provideUserBikeStationClient(context),
				RepositoryModule.provideUserBikeStationRepository(context)
		);
	}

	@Provides
	@Singleton
	public RideSetManager provideRideSetManager() {

		return SimpleRideSetManager.getInstance(
				context,
				WebServicesModule.provideRideSetClient(context),
				RepositoryModule.provideRideSetRepository(context)
		);
	}

	@Provides
	@Singleton
	public GeoAggloManager provideGeoAggloManager() {

		return SimpleGeoAggloManager.getInstance(
				context,
				WebServicesModule.provideGeoAggloClient(context),
				RepositoryModule.provideGeoAggloRepository(context)
		);
	}

	@Provides
	@Singleton
	public SavedItineraryManager provideSavedItineraryManager() {

		return SimpleSavedItineraryManager.getInstance(
				context,
				WebServicesModule.provideSavedItineraryClient(context),
				RepositoryModule.provideSavedItineraryRepository(context)
		);
	}

	@Provides
	@Singleton
	public UserTraceManager provideUsertTraceManager() {

		// Third provider to take the account manager through the static overload, alongside the
		// user place and user bike station providers.
		return SimpleUserTraceManager.getInstance(
				context,
				provideAccountManager(context),
				WebServicesModule.provideUserTraceClient(context),
				RepositoryModule.provideUserTraceRepository(context)
		);
	}
}
