/*
 * Fills the injected fields of a Menu through Dagger's runtime binding API. attach must run first,
 * looking up six service bindings and BaseLinearLayout's members binding by key string from the
 * Linker. getDependencies reports all seven as members-injection dependencies. injectMembers
 * copies each service into its matching Menu field, then passes the object to the superclass
 * binding so that BaseLinearLayout's injected fields are filled as well.
 */
package fr.nornetor.views.menu;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

public final class Menu$$InjectAdapter extends Binding<Menu> implements MembersInjector<Menu> {
  private Binding<AppBus> busBinding;
  private Binding<RideManager> rideManagerBinding;
  private Binding<AccountManager> accountManagerBinding;
  private Binding<ReportManager> reportManagerBinding;
  private Binding<BikeStationManager> bikeStationManagerBinding;
  private Binding<Analytics> analyticsBinding;
  private Binding<BaseLinearLayout> baseLinearLayoutBinding;

  public Menu$$InjectAdapter() {
    // A null provide key with the members/ key makes this a field-injection binding only, not a
    // source of new Menu instances; false marks it as not a singleton.
    super(null, "members/fr.nornetor.views.menu.Menu", false, Menu.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>)linker.requestBinding("fr.nornetor.injects.bus.AppBus", Menu.class, getClass().getClassLoader());
    rideManagerBinding = (Binding<RideManager>)linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", Menu.class, getClass().getClassLoader());
    accountManagerBinding = (Binding<AccountManager>)linker.requestBinding("fr.nornetor.core.account.AccountManager", Menu.class, getClass().getClassLoader());
    reportManagerBinding = (Binding<ReportManager>)linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", Menu.class, getClass().getClassLoader());
    bikeStationManagerBinding = (Binding<BikeStationManager>)linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", Menu.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>)linker.requestBinding("fr.nornetor.core.utils.Analytics", Menu.class, getClass().getClassLoader());
    // The members/ key asks for BaseLinearLayout's field-injection binding. Passing false for the
    // must-have-injections flag lets it resolve even when that class declares no @Inject fields.
    baseLinearLayoutBinding = (Binding<BaseLinearLayout>)linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", Menu.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(rideManagerBinding);
    injectMembersBindings.add(accountManagerBinding);
    injectMembersBindings.add(reportManagerBinding);
    injectMembersBindings.add(bikeStationManagerBinding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseLinearLayoutBinding);
  }

  @Override
  public void injectMembers(Menu object) {
    // Each get() here reads a binding set in attach, so attach must have run before this method.
    object.bus = busBinding.get();
    object.rideManager = rideManagerBinding.get();
    object.accountManager = accountManagerBinding.get();
    object.reportManager = reportManagerBinding.get();
    // The BikeStationManager binding goes into the field named bssManager, not one named after the
    // type.
    object.bssManager = bikeStationManagerBinding.get();
    object.analytics = analyticsBinding.get();
    // Runs after Menu's own fields, so the superclass's injected fields are filled last.
    baseLinearLayoutBinding.injectMembers(object);
  }
}
