/*
 * Dagger member-injection binding for BssCluster. attach asks the Linker for bindings of AppBus,
 * BikeStationRepository and the members binding of GridMarkerClusterer. getDependencies reports
 * all three as member-injection dependencies. injectMembers copies the resolved bus and repository
 * into the object's fields, then lets the superclass binding inject its own members. attach must
 * run before injectMembers, because the three binding fields stay null until then.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;

public final class BssCluster$$InjectAdapter extends Binding<BssCluster> implements MembersInjector<BssCluster> {
  private Binding<AppBus> bus;
  private Binding<BikeStationRepository> bssManager;
  private Binding<GridMarkerClusterer> supertype;

  public BssCluster$$InjectAdapter() {
    // The null provide key and the members/ prefixed key make this a binding that only fills
    // fields of an existing BssCluster, and the false flag marks it as not a singleton.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.BssCluster", false, fr.nornetor.views.map.osmdroid.overlays.BssCluster.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BssCluster.class, getClass().getClassLoader());
    bssManager = (Binding<BikeStationRepository>) linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", BssCluster.class, getClass().getClassLoader());
    supertype = (Binding<GridMarkerClusterer>) linker.requestBinding("members/org.osmdroid.bonuspack.clustering.GridMarkerClusterer", BssCluster.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(bssManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BssCluster object) {
    object.bus = bus.get();
    object.bssManager = bssManager.get();
    supertype.injectMembers(object);
  }

}
