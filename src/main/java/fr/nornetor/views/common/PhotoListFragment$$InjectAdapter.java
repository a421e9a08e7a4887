package fr.nornetor.views.common;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} and {@code Provider} implementation which injects the members of
 * {@code PhotoListFragment} and delegates the injection of its base class members.
 */
public final class PhotoListFragment$$InjectAdapter extends  Binding<PhotoListFragment> implements MembersInjector<PhotoListFragment>, Provider<PhotoListFragment> {
  private Binding<GeoLocationManager> geoLocationManagerBinding;
  
  /** Members binding of the base class. */
  private Binding<BaseFragment> baseBinding;

  /** Constructs a new instance of {@code PhotoListFragment$$InjectAdapter}. */
  public PhotoListFragment$$InjectAdapter() { 
    // Registered under both a provider key and a members key, so the graph can construct this
    // fragment as well as inject an existing one.
    super("fr.nornetor.views.common.PhotoListFragment", "members/fr.nornetor.views.common.PhotoListFragment", false, PhotoListFragment.class);
  }

  /** Requests the bindings needed for member injection. */
   @SuppressWarnings("unchecked")
   @Override public void attach(Linker linker) {
    geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", PhotoListFragment.class, getClass().getClassLoader());
    // The base class is a library binding that is allowed to have no injections of its own.
    baseBinding = (Binding<BaseFragment>) linker.requestBinding("members/fr.nornetor.injects.base.BaseFragment", PhotoListFragment.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /** Adds the member injection dependencies to the set. */
   @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(geoLocationManagerBinding);
    injectMembersBindings.add(baseBinding);
  }
   
  /** Provides the instance for this {@code Provider<PhotoListFragment>}. */
  @Override public PhotoListFragment get() {
    // Uses the no-argument constructor and then injects fields, so the result has no arguments and
    // no views yet.
    PhotoListFragment result = new PhotoListFragment();
    injectMembers(result);
    return result;
  }

  /** Injects the annotated member fields, then the base class members. */
   @Override public void injectMembers(PhotoListFragment object) {
    // The geolocation manager is set first, then the base class members are injected.
    object.geoLocationManager = geoLocationManagerBinding.get();   baseBinding.injectMembers(object);
  }
}
