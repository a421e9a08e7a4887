/*
 * Dagger binding that creates and field-injects MyAccountAuthenticationFacebookFragment, looking
 * up its dependencies by string key. attach must run first: it asks the Linker for the
 * AuthenticationClient and Analytics bindings and the BaseFragment members binding.
 * getDependencies reports those three to Dagger. get and injectMembers then read them, so until
 * attach has run these fields are null.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

public final class MyAccountAuthenticationFacebookFragment$$InjectAdapter extends Binding<MyAccountAuthenticationFacebookFragment>
  implements MembersInjector<MyAccountAuthenticationFacebookFragment>, Provider<MyAccountAuthenticationFacebookFragment>
{
  private Binding<AuthenticationClient> authenticationClient;
  private Binding<Analytics> analytics;
  private Binding<BaseFragment> supertype;

  public MyAccountAuthenticationFacebookFragment$$InjectAdapter()
  {
    // Provide key, members-injection key with the "members/" prefix, false for not a singleton,
    // and the class that needs the binding.
    super("fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment", "members/fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment", false, MyAccountAuthenticationFacebookFragment.class);
  }

  public void attach(Linker paramLinker)
  {
    this.authenticationClient = (Binding<AuthenticationClient>)paramLinker.requestBinding("fr.nornetor.core.account.webservices.AuthenticationClient", MyAccountAuthenticationFacebookFragment.class, getClass().getClassLoader());
    this.analytics = (Binding<Analytics>)paramLinker.requestBinding("fr.nornetor.core.utils.Analytics", MyAccountAuthenticationFacebookFragment.class, getClass().getClassLoader());
    // Requested by members key so that it injects only the fields declared in BaseFragment, not a
    // whole BaseFragment instance.
    this.supertype = (Binding<BaseFragment>)paramLinker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyAccountAuthenticationFacebookFragment.class, getClass().getClassLoader(), false, true);
  }

  public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
  {
    // Only the second set is filled, so all three bindings count as dependencies of member
    // injection and none of get alone.
    paramSet2.add(this.authenticationClient);
    paramSet2.add(this.analytics);
    paramSet2.add(this.supertype);
  }

  public MyAccountAuthenticationFacebookFragment get()
  {
    MyAccountAuthenticationFacebookFragment localMyAccountAuthenticationFacebookFragment = new MyAccountAuthenticationFacebookFragment();
    // The fragment is built with its no-arg constructor and injected before it is returned, so
    // callers of get never see unset fields.
    injectMembers(localMyAccountAuthenticationFacebookFragment);
    return localMyAccountAuthenticationFacebookFragment;
  }

  public void injectMembers(MyAccountAuthenticationFacebookFragment paramMyAccountAuthenticationFacebookFragment)
  {
    paramMyAccountAuthenticationFacebookFragment.authenticationClient = this.authenticationClient.get();
    paramMyAccountAuthenticationFacebookFragment.analytics = this.analytics.get();
    // Fields of this class are set first, then the superclass fields through the supertype
    // binding.
    this.supertype.injectMembers(paramMyAccountAuthenticationFacebookFragment);
  }
}
