package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.injects.base.BaseIntentService;

/**
 * Target of the navigation notification's "stop" action: posts StopNavigationEvent on the bus.
 */
public class NotificationActionStopNavigationIntentService extends BaseIntentService {

    public NotificationActionStopNavigationIntentService() {
        super(NotificationActionStopNavigationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        bus.post(new StopNavigationEvent());
    }
}
