/*
 * Supplies MyAccountAuthenticationNornetorFragment objects to the dependency graph and fills their
 * fields. attach resolves one binding per injected field, plus one for the BaseFragment members.
 * getDependencies reports all of these as members-injection dependencies. get or injectMembers
 * then copies each binding's value into the fragment's fields. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link javax.inject.Provider Provider} implementation for
 * {@link MyAccountAuthenticationNornetorFragment}.
 */
public final class MyAccountAuthenticationNornetorFragment$$InjectAdapter extends Binding<MyAccountAuthenticationNornetorFragment> implements Provider<MyAccountAuthenticationNornetorFragment>, MembersInjector<MyAccountAuthenticationNornetorFragment> {
    /**
     * One binding per injected field of the fragment, each resolved in attach.
     */
    private Binding<AuthenticationClient> authenticationClient;
    private Binding<UserClient> userClient;
    private Binding<AccountManager> accountManager;
    private Binding<Analytics> analytics;
    /**
     * Members-injection binding for BaseFragment, used to fill the fields the parent class
     * declares.
     */
    private Binding<BaseFragment> supertype;

    public MyAccountAuthenticationNornetorFragment$$InjectAdapter() {
        // The first key is the provide key and the prefixed second key is the members-injection
        // key; NOT_SINGLETON means every get call builds a new fragment.
        super("fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment", "members/fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment", NOT_SINGLETON, MyAccountAuthenticationNornetorFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        authenticationClient = (Binding<AuthenticationClient>) linker.requestBinding("fr.nornetor.core.account.webservices.AuthenticationClient", MyAccountAuthenticationNornetorFragment.class, getClass().getClassLoader());
        userClient = (Binding<UserClient>) linker.requestBinding("fr.nornetor.core.user.webservices.UserClient", MyAccountAuthenticationNornetorFragment.class, getClass().getClassLoader());
        accountManager = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", MyAccountAuthenticationNornetorFragment.class, getClass().getClassLoader());
        analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyAccountAuthenticationNornetorFragment.class, getClass().getClassLoader());
        // The members/ prefix asks for BaseFragment's field injection rather than a provided
        // instance.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyAccountAuthenticationNornetorFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings are listed as members dependencies and none as get dependencies, since
        // the fragment is built with its no-argument constructor.
        injectMembersBindings.add(authenticationClient);
        injectMembersBindings.add(userClient);
        injectMembersBindings.add(accountManager);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MyAccountAuthenticationNornetorFragment get() {
        MyAccountAuthenticationNornetorFragment result = new MyAccountAuthenticationNornetorFragment();
        // The fragment is created directly and then injected, so a fragment built elsewhere can be
        // filled the same way through injectMembers.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyAccountAuthenticationNornetorFragment object) {
        object.authenticationClient = authenticationClient.get();
        object.userClient = userClient.get();
        object.accountManager = accountManager.get();
        object.analytics = analytics.get();
        // Parent fields are injected after this class's own four.
        supertype.injectMembers(object);
    }

}
