/*
 * Dagger binding that builds MyReportsViewCyclabilityFragment and fills its injected fields.
 * attach asks the linker for the map view, cyclability client and analytics bindings, plus the
 * members-only binding of BaseFragment. getDependencies reports all four as member-injection
 * dependencies. get constructs the fragment with the no-arg constructor and calls injectMembers.
 * attach must run before get or injectMembers, because the binding fields start out null.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.map.NornetorMapView;

import java.util.Set;

import javax.inject.Provider;

public final class MyReportsViewCyclabilityFragment$$InjectAdapter extends Binding<MyReportsViewCyclabilityFragment>
    implements Provider<MyReportsViewCyclabilityFragment>, MembersInjector<MyReportsViewCyclabilityFragment>
{

    private Binding<NornetorMapView> mapView;
    private Binding<CyclabilityClient> cyclabilityClient;
    private Binding<Analytics> analytics;
    private Binding<BaseFragment> supertype;

    public MyReportsViewCyclabilityFragment$$InjectAdapter() {
        // The first key provides instances and the members/ key covers field injection only. false
        // marks the binding as not a singleton, so each get returns a new fragment.
        super("fr.nornetor.views.reports.MyReportsViewCyclabilityFragment", "members/fr.nornetor.views.reports.MyReportsViewCyclabilityFragment", false, MyReportsViewCyclabilityFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mapView = (Binding<NornetorMapView>) linker.requestBinding("fr.nornetor.views.map.NornetorMapView", MyReportsViewCyclabilityFragment.class, getClass().getClassLoader());
        cyclabilityClient = (Binding<CyclabilityClient>) linker.requestBinding("fr.nornetor.core.cyclability.webservices.CyclabilityClient", MyReportsViewCyclabilityFragment.class, getClass().getClassLoader());
        analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyReportsViewCyclabilityFragment.class, getClass().getClassLoader());
        // The members/ key asks only for BaseFragment's field injection, not for a way to
        // construct it.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyReportsViewCyclabilityFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * getBindings stays empty because the no-arg constructor needs nothing.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mapView);
        injectMembersBindings.add(cyclabilityClient);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MyReportsViewCyclabilityFragment get() {
        MyReportsViewCyclabilityFragment result = new MyReportsViewCyclabilityFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyReportsViewCyclabilityFragment object) {
        object.mapView = mapView.get();
        object.cyclabilityClient = cyclabilityClient.get();
        object.analytics = analytics.get();
        // Fields declared on the fragment are set first; the supertype binding then fills those
        // inherited from BaseFragment.
        supertype.injectMembers(object);
    }

}
