/*
 * Hosts the app's screens as fragments added to one container and keeps its own list,
 * fragmentStack, in step with the support FragmentManager back stack. showFragment pushes onto
 * both, and the pop, root and clear handlers trim both. Navigation requests arrive as Otto bus
 * events on the @Subscribe methods. Back presses and the toolbar navigation button go through
 * onBackPressed and up(), which let the top fragment handle a back before anything is popped. A
 * back-stack listener registered in bind() restyles the action bar for the top fragment. bind() is
 * also what assigns drawerToggle, so it must have run before onPostCreate, onConfigurationChanged
 * or updateLogoAndUp.
 */
package fr.nornetor.views;

import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.R;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.github.mathieudebrito.utils.Logs;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.ShowCases;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.Iconable;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.Titlable;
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
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.menu.Menu;
import fr.nornetor.views.menu.StartUpMenuFragment_;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;

import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Main activity containing all the Fragments of the application
 */
@SuppressWarnings("unused")
public class MainActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    // Utils
    public GoogleApiClient googleApiClient;

    // Other
    public String lastFragmentShown = null;
    /**
     * Set by the first back press on the root fragment and cleared 2000 ms later by a posted
     * Runnable. A second press while it is still true finishes the activity.
     */
    public boolean doubleBackToExitPressedOnce;

    protected DrawerLayout drwMain;
    protected View viewActionBarPadding;
    protected ViewGroup layMenu;

    protected Menu viewMenu;
    protected Toolbar acbToolbar;

    protected MapBaseDataLoadedView viewBaseDataLoaded;

    //Extras
    protected GeoAddress extraGeoAddress;


    /**
     * A stack containing all the visible fragments
     */
    private LinkedList<Fragment> fragmentStack = new LinkedList<>();
    /**
     * Created in bind() and null before it. updateLogoAndUp switches it between drawer indicator
     * and up arrow.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * These fields are written directly by MainActivity$$InjectAdapter.injectMembers from the same
     * package, so they cannot be made private.
     */
    @Inject
    protected BikeStationManager bssManager;
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected RideManager ridesManager;
    @Inject
    protected RideRepository ridesRepository;
    @Inject
    protected BikeParkingManager parkingManager;
    @Inject
    protected BikeParkingRepository parkingRepository;
    @Inject
    protected PoiManager poiManager;
    @Inject
    protected PoiRepository poiRepository;
    @Inject
    protected GeoLocationManager locationManager;
    @Inject
    protected NavigationGuideManager navigationGuideManager;

    /**
     * With more than one fragment this acts like back: the top fragment may consume it, otherwise
     * one fragment is popped. On the root alone it closes the drawer if open, else hides the
     * keyboard and opens the drawer.
     */
    protected void up() {
        if (fragmentStack.size() > 1) {

            if (!lastFragmentOnBackPressed()) {
                popFragment(new PopFragmentEvent());
            }

        } else if (drwMain.isDrawerOpen(layMenu)) {
            drwMain.closeDrawer(layMenu);
        } else {
            KeyboardUtils.hide(this);
            drwMain.openDrawer(layMenu);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the window's content is set, so this comes
        // before super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Requests email, profile and a server auth code for the client id read from a string
        // resource; the true forces a code that can be exchanged for a refresh token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(context.getString(2131296849), true)
                .build();
        // enableAutoManage ties connect and disconnect to this activity's lifecycle and sends
        // unresolved connection failures to this activity's onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Logs.method(this);
                        Location location = null;
                        try {
                            // getLastLocation throws SecurityException when location permission is
                            // missing. That case is caught, location stays null, and the result is
                            // only logged either way.
                            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                        } catch (SecurityException e) {
                            Logs.warn(this, "Location permission not granted");
                        }
                        if (location != null) {
                            Logs.debug(this, location.getLatitude() + "," + location.getLongitude());
                        } else {
                            Logs.warn(this, "Location is null");
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Logs.method(this);
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Logs.method(this);
                    }
                })
                .addApi(LocationServices.API)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .enableAutoManage(this, this)
                .build();

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only failures without a resolution get the Play services error dialog, with request code
        // 0; failures that have a resolution are left unhandled here.
        if (!connectionResult.hasResolution()) {
            // show the localized error dialog.
            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, 0).show();
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logs.method(this);
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // launching one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        Logs.method(this);
        super.onResume();

        // Tracking restarts on every resume and is paired with the conditional stop in onPause.
        locationManager.startTracking();

        if (fragmentStack.size() > 0) {
            // Only the top fragment is resumed from here; fragments below it are not touched.
            fragmentStack.getLast().onResume();
        }

        viewMenu.onResume();

    }

    @Override
    public void onPause() {
        Logs.method(this);
        // While a navigation is running, tracking keeps going with the activity paused; onDestroy
        // stops it regardless.
        if (!navigationGuideManager.isNavigationRunning()) {
            locationManager.stopTracking();
        }

        super.onPause();
    }

    public void bind() {
        Logs.method(this);

        IncentiveUtils.doLaunch(context, analytics);

        setSupportActionBar(acbToolbar);
        // Toolbar navigation taps go through up() and then resync the toggle, since up() can
        // change the stack size that decides which indicator is shown.
        acbToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up();
                drawerToggle.syncState();
            }
        });

        // Chooses the first screen: the startup menu if that feature is available, otherwise the
        // map, centred on extraGeoAddress when one is set.
        if (AppFeature.STARTUP_MENU.isAvailable(context)) {
            showFragment(new ShowFragmentEvent(StartUpMenuFragment_.builder().build()));
        } else if (extraGeoAddress != null) {
            showFragment(new ShowFragmentEvent(MapMainFragment_.builder().extraGeoAddress(extraGeoAddress).build()));
        } else {
            showFragment(new ShowFragmentEvent(MapMainFragment_.builder().build()));
        }

        if (ShowCases.shouldDisplayShowCase(context) && AppFeature.SHOWCASE.isAvailable(context)) {
            // Request code 1011 is matched in onActivityResult to detect that the user chose to
            // log in from the showcase.
            ShowCaseActivity_.intent(context).startForResult(1011);
        }

        drawerToggle = new ActionBarDrawerToggle(this, drwMain, acbToolbar, R.string.abc_action_menu_overflow_description, R.string.abc_action_bar_up_description) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                invalidateMenu();
                drawerToggle.syncState();
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                invalidateMenu();
                // Each opening of the drawer is reported to analytics as a view of "Menu".
                analytics.view("Menu");
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        drwMain.setDrawerListener(drawerToggle);

        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Every push, pop or clear of the back stack reruns updateLogoAndUp. Exceptions are passed
        // to ExceptionsHandler instead of escaping the listener.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                try {
                    Logs.debug(this, "stack entries: " + getSupportFragmentManager().getBackStackEntryCount());
                    updateLogoAndUp();
                } catch (Exception e) {
                    ExceptionsHandler.handle(e);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware menu key, so its default handling never runs.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // drawerToggle is assigned in bind(), which must therefore already have run by this point.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBackPressed() {
        Logs.info(this, "fragments: " + fragmentStack.size());

        // The top fragment gets the press first; only if it declines is one fragment popped or, on
        // the root, the double-press exit applied.
        if (!lastFragmentOnBackPressed()) {
            if (fragmentStack.size() > 1) {
                popFragment(new PopFragmentEvent());
            } else {
                Logs.debug(this, "Exit from the app");
                // Example: a press at 0 s shows the toast, and a press at 1.5 s finishes the
                // activity; a press at 2.5 s instead shows the toast again.
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return;
                }
                doubleBackToExitPressedOnce = true;
                Toasts.show(this, 2131296437);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Requires a non-empty stack, because getLast throws NoSuchElementException otherwise. The top
     * fragment must be a BasePreferenceFragment or BaseFragment, or the cast fails. Returns true
     * when the fragment handled the back itself.
     */
    public boolean lastFragmentOnBackPressed() {
        Fragment lastFragment = fragmentStack.getLast();
        if (lastFragment instanceof BasePreferenceFragment) {
            return ((BasePreferenceFragment) lastFragment).onBackPressed();
        } else {
            return ((BaseFragment) lastFragment).onBackPressed();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Subscribe
    public void popFragment(PopFragmentEvent event) {
        Logs.info(this, "fragments: " + fragmentStack.size());

        // With one fragment or fewer nothing is popped, but lastFragmentShown is still recomputed
        // from the top at the end.
        if (fragmentStack.size() > 1) {

            if (!Strings.isNullOrEmpty(event.until)) {
                // The index of the lowest fragment whose class name equals event.until, or -1, in
                // which case neither stack changes.
                int until = isInBackstack(event.until);
                if (until != -1) { // if it is in the backstack, remove any Fragment until until
                    // Example: stack [Root, A, B, C] with until "A" at index 1 removes C, B and A,
                    // leaving [Root]. With until 0 everything above the root goes and the size
                    // check keeps the root.
                    while (fragmentStack.size() > 1 && fragmentStack.size() > until) { // remove from fragment backstack
                        fragmentStack.removeLast();
                    }
                    // resume the last fragment
                    fragmentStack.getLast().onResume();
                    // POP_BACK_STACK_INCLUSIVE also pops the entry named until, except for the root,
                    // which is kept. The two stacks
                    // stay aligned only if back-stack entry names equal the fragment class names.
                    getSupportFragmentManager().popBackStackImmediate(event.until, until == 0 ? 0 : FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } else {
                // A plain pop drops the top, resumes the new top and pops exactly one
                // FragmentManager entry to match.
                fragmentStack.pollLast();
                fragmentStack.getLast().onResume();
                getSupportFragmentManager().popBackStackImmediate();
            }

        }

        // After any pop this is the class name of the new top, which showFragment uses to reject a
        // repeat.
        lastFragmentShown = fragmentStack.getLast().getClass().getName();
        KeyboardUtils.hide(this);
        invalidateMenu();
    }

    /**
     * Scans from the root upward, so with duplicates the lowest index is returned.
     */
    public int isInBackstack(String name) {
        for (int i = 0; i < fragmentStack.size(); i++) {
            if (name.equals(fragmentStack.get(i).getClass().getName()))
                return i;
        }
        return -1;
    }

    @Subscribe
    public void showFragment(ShowFragmentEvent event) {
        // Only the most recently shown name is checked, so a fragment already deeper in the stack
        // can still be pushed again.
        if (event.fragmentName.equals(lastFragmentShown)) {
            Logs.warn(this, "Fragment already showing");
            return;
        }

        closeDrawer();
        KeyboardUtils.hide(this);

        Logs.info(this, "Fragment to show : " + event.fragmentName);

        lastFragmentShown = event.fragmentName;
        // One entry goes onto fragmentStack and one onto the FragmentManager back stack under
        // event.fragmentName, which keeps the two stacks the same length for the pop handlers.
        fragmentStack.addLast(event.fragment);

        // add rather than replace keeps lower fragments in the container. commitAllowingStateLoss
        // lets the commit go through even after state saving has begun.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034130, 2131034131)
                .add(2131755160, event.fragment)
                .addToBackStack(event.fragmentName)
                .commitAllowingStateLoss();

        invalidateMenu();
    }

    @Subscribe
    public void replaceActivity(ReplaceActivityEvent event) {
        Logs.method(this);
        startActivity(event.intent);
        // Finishing after starting the new activity removes this one from the task.
        finish();
    }

    @Subscribe
    public void showActivity(ShowActivityEvent event) {
        Logs.method(this);
        startActivity(event.intent);
        closeDrawer();
    }

    @Subscribe
    public void replaceRootFragment(ReplaceRootFragmentEvent event) {
        Logs.method(this);

        // Empties both stacks and resets lastFragmentShown, so the root pushed next is not
        // rejected as already showing.
        clearFragments(new ClearFragmentsEvent());
        closeDrawer();
        KeyboardUtils.hide(this);

        if (AppFeature.STARTUP_MENU.isAvailable(context)) {
            showFragment(new ShowFragmentEvent(StartUpMenuFragment_.builder().build()));
        } else {
            showFragment(new ShowFragmentEvent(MapMainFragment_.builder().build()));
        }

        // A request for the root just shown is not pushed a second time on top of it.
        if (!event.fragmentName.equals(lastFragmentShown)) {
            showFragment(new ShowFragmentEvent(event.fragment));
        }

        invalidateMenu();
    }

    @Subscribe
    public void showRootFragment(ShowRootFragmentEvent event) {
        Logs.method(this);

        // With only the root present, nothing is popped and only the menus are refreshed.
        if (fragmentStack.size() > 1) {
            closeDrawer();
            KeyboardUtils.hide(this);

            while (fragmentStack.size() > 1) {
                fragmentStack.removeLast();
            }

            Logs.debug(this, "pop all until " + getSupportFragmentManager().getBackStackEntryAt(0).getName());

            // Pops up to the first entry's id with flag 0, so that root entry stays. Example:
            // [Root, A, B] becomes [Root] in both stacks.
            getSupportFragmentManager().popBackStackImmediate(getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
            fragmentStack.get(0).onResume();
            lastFragmentShown = fragmentStack.getLast().getClass().getName();
        }

        invalidateMenu();
    }

    @Subscribe
    public void showRootPlusFragment(ShowRootPlusFragmentEvent event) {
        Logs.method(this);
        // showRootFragment never reads its event, so null is passed.
        showRootFragment(null);
        showFragment(new ShowFragmentEvent(event.fragment));
    }

    @Subscribe
    public void clearFragments(ClearFragmentsEvent event) {
        Logs.method(this);

        fragmentStack.clear();
        lastFragmentShown = "";

        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, the root
        // included.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        KeyboardUtils.hide(this);
    }

    @Subscribe
    public void hideActionBar(HideActionBarEvent event) {
        Logs.method(this);
        getSupportActionBar().hide();
        drwMain.invalidate();
    }

    @Subscribe
    public void showActionBar(ShowActionBarEvent event) {
        Logs.method(this);
        getSupportActionBar().show();
        drwMain.invalidate();
    }

    public void setActionBarAlpha(float alpha) {
        // Alpha here fades the whole toolbar including title and icons, unlike the overlay
        // handlers, which change only the background.
        acbToolbar.setAlpha(alpha);
        acbToolbar.invalidate();
        acbToolbar.requestLayout();
    }

    @Subscribe
    public void setActionBarAsOverlay(SetActionBarAsOverlayEvent event) {
        Logs.method(this);
        // Alpha 0 makes the toolbar background fully transparent; the unset handler restores it
        // with 255.
        acbToolbar.getBackground().setAlpha(0);
        drwMain.invalidate();

    }

    @Subscribe
    public void unsetActionBarAsOverlay(UnsetActionBarAsOverlayEvent event) {
        Logs.method(this);
        acbToolbar.getBackground().setAlpha(255);
        drwMain.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logs.info(this, "requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + (data != null && data.getData() != null ? data.getData().toString() : "null"));

        // The showcase returns its result as the text of the data URI, which is parsed as an
        // integer and compared with RESULT_LOGIN. Any other result goes to the top fragment.
        if (requestCode == 1011
                && data != null
                && data.getData() != null
                && Integer.valueOf(data.getData().toString()) == ShowCaseActivity.RESULT_LOGIN) {
            displayAuthentication();
        } else if (fragmentStack != null && fragmentStack.size() > 0) {
            Fragment lastFragment = fragmentStack.getLast();
            if (lastFragment != null) {
                lastFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void displayAuthentication() {
        Logs.method(this);
        // The event's handler here is showRootPlusFragment, which trims back to the root and then
        // pushes the authentication fragment.
        bus.post(new ShowRootPlusFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
    }

    @Subscribe
    public void displayBaseDataLoaded(OnBaseAppDataLoadedEvent e) {
        Logs.method(this);

        viewBaseDataLoaded.show();
        viewBaseDataLoaded.waitBeforeHide();
    }

    @Subscribe
    public void requestPermission(RequestPermissionEvent event) {
        // Asks for the single permission in the event, under the event's request code.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        event.permission
                },
                event.requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The instance state is not saved.
    }

    @Override
    protected void onDestroy() {
        // Stops tracking unconditionally, unlike onPause, which keeps it on during navigation.
        locationManager.stopTracking();
        super.onDestroy();
    }

    public void closeDrawer() {
        if (drwMain.isDrawerOpen(layMenu)) {
            drwMain.closeDrawer(layMenu);
        }
    }

    /**
     * Only the top fragment shows its menu. Example: with three fragments, indices 0 and 1 get
     * false and index 2 gets true.
     */
    public void invalidateMenu() {
        for (int i = 0; i < fragmentStack.size(); i++) {
            fragmentStack.get(i).setMenuVisibility(i == fragmentStack.size() - 1);
        }

        invalidateOptionsMenu();
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Restyles the action bar from the top fragment only; it runs from the back-stack listener set
     * in bind().
     */
    public void updateLogoAndUp() {
        Logs.info(this, "fragments: " + fragmentStack.size());

        if (fragmentStack.size() > 0) {
            Fragment lastFragment = fragmentStack.getLast();
            int icon;

            if (lastFragment != null && lastFragment instanceof Iconable) {
                icon = ((Iconable) lastFragment).getIcon();
                getSupportActionBar().setIcon(icon);
            } else {
                getSupportActionBar().setIcon(null);
            }

            if (lastFragment != null) {
                if (lastFragment instanceof ActionBarOverlayed) {
                    // ActionBarOverlayed fragments drop the padding view so content sits under the
                    // toolbar. NoActionBar hides the bar; otherwise it is shown at full alpha,
                    // undoing any earlier fade.
                    viewActionBarPadding.setVisibility(View.GONE);
                } else {
                    viewActionBarPadding.setVisibility(View.VISIBLE);
                }
                if (lastFragment != null && lastFragment instanceof NoActionBar) {
                    hideActionBar(null);
                } else {
                    showActionBar(null);
                    setActionBarAlpha(1);
                }
            }
        } else {
            getSupportActionBar().setIcon(null);
        }

        // The default title comes from a string resource; a Titlable top fragment overrides it.
        String title = getString(2131296825);
        if (fragmentStack.size() > 0) {
            Fragment lastFragment = fragmentStack.getLast();
            if (lastFragment != null && lastFragment instanceof Titlable) {
                title = ((Titlable) lastFragment).getTitle();
            }
        }

        getSupportActionBar().setTitle(title);

        // Example: two fragments disable the drawer indicator so the up arrow shows, and its
        // clicks reach up(), which pops. With one fragment the drawer indicator returns.
        final boolean displayUp = fragmentStack.size() > 1;
        if (displayUp) {
            Logs.debug(this, "Showing up");
            drawerToggle.setDrawerIndicatorEnabled(false);
        } else {
            Logs.debug(this, "Showing Menu");
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
        drawerToggle.syncState();
        drawerToggle.setHomeAsUpIndicator(2130837799);
        // This click listener handles toolbar navigation taps while the drawer indicator is
        // disabled, and is reassigned on every call.
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
