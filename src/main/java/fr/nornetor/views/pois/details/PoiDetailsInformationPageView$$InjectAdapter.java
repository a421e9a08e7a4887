/*
 * Lets the injection linker fill the injected fields of an existing PoiDetailsInformationPageView;
 * it offers no way to construct one, because the view is created through its Context constructors.
 * attach resolves the POI repository, the location manager, the category repository and the
 * BaseRelativeLayout members. injectMembers assigns the three fields and then hands the same
 * object to the supertype binding. attach must run before injectMembers, or the binding fields are
 * still null.
 */
package fr.nornetor.views.pois.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

public final class PoiDetailsInformationPageView$$InjectAdapter extends Binding<PoiDetailsInformationPageView> implements MembersInjector<PoiDetailsInformationPageView> {
  private Binding<PoiRepository> poiRepository;
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<PoiCategoryRepository> poiCategoryRepository;
  private Binding<BaseRelativeLayout> supertype;

  public PoiDetailsInformationPageView$$InjectAdapter() {
    // The null first key registers this adapter only under its members/ key, so the linker can
    // inject this view but never create it.
    super(null, "members/fr.nornetor.views.pois.details.PoiDetailsInformationPageView", NOT_SINGLETON, PoiDetailsInformationPageView.class);
  }

  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    poiRepository = (Binding<PoiRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiRepository", PoiDetailsInformationPageView.class, getClass().getClassLoader());
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", PoiDetailsInformationPageView.class, getClass().getClassLoader());
    poiCategoryRepository = (Binding<PoiCategoryRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiCategoryRepository", PoiDetailsInformationPageView.class, getClass().getClassLoader());
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", PoiDetailsInformationPageView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are reported only as members-injection dependencies; getBindings stays empty because
    // nothing is needed to construct the view.
    injectMembersBindings.add(poiRepository);
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(poiCategoryRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PoiDetailsInformationPageView object) {
    object.poiRepository = poiRepository.get();
    object.geoLocationManager = geoLocationManager.get();
    object.poiCategoryRepository = poiCategoryRepository.get();
    supertype.injectMembers(object);
  }

}
