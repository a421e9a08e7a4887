/*
 * Dagger binding that creates and field-injects MyAccountAuthenticationFragment. attach requests
 * the bindings for AuthenticationClient, Analytics and BaseFragment's members from the Linker.
 * getDependencies then reports them. get and injectMembers rely on attach having run, since the
 * three binding fields are set there.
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

public final class MyAccountAuthenticationFragment$$InjectAdapter extends Binding<MyAccountAuthenticationFragment>
  implements MembersInjector<MyAccountAuthenticationFragment>, Provider<MyAccountAuthenticationFragment>
{
  private Binding<AuthenticationClient> authenticationClient;
  private Binding<Analytics> analytics;
  private Binding<BaseFragment> supertype;

  public MyAccountAuthenticationFragment$$InjectAdapter()
  {
    // Provide key, members key, false for a non-singleton binding, and the class that needs it.
    super("fr.nornetor.views.acounts.MyAccountAuthenticationFragment", "members/fr.nornetor.views.acounts.MyAccountAuthenticationFragment", false, MyAccountAuthenticationFragment.class);
  }

  public void attach(Linker paramLinker)
  {
    this.authenticationClient = (Binding<AuthenticationClient>)paramLinker.requestBinding("fr.nornetor.core.account.webservices.AuthenticationClient", MyAccountAuthenticationFragment.class, getClass().getClassLoader());
    this.analytics = (Binding<Analytics>)paramLinker.requestBinding("fr.nornetor.core.utils.Analytics", MyAccountAuthenticationFragment.class, getClass().getClassLoader());
    // BaseFragment is requested by members key, so only its declared fields are injected into the
    // instance.
    this.supertype = (Binding<BaseFragment>)paramLinker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", MyAccountAuthenticationFragment.class, getClass().getClassLoader(), false, true);
  }

  public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
  {
    // All three are listed as dependencies of member injection, the second set, and none in the
    // first.
    paramSet2.add(this.authenticationClient);
    paramSet2.add(this.analytics);
    paramSet2.add(this.supertype);
  }

  public MyAccountAuthenticationFragment get() {
      // get always injects the new instance before returning it.
      MyAccountAuthenticationFragment localMyAccountAuthenticationFragment = new MyAccountAuthenticationFragment();
      injectMembers(localMyAccountAuthenticationFragment);
      return localMyAccountAuthenticationFragment;
  }

  public void injectMembers(MyAccountAuthenticationFragment paramMyAccountAuthenticationFragment)
  {
    paramMyAccountAuthenticationFragment.authenticationClient = this.authenticationClient.get();
    paramMyAccountAuthenticationFragment.analytics = this.analytics.get();
    // Superclass fields are injected after this class's own two fields.
    this.supertype.injectMembers(paramMyAccountAuthenticationFragment);
  }
}
