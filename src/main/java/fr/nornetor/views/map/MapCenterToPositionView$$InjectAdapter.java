/*
 * Dagger members-injection binding for MapCenterToPositionView. attach asks the Linker for
 * bindings of GeoLocationManager, NavigationGuideManager and Analytics, and for the members
 * binding of BaseRelativeLayout. getDependencies reports all four as members dependencies.
 * injectMembers fills the view's fields from them and then injects the superclass fields. attach
 * must run before injectMembers, since the binding fields stay null until then.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A class providing access to the fields annotated with @Inject within MapCenterToPositionView
 *
 */
public final class MapCenterToPositionView$$InjectAdapter extends Binding<MapCenterToPositionView> implements
    MembersInjector<MapCenterToPositionView> {
    private Binding<GeoLocationManager> geoLocationManager;
    private Binding<NavigationGuideManager> navigationGuideManager;
    private Binding<Analytics> analytics;
    private Binding<BaseRelativeLayout> supertype;

    public MapCenterToPositionView$$InjectAdapter() {
        // Only a members key is given, with no provide key and no singleton scope; the binding
        // fills fields of an existing view and never constructs one.
        super(null, "members/fr.nornetor.views.map.MapCenterToPositionView", false, MapCenterToPositionView.class);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @Override
    public void attach(Linker linker) {
        geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager",
            MapCenterToPositionView.class, getClass().getClassLoader());
        navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager",
            MapCenterToPositionView.class, getClass().getClassLoader());
        analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapCenterToPositionView.class, getClass()
            .getClassLoader());
        // The superclass is requested by its members key so its own @Inject fields are filled
        // through this adapter too.
        supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout",
            MapCenterToPositionView.class, getClass().getClassLoader(), false, true);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are members dependencies; none goes into getBindings, because Dagger
        // does not construct this view.
        injectMembersBindings.add(geoLocationManager);
        injectMembersBindings.add(navigationGuideManager);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(supertype);
    }

    /* (non-Javadoc)
     * @see dagger.MembersInjector#injectMembers(java.lang.Object)
     */
    @Override
    public void injectMembers(MapCenterToPositionView object) {
        // Each get() resolves through the binding linked in attach. This class's fields are set
        // first, then supertype fills the BaseRelativeLayout ones.
        object.geoLocationManager = geoLocationManager.get();
        object.navigationGuideManager = navigationGuideManager.get();
        object.analytics = analytics.get();
        supertype.injectMembers(object);
    }

}
