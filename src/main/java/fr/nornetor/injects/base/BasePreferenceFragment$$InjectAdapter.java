package fr.nornetor.injects.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<BasePreferenceFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via the no-arguments constructor
 * <li>Injecting annotated fields
 * </ul>
 * Fields annotated {@literal @}{@link javax.inject.Inject Inject} are
 * injected after the instance is constructed.
 *
 * @generated
 */
public final class BasePreferenceFragment$$InjectAdapter extends Binding<BasePreferenceFragment>
    implements MembersInjector<BasePreferenceFragment>, Provider<BasePreferenceFragment> {
  private Binding<AppBus> busBinding;

  public BasePreferenceFragment$$InjectAdapter() {
    super("fr.nornetor.injects.base.BasePreferenceFragment", "members/fr.nornetor.injects.base.BasePreferenceFragment",
        NOT_SINGLETON, BasePreferenceFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BasePreferenceFragment.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed for member injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
  }

  /**
   * Creates a new instance and injects its annotated fields,
   * satisfying the contract for {@code Provider<BasePreferenceFragment>}.
   */
  @Override
  public BasePreferenceFragment get() {
    BasePreferenceFragment result = new BasePreferenceFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<BasePreferenceFragment>}.
   */
  @Override
  public void injectMembers(BasePreferenceFragment object) {
    object.bus = busBinding.get();
  }
}
