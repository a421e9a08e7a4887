/*
 * Sets the bus and geoLocationManager fields of an existing BaseCompassView through Dagger. attach
 * must run first: it looks up both bindings by type key through the linker. getDependencies
 * reports them as members-injection dependencies, and injectMembers copies each binding's instance
 * into the view.
 */
package fr.nornetor.views.compass;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

public final class BaseCompassView$$InjectAdapter extends Binding<BaseCompassView> implements MembersInjector<BaseCompassView> {
  private Binding<AppBus> busBinding;
  private Binding<GeoLocationManager> geoLocationManagerBinding;

  public BaseCompassView$$InjectAdapter() {
    // A null provide key means this binding can only inject members into an existing view and
    // cannot construct one; false marks it as not a singleton.
    super(null, "members/fr.nornetor.views.compass.BaseCompassView", false, BaseCompassView.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BaseCompassView.class, getClass().getClassLoader());
    geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", BaseCompassView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(geoLocationManagerBinding);
  }

  @Override
  public void injectMembers(BaseCompassView object) {
    object.bus = busBinding.get();
    object.geoLocationManager = geoLocationManagerBinding.get();
  }

}
