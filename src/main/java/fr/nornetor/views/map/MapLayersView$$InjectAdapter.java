/*
 * Performs Dagger members injection for MapLayersView. attach requests nine bindings by fully
 * qualified class name: analytics, reports, bike stations and their client, bike parkings, rides,
 * points of interest, their category repository, and user places. It also requests the members
 * binding of BaseRelativeLayout. getDependencies hands all ten bindings to the graph, and
 * injectMembers copies each resolved instance into the view's matching field before letting the
 * parent binding fill the inherited fields.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * Members injection binding for {@link MapLayersView}.
 */
public final class MapLayersView$$InjectAdapter extends Binding<MapLayersView> implements MembersInjector<MapLayersView> {
    /**
     * Each binding field stays null until attach runs, so attach must come before getDependencies
     * or injectMembers, or they fail on null.
     */
    private Binding<Analytics> analyticsBinding;
    private Binding<ReportManager> reportManagerBinding;
    private Binding<BikeStationManager> bssManagerBinding;
    private Binding<BikeParkingManager> parkingManagerBinding;
    private Binding<BikeStationClient> bikeStationClientBinding;
    private Binding<RideManager> rideManagerBinding;
    private Binding<PoiManager> poiManagerBinding;
    private Binding<PoiCategoryRepository> poiCategoryRepositoryBinding;
    private Binding<UserPlaceManager> userPlaceManagerBinding;
    private Binding<BaseRelativeLayout> baseRelativeLayoutBinding;

    public MapLayersView$$InjectAdapter() {
        // The provide key is null, so this is a members-only binding: it injects into
        // MapLayersView instances created elsewhere and never constructs one itself.
        super(null, "members/fr.nornetor.views.map.MapLayersView", false, MapLayersView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the dependency's fully qualified class name, and MapLayersView is passed as
        // the class that requires it, so the linker can name this view when a binding is missing.
        // Renaming or moving one of these classes means updating its key string here.
        analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapLayersView.class, getClass().getClassLoader());
        reportManagerBinding = (Binding<ReportManager>) linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", MapLayersView.class, getClass().getClassLoader());
        bssManagerBinding = (Binding<BikeStationManager>) linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", MapLayersView.class, getClass().getClassLoader());
        parkingManagerBinding = (Binding<BikeParkingManager>) linker.requestBinding("fr.nornetor.core.parkings.managers.BikeParkingManager", MapLayersView.class, getClass().getClassLoader());
        bikeStationClientBinding = (Binding<BikeStationClient>) linker.requestBinding("fr.nornetor.core.bikestations.webservices.BikeStationClient", MapLayersView.class, getClass().getClassLoader());
        rideManagerBinding = (Binding<RideManager>) linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", MapLayersView.class, getClass().getClassLoader());
        poiManagerBinding = (Binding<PoiManager>) linker.requestBinding("fr.nornetor.core.pois.managers.PoiManager", MapLayersView.class, getClass().getClassLoader());
        poiCategoryRepositoryBinding = (Binding<PoiCategoryRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiCategoryRepository", MapLayersView.class, getClass().getClassLoader());
        userPlaceManagerBinding = (Binding<UserPlaceManager>) linker.requestBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", MapLayersView.class, getClass().getClassLoader());
        // The parent is requested by its members key, with the extra flags false and true, because
        // only its field injection is needed, not an instance of it.
        baseRelativeLayoutBinding = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapLayersView.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All ten bindings go into the members-injection set and none into the get set, because
        // this adapter only injects fields and provides no instances of its own.
        injectMembersBindings.add(analyticsBinding);
        injectMembersBindings.add(reportManagerBinding);
        injectMembersBindings.add(bssManagerBinding);
        injectMembersBindings.add(parkingManagerBinding);
        injectMembersBindings.add(bikeStationClientBinding);
        injectMembersBindings.add(rideManagerBinding);
        injectMembersBindings.add(poiManagerBinding);
        injectMembersBindings.add(poiCategoryRepositoryBinding);
        injectMembersBindings.add(userPlaceManagerBinding);
        injectMembersBindings.add(baseRelativeLayoutBinding);
    }

    /**
     * Used internally to inject fields
     */
    @Override
    public void injectMembers(MapLayersView object) {
        // Each assignment names a field of MapLayersView directly, so adding, renaming or removing
        // an injected field there must be mirrored in this method, in attach and in
        // getDependencies.
        object.analytics = analyticsBinding.get();
        object.reportManager = reportManagerBinding.get();
        object.bssManager = bssManagerBinding.get();
        object.parkingManager = parkingManagerBinding.get();
        object.bikeStationClient = bikeStationClientBinding.get();
        object.rideManager = rideManagerBinding.get();
        object.poiManager = poiManagerBinding.get();
        object.poiCategoryRepository = poiCategoryRepositoryBinding.get();
        object.userPlaceManager = userPlaceManagerBinding.get();
        // The parent's fields are injected last, through the BaseRelativeLayout members binding
        // requested in attach.
        baseRelativeLayoutBinding.injectMembers(object);
    }

}
