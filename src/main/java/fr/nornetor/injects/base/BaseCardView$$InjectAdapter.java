package fr.nornetor.injects.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * A {@code Binding<BaseCardView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting annotated fields
 * </ul>
 * Fields annotated {@literal @}{@link javax.inject.Inject Inject} are
 * injected after the instance is constructed.
 *
 * @generated
 */
public final class BaseCardView$$InjectAdapter extends Binding<BaseCardView>
    implements MembersInjector<BaseCardView> {
  private Binding<AppBus> busBinding;

  public BaseCardView$$InjectAdapter() {
    super(null, "members/fr.nornetor.injects.base.BaseCardView",
        NOT_SINGLETON, BaseCardView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BaseCardView.class, getClass().getClassLoader());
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
   * satisfying the contract for {@code MembersInjector<BaseCardView>}.
   */
  @Override
  public void injectMembers(BaseCardView object) {
    object.bus = busBinding.get();
  }
}
