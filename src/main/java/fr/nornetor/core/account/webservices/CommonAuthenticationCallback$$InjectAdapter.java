package fr.nornetor.core.account.webservices;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.user.webservices.UserClient;

import java.util.Set;

/**
 * A binding to inject the members of CommonAuthenticationCallback using generated code.
 */
public final class CommonAuthenticationCallback$$InjectAdapter extends Binding<CommonAuthenticationCallback> implements MembersInjector<CommonAuthenticationCallback> {
  /**
   * Dagger member injector for CommonAuthenticationCallback: it sets accountManager and
   * userClient, then injects the superclass members.
   */
  private Binding<AccountManager> accountManagerBinding;
  private Binding<UserClient> userClientBinding;
  private Binding<CommonRetrofitCallback> commonRetrofitCallbackBinding;

  /**
   * Creates a new binding to inject the members of CommonAuthenticationCallback using generated code.
   */
  public CommonAuthenticationCallback$$InjectAdapter() {
    // The "members/" key with no provider key means this binding only injects fields and does not
    // construct instances; false marks it as not a singleton.
    super(null, "members/fr.nornetor.core.account.webservices.CommonAuthenticationCallback", false, CommonAuthenticationCallback.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified type names and must match the types bound in the object graph.
    accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", CommonAuthenticationCallback.class, getClass().getClassLoader());
    userClientBinding = (Binding<UserClient>) linker.requestBinding("fr.nornetor.core.user.webservices.UserClient", CommonAuthenticationCallback.class, getClass().getClassLoader());
    // The trailing false and true let the superclass binding exist even if CommonRetrofitCallback
    // has no injectable members of its own.
    commonRetrofitCallbackBinding = (Binding<CommonRetrofitCallback>) linker.requestBinding("members/fr.nornetor.core.common.webservices.CommonRetrofitCallback", CommonAuthenticationCallback.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountManagerBinding);
    injectMembersBindings.add(userClientBinding);
    injectMembersBindings.add(commonRetrofitCallbackBinding);
  }

  @Override
  public void injectMembers(CommonAuthenticationCallback object) {
    // Fields are assigned directly, so they must stay accessible from this package.
    object.accountManager = accountManagerBinding.get();
    object.userClient = userClientBinding.get();
    // The superclass members are injected after this class's own fields.
    commonRetrofitCallbackBinding.injectMembers(object);
  }

}
