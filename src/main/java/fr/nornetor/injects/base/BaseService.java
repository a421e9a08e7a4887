package fr.nornetor.injects.base;

import android.app.Service;
import android.content.Context;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the app's services: injected in onCreate, registered on the bus until onDestroy.
 */
public abstract class BaseService extends Service
{
    protected Context context;

    @Inject protected AppBus bus;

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
