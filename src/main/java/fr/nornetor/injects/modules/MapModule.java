/*
 * Supplies the map views and the navigation guide and feedback managers, all built from one
 * Android Context held in a static field. setContext must run before the module is constructed,
 * since the constructor rejects a null context; every provide method then reads that field. The
 * two views are new objects on each call, while the managers come from their classes' getInstance
 * methods. Some of their dependencies are fetched by calling RepositoryModule and MainModule
 * static methods instead of being injected.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import com.google.common.base.Preconditions;

import dagger.Provides;

import fr.nornetor.core.navigation.InMemoryNavigationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.SectionNavigationGuideManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.map.osmdroid.OsmdroidNavigationMapView;

@dagger.Module(library = true)
public class MapModule {
    /**
     * Shared by all instances: a later setContext call changes the context seen by every later
     * provide call, including calls on modules already built.
     */
    private static Context context;

    public static void setContext(Context context)
    {
        MapModule.context = context;
    }

    public MapModule()
    {
        // Fails fast with a NullPointerException when setContext has not been called yet.
        Preconditions.checkNotNull(context);
    }

    @Provides public NornetorMapView provideMapView() { return new OsmdroidMapView(context); }

    @Provides public NornetorNavigationMapView provideNavigationMapView() {
        return new OsmdroidNavigationMapView(MapModule.context);
    }

    @Provides public NavigationGuideManager provideNavigationGuideManager()
    {
        return SectionNavigationGuideManager.getInstance(context, RepositoryModule.provideGeoLocationHistoryRepository(context));
    }

    @Provides public NavigationNotificationFeedBackManager provideNavigationNotificationManager()
    {
        return InMemoryNavigationNotificationFeedBackManager.getInstance(context);
    }

    @Provides public NavigationVoiceFeedBackManager provideNavigationVoiceGuideManager()
    {
        return InMemoryNavigationVoiceFeedBackManager.getInstance(context, MainModule.provideSpeecher(context));
    }

    @Provides public NavigationVibrationFeedBackManager provideNavigationVibrationManager()
    {
        return InMemoryNavigationVibrationFeedBackManager.getInstance(context);
    }

    @Provides public NavigationPopupFeedBackManager provideNavigationPopupManager()
    {
        return InMemoryNavigationPopupFeedBackManager.getInstance(context, MainModule.provideBus(context));
    }

    @Provides public NavigationFeedBackManager provideNavigationFeedBackManager()
    {
        // Calls the four sibling provide methods directly, so the combined manager receives
        // whatever they return, not instances resolved through the object graph.
        return InMemoryNavigationFeedBackManager.getInstance(context, provideNavigationNotificationManager(), provideNavigationVoiceGuideManager(), provideNavigationVibrationManager(), provideNavigationPopupManager());
    }

}
