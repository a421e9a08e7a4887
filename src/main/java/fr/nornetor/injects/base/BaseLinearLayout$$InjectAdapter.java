package fr.nornetor.injects.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * A {@code Binding<BaseLinearLayout>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting annotated fields
 * </ul>
 * Fields annotated {@literal @}{@link javax.inject.Inject Inject} are
 * injected after the instance is constructed.
 *
 * @generated
 */
public final class BaseLinearLayout$$InjectAdapter extends Binding<BaseLinearLayout>
    implements MembersInjector<BaseLinearLayout> {
  private Binding<AppBus> busBinding;

  public BaseLinearLayout$$InjectAdapter() {
    super(null, "members/fr.nornetor.injects.base.BaseLinearLayout",
        NOT_SINGLETON, BaseLinearLayout.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BaseLinearLayout.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed for member injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<BaseLinearLayout>}.
   */
  @Override
  public void injectMembers(BaseLinearLayout object) {
    object.bus = busBinding.get();
  }
}
