/*
 * Dagger members-injection binding for PoiTempOverlay. attach resolves the repository binding and
 * the BasePoiOverlay members binding, getDependencies reports both so the graph can be checked,
 * and injectMembers fills the repository field and then runs the superclass injection. attach must
 * run before injectMembers, because both binding fields start as null.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;

import java.util.Set;

/**
 * A binding for members of {@link PoiTempOverlay}.
 */
public final class PoiTempOverlay$$InjectAdapter extends Binding<PoiTempOverlay> implements MembersInjector<PoiTempOverlay> {
  private Binding<PoiCategoryRepository> poiCategoryRepository;
  private Binding<BasePoiOverlay> supertype;

  public PoiTempOverlay$$InjectAdapter() {
    // The null provide key and NOT_SINGLETON mean this binding only injects fields into existing
    // instances and never constructs one.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.PoiTempOverlay", NOT_SINGLETON, PoiTempOverlay.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    poiCategoryRepository = (Binding<PoiCategoryRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiCategoryRepository", PoiTempOverlay.class, getClass().getClassLoader());
    supertype = (Binding<BasePoiOverlay>) linker.requestBinding("members/fr.nornetor.views.map.osmdroid.overlays.BasePoiOverlay", PoiTempOverlay.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(poiCategoryRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PoiTempOverlay object) {
    object.poiCategoryRepository = poiCategoryRepository.get();
    // Delegating after the own field lets BasePoiOverlay's injected fields be set on the same
    // object.
    supertype.injectMembers(object);
  }
}
