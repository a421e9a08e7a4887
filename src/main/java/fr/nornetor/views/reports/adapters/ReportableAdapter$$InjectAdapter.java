package fr.nornetor.views.reports.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * A {@code Binder} of members.
 */
public final class ReportableAdapter$$InjectAdapter extends Binding<ReportableAdapter> implements MembersInjector<ReportableAdapter> {

  /**
   * Dagger members injector that fills ReportableAdapter.bus.
   */
  private Binding<AppBus> busBinding;

  public ReportableAdapter$$InjectAdapter () {
    // Members-only binding with no provider key. NOT_SINGLETON means no instance is shared.
    super(null, "members/fr.nornetor.views.reports.adapters.ReportableAdapter", NOT_SINGLETON, ReportableAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key string must match AppBus's fully qualified name for linking to succeed.
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", ReportableAdapter.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(ReportableAdapter object) {
    // Valid only after attach; until then, busBinding is null.
    object.bus = busBinding.get();
  }

}
