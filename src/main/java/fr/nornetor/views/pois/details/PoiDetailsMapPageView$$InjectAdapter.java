/*
 * Lets the injection linker fill an existing PoiDetailsMapPageView. attach resolves the location
 * manager and the BaseRelativeLayout members, and injectMembers sets the one field before passing
 * the object to the supertype binding. The null first key in the constructor means the adapter can
 * only inject this view, never create it. attach must run before injectMembers.
 */
package fr.nornetor.views.pois.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class PoiDetailsMapPageView$$InjectAdapter extends Binding<PoiDetailsMapPageView> implements MembersInjector<PoiDetailsMapPageView> {
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<BaseRelativeLayout> supertype;

  public PoiDetailsMapPageView$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.pois.details.PoiDetailsMapPageView", NOT_SINGLETON, PoiDetailsMapPageView.class);
  }

  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", PoiDetailsMapPageView.class, getClass().getClassLoader());
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", PoiDetailsMapPageView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies; getBindings is left empty.
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PoiDetailsMapPageView object) {
    object.geoLocationManager = geoLocationManager.get();
    supertype.injectMembers(object);
  }

}
