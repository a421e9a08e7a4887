/*
 * Injects the dependencies of MapMainSlidingRideView into an existing instance for the Dagger 1
 * runtime. attach asks the linker for one binding per injected field, plus one for the
 * BaseLinearLayout members. getDependencies reports them all so the graph can validate and link
 * them. injectMembers then copies each binding's value into the matching field and hands the
 * object to the superclass injector. attach must have run before injectMembers, because every
 * binding field is null until then.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;

import java.util.Set;

/**
 * Acts only as a members injector: it fills the fields of an instance created elsewhere and never
 * constructs the view itself.
 */
public final class MapMainSlidingRideView$$InjectAdapter extends Binding<MapMainSlidingRideView> implements MembersInjector<MapMainSlidingRideView> {
  private Binding<Picasso> picassoBinding;
  private Binding<ItineraryCalculatorClient> itineraryCalculatorClientBinding;
  private Binding<GeoLocationManager> geoLocationManagerBinding;
  private Binding<RideThemeRepository> rideThemeRepositoryBinding;
  private Binding<PoiManager> poiManagerBinding;
  private Binding<PoiCategoryRepository> poiCategoryRepositoryBinding;
  private Binding<PoiRepository> poiRepositoryBinding;
  private Binding<AccountManager> accountManagerBinding;
  private Binding<RideSetRepository> rideSetRepositoryBinding;
  private Binding<Analytics> analyticsBinding;
  private Binding<BaseLinearLayout> baseLinearLayoutBinding;

  public MapMainSlidingRideView$$InjectAdapter() {
    // A null provide key registers this binding only under its members key, so the graph can
    // inject into a MapMainSlidingRideView but cannot supply one. The false marks it as not a
    // singleton.
    super(null, "members/fr.nornetor.views.map.MapMainSlidingRideView", false, MapMainSlidingRideView.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the field's fully qualified type name. The view class is passed as the requester
    // so linking errors can name it, and the adapter's own class loader is used to find the
    // bindings.
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MapMainSlidingRideView.class, getClass().getClassLoader());
    itineraryCalculatorClientBinding = (Binding<ItineraryCalculatorClient>) linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", MapMainSlidingRideView.class, getClass().getClassLoader());
    geoLocationManagerBinding = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", MapMainSlidingRideView.class, getClass().getClassLoader());
    rideThemeRepositoryBinding = (Binding<RideThemeRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideThemeRepository", MapMainSlidingRideView.class, getClass().getClassLoader());
    poiManagerBinding = (Binding<PoiManager>) linker.requestBinding("fr.nornetor.core.pois.managers.PoiManager", MapMainSlidingRideView.class, getClass().getClassLoader());
    poiCategoryRepositoryBinding = (Binding<PoiCategoryRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiCategoryRepository", MapMainSlidingRideView.class, getClass().getClassLoader());
    poiRepositoryBinding = (Binding<PoiRepository>) linker.requestBinding("fr.nornetor.core.pois.repositories.PoiRepository", MapMainSlidingRideView.class, getClass().getClassLoader());
    accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("fr.nornetor.core.account.AccountManager", MapMainSlidingRideView.class, getClass().getClassLoader());
    rideSetRepositoryBinding = (Binding<RideSetRepository>) linker.requestBinding("fr.nornetor.core.rides.repositories.RideSetRepository", MapMainSlidingRideView.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("fr.nornetor.core.utils.Analytics", MapMainSlidingRideView.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's members injector, not a provider of
    // BaseLinearLayout. The two extra flags say no injectable members are required there and that
    // the binding may come from a library.
    baseLinearLayoutBinding = (Binding<BaseLinearLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseLinearLayout", MapMainSlidingRideView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
    // All eleven bindings are listed as dependencies and none as injectable, which lets the graph
    // check that every requested type has a provider.
    dependencies.add(picassoBinding);
    dependencies.add(itineraryCalculatorClientBinding);
    dependencies.add(geoLocationManagerBinding);
    dependencies.add(rideThemeRepositoryBinding);
    dependencies.add(poiManagerBinding);
    dependencies.add(poiCategoryRepositoryBinding);
    dependencies.add(poiRepositoryBinding);
    dependencies.add(accountManagerBinding);
    dependencies.add(rideSetRepositoryBinding);
    dependencies.add(analyticsBinding);
    dependencies.add(baseLinearLayoutBinding);
  }

  @Override
  public void injectMembers(MapMainSlidingRideView object) {
    // Each get() asks that type's binding for a value; whether that is a shared instance or a new
    // one depends on how the type is bound in the modules.
    object.imageLoader = picassoBinding.get();
    object.itineraryCalculatorClient = itineraryCalculatorClientBinding.get();
    object.geoLocationManager = geoLocationManagerBinding.get();
    object.rideThemeRepository = rideThemeRepositoryBinding.get();
    object.poiManager = poiManagerBinding.get();
    object.poiCategoryRepository = poiCategoryRepositoryBinding.get();
    object.poiRepository = poiRepositoryBinding.get();
    object.accountManager = accountManagerBinding.get();
    object.rideSetRepository = rideSetRepositoryBinding.get();
    object.analytics = analyticsBinding.get();
    // Runs the superclass injector on the same object after the fields declared here, so fields
    // declared in BaseLinearLayout are filled too.
    baseLinearLayoutBinding.injectMembers(object);
  }
}
