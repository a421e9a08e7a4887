package fr.nornetor.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.injects.base.BaseIntentService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing members injections of fr.nornetor.services.UserTraceUploaderIntentService .
 * 
 * This binding framework generated code that should typically be ignored by developers.
 */
public final class UserTraceUploaderIntentService$$InjectAdapter extends Binding<UserTraceUploaderIntentService> implements MembersInjector<UserTraceUploaderIntentService>, Provider<UserTraceUploaderIntentService>
 {
  private Binding<UserTraceClient> userTraceClient;
  private Binding<UserTraceRepository> userTraceRepository;
  private Binding<GeoLocationHistoryRepository> geoLocationHistoryRepository;
  private Binding<NavigationGuideManager> navigationGuideManager;
  private Binding<BaseIntentService> supertype;

  public UserTraceUploaderIntentService$$InjectAdapter() {
    // Not a singleton, so each get() builds a new instance.
    super("fr.nornetor.services.UserTraceUploaderIntentService", "members/fr.nornetor.services.UserTraceUploaderIntentService", false, UserTraceUploaderIntentService.class);
  }

  @Override
  public void attach(Linker linker) {
    userTraceClient = (Binding<UserTraceClient>) linker.requestBinding("fr.nornetor.core.usertraces.webservices.UserTraceClient", UserTraceUploaderIntentService.class, getClass().getClassLoader());
    userTraceRepository = (Binding<UserTraceRepository>) linker.requestBinding("fr.nornetor.core.usertraces.repositories.UserTraceRepository", UserTraceUploaderIntentService.class, getClass().getClassLoader());
    geoLocationHistoryRepository = (Binding<GeoLocationHistoryRepository>) linker.requestBinding("fr.nornetor.core.geolocation.history.repositories.GeoLocationHistoryRepository", UserTraceUploaderIntentService.class, getClass().getClassLoader());
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", UserTraceUploaderIntentService.class, getClass().getClassLoader());
    // Requested by its "members/" key, so BaseIntentService's fields are injected into this object
    // rather than a new one.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/fr.nornetor.injects.base.BaseIntentService", UserTraceUploaderIntentService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies. The no-arg constructor needs nothing.
    injectMembersBindings.add(userTraceClient);
    injectMembersBindings.add(userTraceRepository);
    injectMembersBindings.add(geoLocationHistoryRepository);
    injectMembersBindings.add(navigationGuideManager);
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
  public UserTraceUploaderIntentService get() {
    // Builds a new instance and fills it the same way as injectMembers.
    UserTraceUploaderIntentService result = new UserTraceUploaderIntentService();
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
  public void injectMembers(UserTraceUploaderIntentService object) {
    // Direct field writes, so these fields must not become private. The subclass fields are set
    // before the supertype's.
    object.userTraceClient = userTraceClient.get();
    object.userTraceRepository = userTraceRepository.get();
    object.geoLocationHistoryRepository = geoLocationHistoryRepository.get();
    object.navigationGuideManager = navigationGuideManager.get();
    supertype.injectMembers(object);
  }

}
