/*
 * Fills the injected fields of a UserLocationLayer through Dagger's runtime binding API. attach
 * must run first: it looks up each dependency by its key string from the Linker. getDependencies
 * then reports all three as members-injection dependencies. injectMembers reads the bus and
 * location manager from their bindings and passes the object on to LocationLayer's own members
 * binding.
 */
package fr.nornetor.views.map.vtm.layers;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.oscim.layers.LocationLayer;

public final class UserLocationLayer$$InjectAdapter extends Binding<UserLocationLayer> implements MembersInjector<UserLocationLayer> {
  private Binding<GeoLocationManager> geoLocationManagerBinding;
  private Binding<AppBus> busBinding;
  private Binding<LocationLayer> locationLayerBinding;

  public UserLocationLayer$$InjectAdapter() {
    // A null provide key with the members/ key makes this a field-injection binding only, not a
    // source of new instances; false marks it as not a singleton.
    super(null, "members/fr.nornetor.views.map.vtm.layers.UserLocationLayer", false, UserLocationLayer.class);
  }

  @Override
  public void attach(Linker linker) {
    geoLocationManagerBinding = (Binding<GeoLocationManager>)linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", UserLocationLayer.class, getClass().getClassLoader());
    busBinding = (Binding<AppBus>)linker.requestBinding("fr.nornetor.injects.bus.AppBus", UserLocationLayer.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field-injection binding. Passing false for the
    // must-have-injections flag lets it resolve even when LocationLayer declares no @Inject
    // fields.
    locationLayerBinding = (Binding<LocationLayer>)linker.requestBinding("members/org.oscim.layers.LocationLayer", UserLocationLayer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(geoLocationManagerBinding);
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(locationLayerBinding);
  }

  @Override
  public void injectMembers(UserLocationLayer object) {
    object.geoLocationManager = geoLocationManagerBinding.get();
    object.bus = busBinding.get();
    // Runs last so that any injected fields declared on LocationLayer are filled as well. Each
    // get() above returns from a binding set in attach, so attach has to have run first.
    locationLayerBinding.injectMembers(object);
  }
}
