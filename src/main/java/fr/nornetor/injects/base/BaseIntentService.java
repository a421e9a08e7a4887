package fr.nornetor.injects.base;

import android.app.IntentService;
import android.content.Context;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the app's intent services: injected in onCreate, registered on the bus until onDestroy.
 */
public abstract class BaseIntentService extends IntentService
{
    protected Context context;

    @Inject protected AppBus bus;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GraphRetriever.from(this).inject(this);
        context = this;
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }
}
