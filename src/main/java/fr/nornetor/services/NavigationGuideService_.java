/*
 * Subclass of NavigationGuideService whose intent(context) returns a builder for starting or
 * stopping this exact class. Each listed navigation handler is overridden here only to carry the
 * @Subscribe annotation and forward the event unchanged to the superclass method. A bus that finds
 * handlers on this class therefore delivers location updates and the pause, resume, recalculate,
 * next-section, stop-trace and stop-navigation events to the superclass logic.
 */
package fr.nornetor.services;

import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.navigation.events.StopUserTraceEvent;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Generated subclass of NavigationGuideService; intent(context) builds the intent that starts or
 * stops it. Its @Subscribe methods are declared again here, as Otto looks for them on this class.
 */
public final class NavigationGuideService_
    extends NavigationGuideService
{

    /**
     * Each call returns a new builder tied to the given context.
     */
    public static NavigationGuideService_.IntentBuilder_ intent(Context context) {
        return new NavigationGuideService_.IntentBuilder_(context);
    }

    /**
     * Adds no logic of its own: the annotation makes a LocationUpdatedEvent reach the superclass
     * handler. The overrides below follow the same pattern for each navigation event.
     */
    @Subscribe
    @Override
    public void onLocationChanged(LocationUpdatedEvent event) {
        super.onLocationChanged(event);
    }

    @Subscribe
    @Override
    public void resumeNavigation(ResumeNavigationEvent event) {
        super.resumeNavigation(event);
    }

    @Subscribe
    @Override
    public void continueUsingNextSection(ContinueNavigationUsingNextSectionEvent event) {
        super.continueUsingNextSection(event);
    }

    @Subscribe
    @Override
    public void pauseNavigation(PauseNavigationEvent event) {
        super.pauseNavigation(event);
    }

    @Subscribe
    @Override
    public void recalculateNavigation(RecalculateNavigationEvent event) {
        super.recalculateNavigation(event);
    }

    @Subscribe
    @Override
    public void stopTrackingUserLocation(StopUserTraceEvent event) {
        super.stopTrackingUserLocation(event);
    }

    @Subscribe
    @Override
    public void stopNavigation(StopNavigationEvent event) {
        super.stopNavigation(event);
    }

    /**
     * Targets NavigationGuideService_.class, so the service that runs is the one whose overrides
     * carry the annotations. The start and stop helpers come from ServiceIntentBuilder.
     */
    public static class IntentBuilder_
        extends ServiceIntentBuilder<NavigationGuideService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, NavigationGuideService_.class);
        }

    }

}
