/*
 * Dagger binding that builds MyReportsViewFragment and injects its map view and analytics. It then
 * fills BaseFragment's fields through the members-only supertype binding. attach must run first to
 * resolve the three bindings, and get makes a new fragment on each call.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.map.NornetorMapView;

import java.util.Set;

import javax.inject.Provider;

public final class MyReportsViewFragment$$InjectAdapter extends Binding<MyReportsViewFragment>
    implements Provider<MyReportsViewFragment>, MembersInjector<MyReportsViewFragment>
{

    private Binding<NornetorMapView> mapView;
    private Binding<Analytics> analytics;
    private Binding<BaseFragment> supertype;

    public MyReportsViewFragment$$InjectAdapter() {
        // false marks the binding as not a singleton.
        super("fr.nornetor.views.reports.MyReportsViewFragment", "members/fr.nornetor.views.reports.MyReportsViewFragment", false, MyReportsViewFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mapView = (Binding<NornetorMapView>) linker.requestBinding("fr.nornetor.views.map.NornetorMapView", MyReportsViewFragment.class, getClass().getClassLoader());
        analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyReportsViewFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyReportsViewFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All three are member-injection dependencies; getBindings stays empty because the constructor
     * takes no arguments.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mapView);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MyReportsViewFragment get() {
        MyReportsViewFragment result = new MyReportsViewFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyReportsViewFragment object) {
        object.mapView = mapView.get();
        object.analytics = analytics.get();
        // The subclass fields are set before the supertype fills the inherited ones.
        supertype.injectMembers(object);
    }

}
