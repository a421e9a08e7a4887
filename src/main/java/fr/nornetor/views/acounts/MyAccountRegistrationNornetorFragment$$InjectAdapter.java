/*
 * Supplies the sign-up fragment to a Dagger object graph. attach looks up bindings for the
 * registration client, the analytics helper and the members of BaseFragment, and getDependencies
 * reports all three as member-injection dependencies. get builds a fragment and fills it through
 * injectMembers, which sets the two fields and then hands the object to the BaseFragment binding.
 * attach must run before get or injectMembers, because until then the three binding fields are
 * null.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment
 */
public final class MyAccountRegistrationNornetorFragment$$InjectAdapter extends Binding<MyAccountRegistrationNornetorFragment>
        implements MembersInjector<MyAccountRegistrationNornetorFragment>, Provider<MyAccountRegistrationNornetorFragment>
{
    private Binding<RegistrationClient> registrationClient;
    private Binding<Analytics> analytics;
    private Binding<BaseFragment> supertype;

    public MyAccountRegistrationNornetorFragment$$InjectAdapter()
    {
        // The first key is the provide key and the second is the members key; false marks the
        // binding as not a singleton.
        super("fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment", "members/fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment", false,
                MyAccountRegistrationNornetorFragment.class);
    }

    @Override
    public void attach(Linker linker)
    {
        registrationClient = (Binding<RegistrationClient>) linker.requestBinding("fr.nornetor.core.account.webservices.RegistrationClient", MyAccountRegistrationNornetorFragment.class,
                getClass().getClassLoader());
        analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MyAccountRegistrationNornetorFragment.class,
                getClass().getClassLoader());
        // Asks for the members key rather than a provide key, so the superclass's injected fields
        // can be filled without building a BaseFragment.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyAccountRegistrationNornetorFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(registrationClient);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MyAccountRegistrationNornetorFragment get()
    {
        MyAccountRegistrationNornetorFragment result = new MyAccountRegistrationNornetorFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyAccountRegistrationNornetorFragment object)
    {
        object.registrationClient = registrationClient.get();
        object.analytics = analytics.get();
        // Runs after the two fields of this class are set, and lets the BaseFragment binding fill
        // the fields declared on the superclass.
        supertype.injectMembers(object);
    }
}
