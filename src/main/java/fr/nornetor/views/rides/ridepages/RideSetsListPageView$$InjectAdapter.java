/*
 * Dagger members-injection adapter that fills the repository field of RideSetsListPageView and
 * then hands the same object to the BaseRelativeLayout members binding. attach must run before
 * getDependencies or injectMembers, because it fills the binding fields that those two methods
 * read.
 */
package fr.nornetor.views.rides.ridepages;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A binding representing an object's field injections.
 */
public final class RideSetsListPageView$$InjectAdapter extends Binding<RideSetsListPageView> implements MembersInjector<RideSetsListPageView> {
  /**
   * Linker binding found by the repository's fully qualified class name; its get() supplies the
   * value copied into the view's field.
   */
  private Binding<RideSetRepository> rideSetRepository;
  private Binding<BaseRelativeLayout> supertype;

  public RideSetsListPageView$$InjectAdapter() {
    // Registered under a members key with no provider key, so this adapter only injects fields
    // into a view that already exists and never constructs one.
    super(null, "members/fr.nornetor.views.rides.ridepages.RideSetsListPageView", NOT_SINGLETON, RideSetsListPageView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    rideSetRepository = (Binding<RideSetRepository>)linker.requestBinding("fr.nornetor.core.rides.repositories.RideSetRepository", RideSetsListPageView.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's field-injection binding rather than an
    // instance; the false and true flags allow a base class without injections of its own and mark
    // it as a library binding.
    supertype = (Binding<BaseRelativeLayout>)linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", RideSetsListPageView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(rideSetRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RideSetsListPageView object) {
    object.rideSetRepository = rideSetRepository.get();
    // Subclass field is set first, then the superclass binding fills the fields declared on
    // BaseRelativeLayout.
    supertype.injectMembers(object);
  }

}
