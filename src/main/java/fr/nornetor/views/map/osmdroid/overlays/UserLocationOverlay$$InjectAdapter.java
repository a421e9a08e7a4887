/*
 * Dagger members-injection binding for UserLocationOverlay. attach must run first: it asks the
 * linker for the GeoLocationManager binding and for BaseOverlay's members binding. getDependencies
 * reports both so the graph links them before use. injectMembers then sets geoLocationManager and
 * lets the supertype binding fill the inherited fields.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;

import java.util.Set;

/**
 * A per-class generated helper for doing member injection.
 */
public final class UserLocationOverlay$$InjectAdapter extends Binding<UserLocationOverlay> implements MembersInjector<UserLocationOverlay> {
  private Binding<GeoLocationManager> _geoLocationManager;
  private Binding<BaseOverlay> supertype;

  public UserLocationOverlay$$InjectAdapter() {
    // The null provide key and the members/ key mean this binding only injects fields into
    // instances built elsewhere; it never constructs one.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay", NOT_SINGLETON, UserLocationOverlay.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", UserLocationOverlay.class, getClass().getClassLoader());
    supertype = (Binding<BaseOverlay>) linker.requestBinding("members/fr.nornetor.views.map.osmdroid.overlays.BaseOverlay", UserLocationOverlay.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_geoLocationManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(UserLocationOverlay object) {
    // Both bindings are null until attach has run, so calling this earlier fails.
    object.geoLocationManager = _geoLocationManager.get();
    supertype.injectMembers(object);
  }

}
