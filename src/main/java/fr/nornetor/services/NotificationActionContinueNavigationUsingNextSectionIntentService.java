package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.injects.base.BaseIntentService;

/**
 * Target of the navigation notification's "continue to the next section" action: posts ContinueNavigationUsingNextSectionEvent on the bus.
 */
public class NotificationActionContinueNavigationUsingNextSectionIntentService extends BaseIntentService {

    public NotificationActionContinueNavigationUsingNextSectionIntentService() {
        super(NotificationActionContinueNavigationUsingNextSectionIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        bus.post(new ContinueNavigationUsingNextSectionEvent());
    }
}
