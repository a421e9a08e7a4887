package fr.nornetor.views.reports.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * A {@code Binder} of members.
 */
public final class ReportCommentAdapter$$InjectAdapter extends Binding<ReportCommentAdapter> implements MembersInjector<ReportCommentAdapter> {

  /**
   * Dagger members injector that fills ReportCommentAdapter.bus.
   */
  private Binding<AppBus> busBinding;

  public ReportCommentAdapter$$InjectAdapter () {
    // No provider key, only members injection. NOT_SINGLETON means no shared instance is cached
    // for this binding.
    super(null, "members/fr.nornetor.views.reports.adapters.ReportCommentAdapter", NOT_SINGLETON, ReportCommentAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key must be AppBus's fully qualified name, or linking finds no binding.
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", ReportCommentAdapter.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Lists the bus binding as a member dependency so the graph links it before injection.
    injectMembersBindings.add(busBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(ReportCommentAdapter object) {
    // Requires attach to have run first; before that, busBinding is null.
    object.bus = busBinding.get();
  }

}
