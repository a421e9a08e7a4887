package fr.nornetor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseApplication;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding for members of fr.nornetor.App.
 * It injects its members and its superclass' members.
 */
public final class App$$InjectAdapter extends Binding<App> implements MembersInjector<App>, Provider<App> {
  /**
   * Binding for field 'analytics' injected in {@link App}.
   */
  private Binding<Analytics> mapbox;
  /**
   * Binding for field 'locationManager' injected in {@link App}.
   */
  private Binding<GeoLocationManager> manager;
  /**
   * The binding of superclass fields to be injected.
   */
  private Binding<BaseApplication> supertype;

  /**
   * Construct a {@code Binding<App>}.
   */
  public App$$InjectAdapter() {
    // Dagger 1 keys: the provide key is the class name and the members key is prefixed "members/".
    // False marks the binding as not a singleton.
    super("fr.nornetor.App", "members/fr.nornetor.App", false, App.class);
  }

  /**
   * Called by linker. Request bindings of member fields.
   */
  @Override
  public void attach(Linker linker) {
    // Despite their names, mapbox backs App.analytics and manager backs App.locationManager.
    mapbox = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", App.class, getClass().getClassLoader());
    manager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", App.class, getClass().getClassLoader());
    // Inject fields from superclass
    supertype = (Binding<BaseApplication>) linker.requestBinding("members/fr.nornetor.injects.base.BaseApplication", App.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the {@link Binding}s of member fields and superclass members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> library) {
    // All three bindings go into the library set; none is added as injectable.
    library.add(mapbox);
    library.add(manager);
    library.add(supertype);
  }

  /**
   * Called by codegen.
   */
  @Override
  public App get() {
    App result = new App();
    // get() builds App through its no-arg constructor, so the fields are null until this call
    // returns.
    injectMembers(result);
    return result;
  }

  /**
   * Called by codegen.
   */
  @Override
  public void injectMembers(App result) {
    // Own fields are set first, then the superclass members.
    result.analytics = mapbox.get();
    result.locationManager = manager.get();
    // Inject fields from superclass
    supertype.injectMembers(result);
  }

}
