package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.injects.bus.AppBus;

import java.util.Set;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;

/**
 * A {@code dagger.MembersInjector} implementation for {@link BasePoiCluster}.
 */
public final class BasePoiCluster$$InjectAdapter extends Binding<BasePoiCluster> implements MembersInjector<BasePoiCluster> {
  private Binding<AppBus> bus;
  private Binding<GridMarkerClusterer> supertype;

  public BasePoiCluster$$InjectAdapter() {
    // The provide key is null, so this binding only fills fields and never constructs a
    // BasePoiCluster.
    super(null, "members/fr.nornetor.views.map.osmdroid.overlays.BasePoiCluster", false, BasePoiCluster.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bus = (Binding<AppBus>) linker.requestBinding("fr.nornetor.injects.bus.AppBus", BasePoiCluster.class, getClass().getClassLoader());
    // With false, GridMarkerClusterer is not required to declare @Inject fields; true marks the
    // request as a library binding.
    supertype = (Binding<GridMarkerClusterer>) linker.requestBinding("members/org.osmdroid.bonuspack.clustering.GridMarkerClusterer", BasePoiCluster.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect the bindings to be included in the injection graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members injection is performed, so nothing is added to getBindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Assign values to fields annotated with {@code @Inject}.
   */
  @Override public void injectMembers(BasePoiCluster object) {
    // The own field is set first, then the GridMarkerClusterer chain.
    object.bus = bus.get();
    supertype.injectMembers(object);
  }

}
