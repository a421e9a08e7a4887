package fr.nornetor.injects.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the app's activities: injected bus and analytics, and registered on the bus between
 * onStart and onStop, as BasePreferenceActivity.
 */
public class BaseActivity extends AppCompatActivity
{
    protected Context context;

    @Inject protected AppBus bus;
    @Inject protected Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GraphRetriever.from(this).inject(this);
        context = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }
}
