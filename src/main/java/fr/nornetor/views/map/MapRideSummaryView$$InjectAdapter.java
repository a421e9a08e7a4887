/*
 * Injects Dagger fields into an existing MapRideSummaryView. attach resolves GeoLocationManager
 * and Picasso by key, getDependencies reports them for linking, and injectMembers assigns them. It
 * then passes the view to MapNotificationView's members binding for anything the superclass
 * declares. attach has to run first, as the binding fields start null.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;

import java.util.Set;

public final class MapRideSummaryView$$InjectAdapter extends Binding<MapRideSummaryView> implements MembersInjector<MapRideSummaryView> {
  private Binding<GeoLocationManager> geoLocationManagerBinding;
  private Binding<Picasso> picassoBinding;
  private Binding<MapNotificationView> notificationViewBinding;

  public MapRideSummaryView$$InjectAdapter() {
    // With no provide key this binding never constructs the view, only fills one; false marks it
    // as not a singleton.
    super(null, "members/fr.nornetor.views.map.MapRideSummaryView", false, MapRideSummaryView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", MapRideSummaryView.class, getClass().getClassLoader());
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MapRideSummaryView.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false, so the superclass binding resolves even if it
    // injects nothing itself.
    notificationViewBinding = (Binding<MapNotificationView>) linker.requestBinding("members/fr.nornetor.views.map.MapNotificationView", MapRideSummaryView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(geoLocationManagerBinding);
    injectBindings.add(picassoBinding);
    injectBindings.add(notificationViewBinding);
  }

  @Override
  public void injectMembers(MapRideSummaryView object) {
    object.geoLocationManager = geoLocationManagerBinding.get();
    object.imageLoader = picassoBinding.get();
    notificationViewBinding.injectMembers(object);
  }

}
