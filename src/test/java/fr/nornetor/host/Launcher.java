package fr.nornetor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import fr.nornetor.injects.modules.MainModule;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.NornetorServer;

/**
 * The host's part of a start under Robolectric, and no more: Robolectric makes the manifest's application (App),
 * this creates the activity that the manifest names as launcher, lets the main looper run, creates each activity
 * that the app starts in turn, and reports each screen: the activity and fragments shown, the texts on it, and a PNG
 * (target/screen-N.png). The README's start command runs it with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        NornetorServer server = NornetorServer.start(NornetorServer.DEFAULT_PORT);
        try {
            List<Activity> started = run(30000);
            for (int i = 0; i < started.size(); i++) {
                System.out.println(report(started.get(i)));
                System.out.println("screen: " + screenshot(started.get(i), "target/screen-" + (i + 1) + ".png"));
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the launcher activity and follows the activities it starts, until none starts for three seconds. */
    public static List<Activity> run(long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // no Play services on this host: their advertising-id service can't be bound, as on a device without them
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // shared storage mounted, as on a device: osmdroid 5.2 draws a downloaded tile once it has read it back from
        // its file cache there (the pom opens java.io for Robolectric's BitmapFactory.decodeFile)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's native graphics set up their JNI classes on the thread that first decodes a file, and abort
        // the JVM when that is one of osmdroid's tile threads: the main thread decodes one first
        File image = new File(app.getCacheDir(), "host.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(image.getPath());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> started = new ArrayList<>();
        started.add(start(intent));
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        boolean nativeGraphics = ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // a frame of each window, as Android draws them, where graphics are drawn: the map asks for its tiles as it
            // draws
            for (Activity shown : started) {
                if (nativeGraphics && !shown.isFinishing() && shown.getWindow().getDecorView().getWidth() > 0) {
                    draw(shown);
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                started.add(start(next));
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        return started;
    }

    /**
     * The location service that the app's location manager listens to, its GPS on. That manager is a singleton that keeps
     * the first Application made in this JVM, where Robolectric makes one per test: fixes go to that Application's.
     */
    public static LocationManager gps() {
        Context context = ReflectionHelpers.getField(MainModule.provideGeoLocationManager(RuntimeEnvironment.getApplication()), "context");
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locations;
    }

    /** Lets the app run for the time given: its threads work while the main looper's clock moves on. */
    public static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the main looper run until the condition holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Closes the activities, as Android does when the app goes: each leaves the app's bus, which outlives a test. */
    public static void close(List<Activity> activities) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : activities) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The activity, the fragments added to it, and the texts shown. */
    public static String report(Activity activity) {
        StringBuilder report = new StringBuilder("activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                report.append("\nfragment: ").append(fragment.getClass().getName())
                        .append(fragment.isVisible() ? " (shown)" : "");
            }
        }
        for (String text : texts(activity.getWindow().getDecorView(), "text: ", new ArrayList<String>())) {
            report.append("\n").append(text);
        }
        return report.toString();
    }

    /** The texts shown, and those of a closed drawer, which would slide in. */
    public static List<String> texts(View view, String kind, List<String> texts) {
        if (view.getVisibility() == View.GONE || (!view.isShown() && kind.startsWith("text"))) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(kind + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                boolean drawer = view instanceof DrawerLayout
                        && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY;
                texts(child, drawer && !((DrawerLayout) view).isDrawerOpen(child) ? "drawer: " : kind, texts);
            }
        }
        return texts;
    }

    public static String screenshot(Activity activity, String file) throws Exception {
        Bitmap bitmap = draw(activity);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file + " " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** The activity's window as it is drawn now. */
    public static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Android sets the drawing time as it draws each frame; Robolectric draws none, so the view animations (the
        // banners' fades, whose last frame stays) would be drawn at time 0, as at their first frame
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                AnimationUtils.currentAnimationTimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
