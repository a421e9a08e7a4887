/*
 * Dagger members-injection adapter that fills the injected fields of CommonRetrofitCallback.
 * attach resolves the AccountManager and AppBus bindings through the linker. getDependencies
 * reports both bindings as member dependencies. injectMembers then copies their instances into the
 * callback's protected fields, so attach must run first.
 */
package fr.nornetor.core.common.webservices;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

public final class CommonRetrofitCallback$$InjectAdapter extends Binding<CommonRetrofitCallback> implements MembersInjector<CommonRetrofitCallback> {
  private Binding<AccountManager> accountManager;
  private Binding<AppBus> bus;

  // Registry key: members/fr.nornetor.core.common.webservices.CommonRetrofitCallback
  public CommonRetrofitCallback$$InjectAdapter() {
    // Only a members key is given and no provide key, so this binding injects fields into existing
    // objects rather than creating them.
    super(null, "members/fr.nornetor.core.common.webservices.CommonRetrofitCallback", false, CommonRetrofitCallback.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", CommonRetrofitCallback.class, getClass().getClassLoader());
    bus = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", CommonRetrofitCallback.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(CommonRetrofitCallback object) {
    // Direct assignment works because the target fields are protected and this adapter is in the
    // same package.
    object.accountManager = accountManager.get();
    object.bus = bus.get();
  }
}
