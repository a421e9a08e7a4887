package fr.nornetor.injects.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<BaseActivity>} implementation which satisfies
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
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity>
    implements MembersInjector<BaseActivity>, Provider<BaseActivity> {
  private Binding<AppBus> busBinding;
  private Binding<Analytics> analyticsBinding;

  public BaseActivity$$InjectAdapter() {
    super("fr.nornetor.injects.base.BaseActivity", "members/fr.nornetor.injects.base.BaseActivity",
        NOT_SINGLETON, BaseActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BaseActivity.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", BaseActivity.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed for member injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(analyticsBinding);
  }

  /**
   * Creates a new instance and injects its annotated fields,
   * satisfying the contract for {@code Provider<BaseActivity>}.
   */
  @Override
  public BaseActivity get() {
    BaseActivity result = new BaseActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<BaseActivity>}.
   */
  @Override
  public void injectMembers(BaseActivity object) {
    object.bus = busBinding.get();
    object.analytics = analyticsBinding.get();
  }
}
