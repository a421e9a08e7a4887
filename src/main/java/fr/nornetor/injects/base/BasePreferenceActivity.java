/*
 * Base preference screen. In onCreate it takes the app bus and analytics from the application
 * graph and starts Crashlytics. The bus is subscribed only between onStart and onStop. Starting,
 * finishing and destroying the activity each apply the same slide-in-right, slide-out-left
 * animation.
 */
package fr.nornetor.injects.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.crashlytics.android.Crashlytics;
import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class BasePreferenceActivity extends PreferenceActivity
{
    protected Activity contextActivity;
    protected Context context;

    @Inject protected AppBus bus;
    @Inject protected Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run in onCreate, before onStart, because onStart dereferences bus.
        GraphRetriever.from(this).inject(this);

        context = this;
        contextActivity = this;

        // Init crashlytics
        Fabric.with(this, new Crashlytics());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logs.method(this);

        // Paired with the unregister in onStop, so the activity receives bus events only while
        // started.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        Logs.method(this);

        bus.unregister(this);
        super.onStop();
    }

    @Override
    public void startActivity(Intent intent) {
        // A null intent is only logged; it is still handed to super.startActivity.
        if(intent == null) { Logs.error(this, "intent is null"); }

        super.startActivity(intent);

        // context is set in onCreate, so any launch before then skips the slide animation.
        if(context != null) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onDestroy();
    }
}
