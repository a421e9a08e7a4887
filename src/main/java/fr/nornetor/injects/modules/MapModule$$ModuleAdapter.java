/*
 * Registers MapModule's eight provider methods with Dagger's object graph, each under the fully
 * qualified name of the type it supplies. getBindings hands each key to a small adapter that holds
 * the module instance. When the graph asks for that type, the adapter's get() calls the matching
 * provide method on that module. newModule builds the module when none is passed in, and that
 * construction needs MapModule's static context to be set first. No adapter is a singleton
 * binding, so each lookup reaches the module method again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

public final class MapModule$$ModuleAdapter extends ModuleAdapter<MapModule> {
  /**
   * No injection points, static injections or included modules are declared, so the three arrays
   * stay empty.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MapModule$$ModuleAdapter() {
    // In Dagger's ModuleAdapter argument order these flags mean: does not override other bindings,
    // is complete, and is a library module, so bindings nobody consumes are not reported as
    // errors.
    super(MapModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, MapModule module) {
    map.contributeProvidesBinding("fr.nornetor.views.map.NornetorMapView", new ProvideMapViewProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.views.map.NornetorNavigationMapView", new ProvideNavigationMapViewProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.navigation.NavigationGuideManager", new ProvideNavigationGuideManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.navigation.NavigationNotificationFeedBackManager", new ProvideNavigationNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.navigation.NavigationVoiceFeedBackManager", new ProvideNavigationVoiceGuideManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.navigation.NavigationVibrationFeedBackManager", new ProvideNavigationVibrationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.navigation.NavigationPopupFeedBackManager", new ProvideNavigationPopupManagerProvidesAdapter(module));
    map.contributeProvidesBinding("fr.nornetor.core.navigation.NavigationFeedBackManager", new ProvideNavigationFeedBackManagerProvidesAdapter(module));
  }

  @Override
  public MapModule newModule() {
    return new MapModule();
  }

  /**
   * Binds NornetorMapView. The seven adapters that follow repeat this pattern and differ only in
   * key, provide method name and return type.
   */
  public static final class ProvideMapViewProvidesAdapter extends ProvidesBinding<NornetorMapView>
      implements Provider<NornetorMapView> {
    private final MapModule module;

    public ProvideMapViewProvidesAdapter(MapModule module) {
      // The arguments are the binding key, the singleton flag (false, so nothing is cached), the
      // declaring module and the provide method name.
      super("fr.nornetor.views.map.NornetorMapView", false, "fr.nornetor.injects.modules.MapModule", "provideMapView");
      this.module = module;
      // Marks the binding as a library binding so that leaving it unused is not flagged.
      setLibrary(true);
    }

    @Override
    public NornetorMapView get() {
      // No instance is cached here; every call delegates to the module, so whether the same object
      // comes back depends on provideMapView alone.
      return module.provideMapView();
    }
  }

  public static final class ProvideNavigationMapViewProvidesAdapter extends ProvidesBinding<NornetorNavigationMapView>
      implements Provider<NornetorNavigationMapView> {
    private final MapModule module;

    public ProvideNavigationMapViewProvidesAdapter(MapModule module) {
      super("fr.nornetor.views.map.NornetorNavigationMapView", false, "fr.nornetor.injects.modules.MapModule", "provideNavigationMapView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NornetorNavigationMapView get() {
      return module.provideNavigationMapView();
    }
  }

  public static final class ProvideNavigationGuideManagerProvidesAdapter extends ProvidesBinding<NavigationGuideManager>
      implements Provider<NavigationGuideManager> {
    private final MapModule module;

    public ProvideNavigationGuideManagerProvidesAdapter(MapModule module) {
      super("fr.nornetor.core.navigation.NavigationGuideManager", false, "fr.nornetor.injects.modules.MapModule", "provideNavigationGuideManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NavigationGuideManager get() {
      return module.provideNavigationGuideManager();
    }
  }

  public static final class ProvideNavigationNotificationManagerProvidesAdapter extends ProvidesBinding<NavigationNotificationFeedBackManager>
      implements Provider<NavigationNotificationFeedBackManager> {
    private final MapModule module;

    public ProvideNavigationNotificationManagerProvidesAdapter(MapModule module) {
      super("fr.nornetor.core.navigation.NavigationNotificationFeedBackManager", false, "fr.nornetor.injects.modules.MapModule", "provideNavigationNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NavigationNotificationFeedBackManager get() {
      return module.provideNavigationNotificationManager();
    }
  }

  public static final class ProvideNavigationVoiceGuideManagerProvidesAdapter extends ProvidesBinding<NavigationVoiceFeedBackManager>
      implements Provider<NavigationVoiceFeedBackManager> {
    private final MapModule module;

    public ProvideNavigationVoiceGuideManagerProvidesAdapter(MapModule module) {
      super("fr.nornetor.core.navigation.NavigationVoiceFeedBackManager", false, "fr.nornetor.injects.modules.MapModule", "provideNavigationVoiceGuideManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NavigationVoiceFeedBackManager get() {
      return module.provideNavigationVoiceGuideManager();
    }
  }

  public static final class ProvideNavigationVibrationManagerProvidesAdapter extends ProvidesBinding<NavigationVibrationFeedBackManager>
      implements Provider<NavigationVibrationFeedBackManager> {
    private final MapModule module;

    public ProvideNavigationVibrationManagerProvidesAdapter(MapModule module) {
      super("fr.nornetor.core.navigation.NavigationVibrationFeedBackManager", false, "fr.nornetor.injects.modules.MapModule", "provideNavigationVibrationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NavigationVibrationFeedBackManager get() {
      return module.provideNavigationVibrationManager();
    }
  }

  public static final class ProvideNavigationPopupManagerProvidesAdapter extends ProvidesBinding<NavigationPopupFeedBackManager>
      implements Provider<NavigationPopupFeedBackManager> {
    private final MapModule module;

    public ProvideNavigationPopupManagerProvidesAdapter(MapModule module) {
      super("fr.nornetor.core.navigation.NavigationPopupFeedBackManager", false, "fr.nornetor.injects.modules.MapModule", "provideNavigationPopupManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NavigationPopupFeedBackManager get() {
      return module.provideNavigationPopupManager();
    }
  }

  /**
   * The manager this binding returns is built from the four other managers, which its module
   * method fetches directly rather than through these adapters.
   */
  public static final class ProvideNavigationFeedBackManagerProvidesAdapter extends ProvidesBinding<NavigationFeedBackManager>
      implements Provider<NavigationFeedBackManager> {
    private final MapModule module;

    public ProvideNavigationFeedBackManagerProvidesAdapter(MapModule module) {
      super("fr.nornetor.core.navigation.NavigationFeedBackManager", false, "fr.nornetor.injects.modules.MapModule", "provideNavigationFeedBackManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NavigationFeedBackManager get() {
      return module.provideNavigationFeedBackManager();
    }
  }
}
