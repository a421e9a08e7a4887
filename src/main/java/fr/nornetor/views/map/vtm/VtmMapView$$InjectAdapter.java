package fr.nornetor.views.map.vtm;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

/**
 * A binding for members marked with the javax.inject.Inject annotation.
 */
public final class VtmMapView$$InjectAdapter extends Binding<VtmMapView>
    implements MembersInjector<VtmMapView> {
  private Binding<BikeStationRepository> bssRepository;
  private Binding<AppBus> bus;

  public VtmMapView$$InjectAdapter() {
    super(null, "members/fr.nornetor.views.map.vtm.VtmMapView", false, VtmMapView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys are the fully qualified type names. Renaming or moving either class requires
    // updating the matching string here.
    bssRepository = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", VtmMapView.class, getClass().getClassLoader());
    bus = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", VtmMapView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bssRepository);
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(VtmMapView object) {
    // Assigns both fields directly, so they must stay non-private and non-final in VtmMapView.
    object.bssRepository = bssRepository.get();
    object.bus = bus.get();
  }
}
