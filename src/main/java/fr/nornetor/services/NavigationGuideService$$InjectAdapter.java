package fr.nornetor.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.injects.base.BaseService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing members injections of fr.nornetor.services.NavigationGuideService .
 * 
 * This binding framework generated code that should typically be ignored by developers.
 */
public final class NavigationGuideService$$InjectAdapter extends Binding<NavigationGuideService> implements MembersInjector<NavigationGuideService>, Provider<NavigationGuideService>
 {
  private Binding<ItineraryCalculatorClient> itineraryCalculatorClient;
  private Binding<UserTraceClient> userTraceClient;
  private Binding<GeoLocationHistoryRepository> geoLocationHistoryRepository;
  private Binding<NavigationGuideManager> navigationGuideManager;
  private Binding<NavigationFeedBackManager> navigationFeedBackManager;
  private Binding<GeoLocationManager> geoLocationManager;
  private Binding<Speecher> speecher;
  private Binding<BaseService> supertype;

  public NavigationGuideService$$InjectAdapter() {
    // Provide key is the class name and the members key carries the "members/" prefix. The false
    // argument marks the binding as not a singleton.
    super("fr.nornetor.services.NavigationGuideService", "members/fr.nornetor.services.NavigationGuideService", false, NavigationGuideService.class);
  }

  @Override
  public void attach(Linker linker) {
    itineraryCalculatorClient = (Binding<ItineraryCalculatorClient>) linker.requestBinding("fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient", NavigationGuideService.class, getClass().getClassLoader());
    userTraceClient = (Binding<UserTraceClient>) linker.requestBinding("fr.nornetor.core.usertraces.webservices.UserTraceClient", NavigationGuideService.class, getClass().getClassLoader());
    geoLocationHistoryRepository = (Binding<GeoLocationHistoryRepository>) linker.requestBinding("fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository", NavigationGuideService.class, getClass().getClassLoader());
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", NavigationGuideService.class, getClass().getClassLoader());
    navigationFeedBackManager = (Binding<NavigationFeedBackManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationFeedBackManager", NavigationGuideService.class, getClass().getClassLoader());
    geoLocationManager = (Binding<GeoLocationManager>) linker.requestBinding("fr.nornetor.core.geolocation.GeoLocationManager", NavigationGuideService.class, getClass().getClassLoader());
    speecher = (Binding<Speecher>) linker.requestBinding("fr.nornetor.core.speeches.Speecher", NavigationGuideService.class, getClass().getClassLoader());
    // Requested by its "members/" key, so it injects BaseService's fields into the same object
    // instead of providing a new instance.
    supertype = (Binding<BaseService>) linker.requestBinding("members/fr.nornetor.injects.base.BaseService", NavigationGuideService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All are members-injection dependencies. Construction needs none of them because get() uses
    // the no-arg constructor.
    injectMembersBindings.add(itineraryCalculatorClient);
    injectMembersBindings.add(userTraceClient);
    injectMembersBindings.add(geoLocationHistoryRepository);
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(navigationFeedBackManager);
    injectMembersBindings.add(geoLocationManager);
    injectMembersBindings.add(speecher);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is used for injection of instances of this type directly. For example, this
   * method is used to inject {@code MyProvidersClient} when the target object is also of this type.
   * But it is never used to inject instances of subtypes of {@code MyProvidersClient}.
   */
  @Override
  public NavigationGuideService get() {
    // Builds a fresh instance, then fills it exactly as injectMembers does for one created
    // elsewhere.
    NavigationGuideService result = new NavigationGuideService();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is used for injection of members whose type directly matches the type of
   * this binding. For example, this method is used to inject class {@code MyProvidersClient}
   * when the member's declared type is exactly that: {@code MyProvidersClient}. But it is never
   * used to inject subtypes or supertypes of {@code MyProvidersClient}.
   */
  @Override
  public void injectMembers(NavigationGuideService object) {
    // Assigns the fields directly, so they must stay non-private. The subclass's own fields are
    // set first, then BaseService's.
    object.itineraryCalculatorClient = itineraryCalculatorClient.get();
    object.userTraceClient = userTraceClient.get();
    object.geoLocationHistoryRepository = geoLocationHistoryRepository.get();
    object.navigationGuideManager = navigationGuideManager.get();
    object.navigationFeedBackManager = navigationFeedBackManager.get();
    object.geoLocationManager = geoLocationManager.get();
    object.speecher = speecher.get();
    supertype.injectMembers(object);
  }

}
