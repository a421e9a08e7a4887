/*
 * Sets up app-wide services once the application is created: logging, date-time support, crash
 * reporting tagged with Play services status and device name, an initial location request, the map
 * graphics factory and the preferences store. init reads both injected fields, so they must be
 * assigned before it runs. onTerminate cancels two notifications and shuts down the database
 * layer.
 */
package fr.nornetor;

import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.github.mathieudebrito.utils.Logs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Devices;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.views.SplashScreenActivity_;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

public class App extends BaseApplication {

    @Inject
    protected Analytics analytics;
    @Inject
    protected GeoLocationManager locationManager;

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public void init() {

        Logs.enablePrintOnReleaseBuild();
        Logs.enableLog(false);
        Logs.info(this, null);

        JodaTimeAndroid.init(this);
        ExceptionsHandler.setContext(this);
        // The handler field is initialised during construction, so it is already non-null when
        // onCreate calls init.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        Fabric.with(this, new Crashlytics());
        // Any status other than SUCCESS, such as missing or outdated services, is recorded as
        // false.
        final boolean googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS;
        Crashlytics.setBool("google_play_services", googlePlayServicesAvailable);
        Crashlytics.setString("device", Devices.getBrand() + " " + Devices.getManufacturer() + " : " + Devices.getModel());
        locationManager.getCurrentLocation();
        AndroidGraphicFactory.createInstance(this);
        // Runs last and passes the injected analytics on, because Prefs.init calls
        // analytics.appUpdate when it detects an update.
        Prefs.init(this, analytics);
    }

    // Reports the crash, then restarts the app from the splash screen
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {

            ExceptionsHandler.handle(ex);
            SplashScreenActivity_.intent(getApplicationContext()).start();
            android.os.Process.killProcess(android.os.Process.myPid());
            // Reached only if killProcess returns without ending the process; the exit status is
            // then 10.
            System.exit(10);
        }
    };


    @Override
    public void onTerminate() {
        super.onTerminate();
        Notifications.cancelDirection(this);
        Notifications.cancelContinueNavigationUsingNextSection(this);
        FlowManager.destroy();
    }


}
