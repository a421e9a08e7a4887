/*
 * Performs Dagger member injection for MapNavigationFullscreenView. attach asks the Linker for one
 * binding per injected field plus the BaseRelativeLayout members binding, and getDependencies
 * reports all five as members-injection dependencies. injectMembers then copies each resolved
 * instance into the view's fields and injects the superclass. attach must run before
 * injectMembers, because until then every binding field is null.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.injects.base.BaseRelativeLayout;

import java.util.Set;

/**
 * A binding representing an object that can have members injected into it.
 */
public final class MapNavigationFullscreenView$$InjectAdapter extends Binding<MapNavigationFullscreenView>
    implements MembersInjector<MapNavigationFullscreenView> {
  /**
   * Each binding field stays null until attach runs, and injectMembers reads it again with get()
   * on every injection.
   */
  private Binding<NavigationNotificationFeedBackManager> notificationFeedBackManager;
  private Binding<NavigationVoiceFeedBackManager> voiceFeedBackManager;
  private Binding<NavigationVibrationFeedBackManager> vibrationFeedBackManager;
  private Binding<NavigationGuideManager> navigationGuideManager;
  /**
   * Binding for the superclass's members, used to fill the fields that BaseRelativeLayout declares
   * itself.
   */
  private Binding<BaseRelativeLayout> supertype;

  public MapNavigationFullscreenView$$InjectAdapter() {
    // Only a members key is passed and the provide key is null, so this binding injects into views
    // that already exist rather than creating them.
    super(null, "members/fr.nornetor.views.map.MapNavigationFullscreenView", NOT_SINGLETON, MapNavigationFullscreenView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified class name of the dependency, with the view class given as
    // the requester.
    notificationFeedBackManager = (Binding<NavigationNotificationFeedBackManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationNotificationFeedBackManager", MapNavigationFullscreenView.class, getClass().getClassLoader());
    voiceFeedBackManager = (Binding<NavigationVoiceFeedBackManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationVoiceFeedBackManager", MapNavigationFullscreenView.class, getClass().getClassLoader());
    vibrationFeedBackManager = (Binding<NavigationVibrationFeedBackManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationVibrationFeedBackManager", MapNavigationFullscreenView.class, getClass().getClassLoader());
    navigationGuideManager = (Binding<NavigationGuideManager>) linker.requestBinding("fr.nornetor.core.navigation.NavigationGuideManager", MapNavigationFullscreenView.class, getClass().getClassLoader());
    // The superclass is requested by its members/ key rather than its type name, so the binding
    // returned injects fields instead of providing an instance.
    supertype = (Binding<BaseRelativeLayout>) linker.requestBinding("members/fr.nornetor.injects.base.BaseRelativeLayout", MapNavigationFullscreenView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(notificationFeedBackManager);
    injectMembersBindings.add(voiceFeedBackManager);
    injectMembersBindings.add(vibrationFeedBackManager);
    injectMembersBindings.add(navigationGuideManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to inject members on injectable types.
   */
  @Override
  public void injectMembers(MapNavigationFullscreenView object) {
    // Direct field assignment works because the view's injected fields are protected and this
    // adapter is in the same package.
    object.notificationFeedBackManager = notificationFeedBackManager.get();
    object.voiceFeedBackManager = voiceFeedBackManager.get();
    object.vibrationFeedBackManager = vibrationFeedBackManager.get();
    object.navigationGuideManager = navigationGuideManager.get();
    // The superclass is injected last, after the four navigation managers are already set.
    supertype.injectMembers(object);
  }

}
