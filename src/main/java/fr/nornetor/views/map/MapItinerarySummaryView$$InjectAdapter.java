/*
 * Performs Dagger members injection for MapItinerarySummaryView. attach asks the Linker for an
 * Analytics binding and for the members binding of MapNotificationView. getDependencies reports
 * both to the graph, and injectMembers uses them to set the view's analytics field and then fill
 * the fields its parent class declares. attach must run before the other two methods, because both
 * binding fields stay null until it does.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;

import java.util.Set;

/**
 * Members injection binding for {@link MapItinerarySummaryView}.
 */
public final class MapItinerarySummaryView$$InjectAdapter extends Binding<MapItinerarySummaryView> implements MembersInjector<MapItinerarySummaryView> {
    private Binding<Analytics> analyticsBinding;
    private Binding<MapNotificationView> mapNotificationViewBinding;

    public MapItinerarySummaryView$$InjectAdapter() {
        // The provide key is null, so this binding only injects into a view that already exists
        // and cannot construct one.
        super(null, "members/fr.nornetor.views.map.MapItinerarySummaryView", false, MapItinerarySummaryView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapItinerarySummaryView.class, getClass().getClassLoader());
        mapNotificationViewBinding = (Binding<MapNotificationView>) linker.requestBinding("members/fr.nornetor.views.map.MapNotificationView", MapItinerarySummaryView.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(analyticsBinding);
        injectMembersBindings.add(mapNotificationViewBinding);
    }

    /**
     * Used internally to inject fields
     */
    @Override
    public void injectMembers(MapItinerarySummaryView object) {
        object.analytics = analyticsBinding.get();
        mapNotificationViewBinding.injectMembers(object);
    }

}
