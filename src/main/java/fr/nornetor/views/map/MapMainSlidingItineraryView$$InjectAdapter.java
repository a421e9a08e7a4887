/*
 * Dagger members-injection binding that fills the injected fields of an existing
 * MapMainSlidingItineraryView. attach must run first: it asks the linker for the Analytics and
 * GeoLocationManager bindings and for the member binding of BaseLinearLayout. getDependencies then
 * reports all three as member dependencies. injectMembers copies one instance of each service into
 * the view's fields and finally lets the parent-class binding inject the fields BaseLinearLayout
 * declares.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

public final class MapMainSlidingItineraryView$$InjectAdapter extends Binding<MapMainSlidingItineraryView> implements MembersInjector<MapMainSlidingItineraryView> {
  private Binding<Analytics> analytics;
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<BaseLinearLayout> supertype;

  public MapMainSlidingItineraryView$$InjectAdapter() {
    // Only a members key is given, with no provide key and a false singleton flag, so this binding
    // fills fields of a view built elsewhere rather than creating one.
    super(null, "members/fr.nornetor.views.map.MapMainSlidingItineraryView", false, fr.nornetor.views.map.MapMainSlidingItineraryView.class);
  }

  @Override
  public void attach(Linker linker) {
    analytics = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", fr.nornetor.views.map.MapMainSlidingItineraryView.class, getClass().getClassLoader());
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", fr.nornetor.views.map.MapMainSlidingItineraryView.class, getClass().getClassLoader());
    // The extra arguments differ from the two lookups above, so the parent-class member binding is
    // requested with a false flag where the others use the linker's defaults.
    supertype = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", fr.nornetor.views.map.MapMainSlidingItineraryView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(fr.nornetor.views.map.MapMainSlidingItineraryView object) {
    object.analytics = analytics.get();
    object.geoLocationManager = geoLocationManager.get();
    // The view's own fields are set before the parent-class fields, and each get() call goes
    // through the linked binding.
    supertype.injectMembers(object);
  }

}
