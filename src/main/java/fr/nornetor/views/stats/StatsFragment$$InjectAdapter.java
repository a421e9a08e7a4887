/*
 * Lets the dependency-injection graph create and fill `StatsFragment` objects. `attach` resolves
 * one binding for the stats client, one for analytics and one members-only binding for
 * `BaseFragment`. `getDependencies` reports these three bindings to the graph. `get` builds a
 * fragment and runs `injectMembers`, which sets the fragment's two fields and then lets the parent
 * binding fill the inherited ones. `attach` must run before `get` or `injectMembers`.
 */
package fr.nornetor.views.stats;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

public final class StatsFragment$$InjectAdapter extends Binding<StatsFragment> implements MembersInjector<StatsFragment>, Provider<StatsFragment> {
    private Binding<StatsClient> statsClientBinding;
    private Binding<Analytics> analyticsBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public StatsFragment$$InjectAdapter() {
        // The first key is for getting instances and the second is for members-only injection;
        // false marks the binding as not a singleton, so each `get` returns a new fragment.
        super("fr.nornetor.views.stats.StatsFragment", "members/fr.nornetor.views.stats.StatsFragment", false, StatsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        statsClientBinding = (Binding<StatsClient>) linker.requestBinding("fr.nornetor.core.stats.webservices.StatsClient", StatsFragment.class, getClass().getClassLoader());
        analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", StatsFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of the parent class, so inherited
        // fields are filled without the graph ever constructing a `BaseFragment`.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", StatsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go to the members set because the fragment's constructor takes no arguments;
        // nothing is needed to build it, only to fill it.
        injectMembersBindings.add(statsClientBinding);
        injectMembersBindings.add(analyticsBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public StatsFragment get() {
        StatsFragment result = new StatsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(StatsFragment object) {
        // The bindings are null until `attach` has run, so calling this earlier fails with a
        // `NullPointerException`.
        object.statsClient = statsClientBinding.get();
        object.analytics = analyticsBinding.get();
        baseFragmentBinding.injectMembers(object);
    }
}
