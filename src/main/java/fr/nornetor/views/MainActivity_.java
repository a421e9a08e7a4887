/*
 * Fills in MainActivity's views, intent extra and event handling, and supplies a builder for
 * intents that start it. onCreate points the AndroidAnnotations view notifier at this instance,
 * registers itself, reads the GeoAddress extra and runs the superclass onCreate. Only then does it
 * set the layout, and that call fires onViewChanged, which looks up the view fields and calls
 * bind(). Otto bus handlers and the action-bar and authentication calls are handed to the main
 * thread before the superclass method runs. IntentBuilder_ starts the activity from a support
 * fragment, a framework fragment or a plain context, checked in that order.
 */
package fr.nornetor.views;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.views.common.events.RequestPermissionEvent;
import fr.nornetor.views.events.ClearFragmentsEvent;
import fr.nornetor.views.events.HideActionBarEvent;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ReplaceActivityEvent;
import fr.nornetor.views.events.ReplaceRootFragmentEvent;
import fr.nornetor.views.events.SetActionBarAsOverlayEvent;
import fr.nornetor.views.events.ShowActionBarEvent;
import fr.nornetor.views.events.ShowActivityEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.UnsetActionBarAsOverlayEvent;
import fr.nornetor.views.map.MapBaseDataLoadedView;
import fr.nornetor.views.menu.Menu;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this activity is created; the setContentView overloads
     * notify it so that onViewChanged fills the view fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes the static registration calls in init_ and in super.onCreate reach
        // this instance's notifier. The previous notifier is put back afterwards, so later
        // registrations elsewhere do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are still
        // unassigned while the superclass onCreate runs. This call triggers onViewChanged and
        // bind().
        setContentView(2130968602);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because of
        // the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so extraGeoAddress is already set when the superclass code
        // runs.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the superclass call lets the lookups in onViewChanged see the new view
        // tree; the other two overloads follow the same order.
        super.setContentView(layoutResID);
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

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and each cast throws if the
        // view has another type. bind() is called only once every field has been assigned.
        drwMain = ((DrawerLayout) hasViews.findViewById(R.id.drwMain));
        acbToolbar = ((Toolbar) hasViews.findViewById(R.id.acbToolbar));
        viewMenu = ((Menu) hasViews.findViewById(R.id.viewMenu));
        layMenu = ((ViewGroup) hasViews.findViewById(R.id.laySensitiveMenu));
        viewBaseDataLoaded = ((MapBaseDataLoadedView) hasViews.findViewById(R.id.viewBaseDataLoaded));
        viewActionBarPadding = hasViews.findViewById(R.id.viewActionBarPadding);
        bind();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // The menu is inflated before the superclass callback, so the superclass sees the inflated
        // items; its return value decides whether the menu is shown.
        getMenuInflater().inflate(2131820546, menu);
        boolean idz = super.onCreateOptionsMenu(menu);
        return idz;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean idz;
        // The toolbar's home button goes to up() and counts as handled; every other item falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            up();
            idz = true;
        } else {
            idz = super.onOptionsItemSelected(item);
        }
        return idz;
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A missing bundle or a missing key leaves extraGeoAddress unchanged rather than clearing
        // it. For example, after setIntent with an intent that has no extras, the earlier address
        // stays.
        if (extras_!= null) {
            if (extras_.containsKey("extra_geoaddress")) {
                this.extraGeoAddress = ((GeoAddress) extras_.getSerializable("extra_geoaddress"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so extraGeoAddress follows the replacement intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Subscribe
    @Override
    public void popFragment(final PopFragmentEvent event) {
        // Posts the superclass handler to the main thread with no delay, so its fragment and view
        // work happens there whatever thread delivered the event. This method can return before
        // that work runs. Each bus handler below uses the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.popFragment(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showFragment(final ShowFragmentEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.showFragment(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void replaceActivity(final ReplaceActivityEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.replaceActivity(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showActivity(final ShowActivityEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.showActivity(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void replaceRootFragment(final ReplaceRootFragmentEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.replaceRootFragment(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showRootFragment(final ShowRootFragmentEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.showRootFragment(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showRootPlusFragment(final ShowRootPlusFragmentEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.showRootPlusFragment(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void clearFragments(final ClearFragmentsEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.clearFragments(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void hideActionBar(final HideActionBarEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.hideActionBar(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void showActionBar(final ShowActionBarEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.showActionBar(event);
            }

        }
        , 0L);
    }

    @Override
    public void setActionBarAlpha(final float alpha) {
        // This call is not a bus subscriber, but it is still moved to the main thread; alpha is
        // captured as a final value for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.setActionBarAlpha(alpha);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void setActionBarAsOverlay(final SetActionBarAsOverlayEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.setActionBarAsOverlay(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void unsetActionBarAsOverlay(final UnsetActionBarAsOverlayEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.unsetActionBarAsOverlay(event);
            }

        }
        , 0L);
    }

    @Override
    public void displayAuthentication() {
        // Unlike the others, the superclass call is delayed by 200 ms after posting.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.displayAuthentication();
            }

        }
        , 200L);
    }

    @Subscribe
    @Override
    public void displayBaseDataLoaded(final OnBaseAppDataLoadedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.displayBaseDataLoaded(event);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void requestPermission(final RequestPermissionEvent event) {
        // The permission request runs on the main thread like the other handlers.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MainActivity_.super.requestPermission(event);
            }

        }
        , 0L);
    }

    /**
     * The constructor chosen decides which object launches the activity in startForResult. The
     * fragment constructors call fragment.getActivity(), so the fragment must be attached.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, and only by the matching constructor; both stay
         * null for the Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is checked first, then a framework fragment, then the context, so
            // a result comes back to the fragment when one was given.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options bundle is passed only from JELLY_BEAN up; below that the
                    // overload without options is used, and lastOptions is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context goes through ActivityCompat, which passes the request
                    // code and options.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot take a result, so the activity
                        // is started plainly and requestCode is not used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The starter wraps the same context that was used for the launch.
            return new PostActivityStarter(context);
        }

        public MainActivity_.IntentBuilder_ extraGeoAddress(GeoAddress geoAddress) {
            // Stored under the key that readIntentExtras looks up, so the started activity gets
            // this value in extraGeoAddress.
            return super.extra("extra_geoaddress", geoAddress);
        }

    }

}
