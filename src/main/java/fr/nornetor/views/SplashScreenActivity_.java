/*
 * Subclass of SplashScreenActivity that adds view binding and threading around the base class's
 * methods. In onCreate it installs a private notifier, registers this activity on it and loads the
 * fade animation, runs the base onCreate, then restores the earlier notifier. Each setContentView
 * overload fires that notifier, so onViewChanged binds four views and calls init() whenever a
 * layout is set. launchMain is posted to the main thread. waitBeforeLaunch and three load methods
 * run on background threads. IntentBuilder_ starts this activity from a context or a fragment.
 */
package fr.nornetor.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import fr.nornetor.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenActivity_
    extends SplashScreenActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this activity; firing it calls onViewChanged on each listener registered
     * while it was current, which here is this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the private notifier current so the registration in init_ lands on it; the earlier
        // notifier is restored once super.onCreate returns, so registrations made elsewhere are
        // not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after super.onCreate; through the override below this fires the
        // notifier, so the view lookups and the call to init() in onViewChanged happen inside this
        // call.
        setContentView(2130968604);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so fadeIn is already set when the base class code runs.
        fadeIn = AnimationUtils.loadAnimation(this, 2131034130);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the view is set, so onViewChanged looks up views in
        // the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Runs on every notification, so setting a second layout rebinds all four fields and calls
     * init() again.
     */
    public void onViewChanged(HasViews hasViews) {
        laySplashscreen = ((ViewGroup) hasViews.findViewById(R.id.lay_splashscreen));
        layLogo = ((ViewGroup) hasViews.findViewById(R.id.lay_logo));
        layLogoZone = ((ViewGroup) hasViews.findViewById(R.id.lay_logo_zone));
        txtZoneName = ((TextView) hasViews.findViewById(R.id.txt_zone_name));
        init();
    }

    @Override
    public void launchMain() {
        // Posts the base launchMain to the main-thread handler with no delay, so it can be called
        // from any thread; it runs later, not before this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SplashScreenActivity_.super.launchMain();
            }

        }
        , 0);
    }

    @Override
    public void waitBeforeLaunch() {
        // Runs the base waitBeforeLaunch on a background thread after a 500 ms delay; the caller
        // returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 500, "") {


            public void execute() {
                try {
                    SplashScreenActivity_.super.waitBeforeLaunch();
                } catch (Throwable e) {
                    // Hands any throwable to the default uncaught-exception handler from the
                    // worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadAccount() {
        // Runs the base loadAccount on a background thread with no delay; this code sets no order
        // between it and the other background loads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SplashScreenActivity_.super.loadAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadUserPlaces() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SplashScreenActivity_.super.loadUserPlaces();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadUserBikeStations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SplashScreenActivity_.super.loadUserBikeStations();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the intent that opens this activity; the constructor used decides which object starts
     * it in startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashScreenActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a support fragment first, then a platform fragment, then an activity context,
            // then a plain context, so the result goes back to whatever built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options bundle is passed only on Jelly Bean and later.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            // A plain context cannot receive a result, so requestCode is dropped
                            // on this path.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
