/*
 * Dagger binding adapter that lets the object graph create and field-inject MyAccountFragment.
 * attach asks the Linker for one binding per injected service, plus the members binding of
 * BaseFragment. getDependencies reports those bindings so the graph can link and validate them.
 * get builds a fragment and passes it to injectMembers, which fills the fields from the stored
 * bindings. attach must run before get or injectMembers, because every binding field stays null
 * until then.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyAccountFragment$$InjectAdapter extends Binding<MyAccountFragment> implements MembersInjector<MyAccountFragment>, Provider<MyAccountFragment> {


    private Binding<fr.nornetor.core.account.AccountManager> accountManagerBinding;
    private Binding<fr.nornetor.core.userplaces.managers.UserPlaceManager> userPlaceManagerBinding;
    private Binding<fr.nornetor.core.account.webservices.AuthenticationClient> authenticationClientBinding;
    private Binding<fr.nornetor.core.user.webservices.UserClient> userClientBinding;
    private Binding<fr.nornetor.core.userplaces.repositories.UserPlaceRepository> userPlaceRepositoryBinding;
    private Binding<fr.nornetor.core.utils.Analytics> analyticsBinding;
    private Binding<fr.nornetor.injects.base.BaseFragment> baseFragmentBinding;

    public MyAccountFragment$$InjectAdapter() {
        // The provide key and the "members/" key both name MyAccountFragment, and the class is
        // passed as the requirer; the false flag makes the binding non-singleton, so each get()
        // returns a new fragment.
        super("fr.nornetor.views.acounts.MyAccountFragment", "members/fr.nornetor.views.acounts.MyAccountFragment", false, MyAccountFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each request uses this adapter's class loader, and the resolved Binding is kept in a
        // field for injectMembers to read later.
        accountManagerBinding = (Binding<fr.nornetor.core.account.AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", MyAccountFragment.class, getClass().getClassLoader());
        userPlaceManagerBinding = (Binding<fr.nornetor.core.userplaces.managers.UserPlaceManager>) linker.requestBinding("fr.nornetor.core.userplaces.managers.UserPlaceManager", MyAccountFragment.class, getClass().getClassLoader());
        authenticationClientBinding = (Binding<fr.nornetor.core.account.webservices.AuthenticationClient>) linker.requestBinding("fr.nornetor.core.account.webservices.AuthenticationClient", MyAccountFragment.class, getClass().getClassLoader());
        userClientBinding = (Binding<fr.nornetor.core.user.webservices.UserClient>) linker.requestBinding("fr.nornetor.core.user.webservices.UserClient", MyAccountFragment.class, getClass().getClassLoader());
        userPlaceRepositoryBinding = (Binding<fr.nornetor.core.userplaces.repositories.UserPlaceRepository>) linker.requestBinding("fr.nornetor.core.userplaces.repositories.UserPlaceRepository", MyAccountFragment.class, getClass().getClassLoader());
        analyticsBinding = (Binding<fr.nornetor.core.utils.Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyAccountFragment.class, getClass().getClassLoader());
        // The "members/" prefix requests BaseFragment's field-injection binding rather than a
        // provider of BaseFragment instances; the two extra flags are passed as false and true.
        baseFragmentBinding = (Binding<fr.nornetor.injects.base.BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyAccountFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependedUpon) {
        // All seven bindings go into dependedUpon while injectables stays empty, since the
        // fragment is built with its no-arg constructor and has no constructor parameters to
        // inject.
        dependedUpon.add(accountManagerBinding);
        dependedUpon.add(userPlaceManagerBinding);
        dependedUpon.add(authenticationClientBinding);
        dependedUpon.add(userClientBinding);
        dependedUpon.add(userPlaceRepositoryBinding);
        dependedUpon.add(analyticsBinding);
        dependedUpon.add(baseFragmentBinding);
    }

    @Override
    public MyAccountFragment get() {
        MyAccountFragment result = new MyAccountFragment();
        // Building with the no-arg constructor and then injecting means the fields are only set
        // once this call returns.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyAccountFragment object) {
        object.accountManager = accountManagerBinding.get();
        object.userPlaceManager = userPlaceManagerBinding.get();
        object.authenticationClient = authenticationClientBinding.get();
        object.userClient = userClientBinding.get();
        object.userPlaceRepository = userPlaceRepositoryBinding.get();
        object.analytics = analyticsBinding.get();
        // The superclass fields are injected last, through BaseFragment's own members binding,
        // after this class's six fields are assigned.
        baseFragmentBinding.injectMembers(object);
    }

}
