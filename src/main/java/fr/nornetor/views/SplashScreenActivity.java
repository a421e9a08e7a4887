/*
 * Shows the splash layout while start-up data loads, then opens MainActivity once the account step
 * is done and at least two seconds have passed since onCreate. onCreate may turn an ACTION_VIEW
 * Uri into a GeoAddress that is later handed to MainActivity. init runs after the views are bound:
 * it starts the fade-in, either starts the base data loader service or marks the managers ready,
 * and kicks off four asynchronous loads. Each load sets its own flag and calls launchMain, which
 * checks and sets mainLaunched under the activity's monitor so MainActivity is started once.
 */
package fr.nornetor.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.okhttp.OkHttpClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.ActionViews;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.StringUtils;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.services.BaseDataLoaderService;

import javax.inject.Inject;

import org.joda.time.DateTime;

@EActivity(R.layout.activity_splash_screen)
public class SplashScreenActivity extends BaseActivity {

    /**
     * Marks completion of the start-up loads. Only accountLoaded decides whether launchMain
     * proceeds; the other three flags only appear in its "Still loading" log.
     */
    private boolean accountLoaded = false;
    private boolean userPlacesLoaded = false;
    private boolean userTracesLoaded = false;
    private boolean userBikeStationsLoaded = false;
    /**
     * Becomes true once MainActivity has been started, so later callbacks calling launchMain do
     * nothing more.
     */
    private boolean mainLaunched = false;
    /**
     * Is the baseline for the two-second minimum display time that launchMain enforces.
     */
    private DateTime startTime;

    /**
     * Stays null unless an ACTION_VIEW Uri parses; whichever value it holds is forwarded to
     * MainActivity as an extra.
     */
    private GeoAddress geoAddress = null;

    @ViewById
    protected TextView txtZoneName;

    @ViewById
    protected ViewGroup layLogoZone;

    @ViewById
    protected ViewGroup laySplashscreen;

    @ViewById
    protected ViewGroup layLogo;

    @Inject protected GeoAggloManager geoAggloManager;

    @Inject protected AccountManager accountManager;

    @Inject protected Analytics analytics;

    @Inject protected BikeStationManager bssManager;

    @Inject protected BikeStationRepository bssRepository;

    @Inject protected UserBikeStationRepository userBikeStationRepository;

    @Inject protected BikeStationProviderRepository bssProviderRepository;

    @Inject protected BikeStationClient bikeStationClient;

    @Inject protected OkHttpClient client;

    @Inject protected ParkingsClient parkingsClient;

    @Inject protected BikeParkingManager parkingManager;

    @Inject protected ReportClient reportsClient;

    @Inject protected ReportManager reportManager;

    @Inject protected PoiManager poiManager;

    @Inject protected PoiRepository poiRepository;

    @Inject protected RideClient rideClient;

    @Inject protected RideManager rideManager;

    @Inject protected RideRepository rideRepository;

    @Inject protected UserClient userClient;

    @Inject protected UserPlaceManager userPlaceManager;

    @Inject protected UserBikeStationManager userBikeStationManager;

    @Inject protected RideSetManager rideSetManager;

    @Inject protected SavedItineraryManager savedItineraryManager;

    @Inject protected UserTraceManager userTraceManager;

    /**
     * Holds the fade-in animation, which AndroidAnnotations injects; it is applied to the whole
     * splash layout in init.
     */
    @AnimationRes(R.anim.fadein)
    protected Animation fadeIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Is taken before any load starts, so the time spent loading counts toward the two-second
        // minimum.
        startTime = new DateTime();

        // Get intent, action and data
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        // Only VIEW intents that carry a Uri are parsed; a normal launcher start skips this block
        // and geoAddress stays null.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            try {
                geoAddress = ActionViews.parse(data.toString());
                Logs.method(this, "Parsed address : " + geoAddress);
                // A Uri that ActionViews cannot parse is reported through ExceptionsHandler but
                // does not stop start-up, so MainActivity simply receives no address.
                if (geoAddress == null) {
                    ExceptionsHandler.handle(new Exception("Can't handle this ACTION_VIEW Uri : " + data.toString()));
                }
            } catch (Exception e) {
                // Any parse error is reported here instead of being rethrown, so a malformed Uri
                // cannot crash the splash screen.
                ExceptionsHandler.handle(e);
            }
        }

        if (geoAddress != null) {
            Logs.debug(this, "There is a GeoAddress : " + geoAddress);
        }
    }

    /**
     * Delegates straight back to launchMain, which checks the two-second window again.
     */
    public void waitBeforeLaunch() {
        launchMain();
    }

    /**
     * Is called by every load callback, so it may run several times, possibly from different
     * threads.
     */
    public void launchMain() {
        Logs.method(this);

        synchronized (this) {
            // For example, if the account loads 0.5 s after onCreate, this test passes but the
            // time check sends control to waitBeforeLaunch. A call at 2.1 s starts MainActivity,
            // and any later call finds mainLaunched true and only logs.
            if (accountLoaded && !mainLaunched) {
                Logs.debug(this, "Continue to main view");
                // We hope to have a minimum delay between the splash screen and main,
                // in case all requests return too fast.
                if (new DateTime().isBefore(startTime.plusSeconds(2))) {
                    waitBeforeLaunch();
                } else {
                    // Is set before MainActivity starts, so re-entry during the start cannot
                    // launch it twice.
                    mainLaunched = true;
                    MainActivity_.intent(context).extraGeoAddress(geoAddress).start();
                    finish();
                    // Replaces the default transition with a fade; it is called just after finish
                    // so it applies to this switch.
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            } else {
                // Lists which flags are still false, for diagnosing a slow start.
                Logs.debug(this, "Still loading: "
                        + (!accountLoaded ? "account, " : "")
                        + (!userPlacesLoaded ? "userPlaces, " : "")
                        + (!userTracesLoaded ? "userTraces, " : "")
                        + (!userBikeStationsLoaded ? "userBikeStations, " : "")
                );
            }
        }
    }

    @AfterViews
    public void init() {
        analytics.view("SplashScreen");

        // Uses INVISIBLE rather than GONE, so the logo keeps its space in the layout whether or
        // not the feature is available.
        layLogo.setVisibility(AppFeature.NORNETOR.isAvailable(context) ? View.VISIBLE : View.INVISIBLE);
        txtZoneName.setText(StringUtils.capitalize(getString(R.string.app_name)));

        laySplashscreen.startAnimation(fadeIn);

        // Is skipped entirely once base_data_loaded is true, so the branches below run only until
        // that flag has been set.
        if (!Prefs.getBoolean(context, "base_data_loaded")) {
            if (Prefs.getBoolean(context, "base_data_needs_reloading")) {
                // Does not set base_data_loaded here.
                BaseDataLoaderService.start(context);
            } else {
                // On this branch no reload is needed, so the managers are marked ready at once and
                // POI categories are refreshed before base_data_loaded is set.
                geoAggloManager.setAsReady();
                bssManager.setAsReady();
                parkingManager.setAsReady();
                reportManager.setAsReady();
                poiManager.setAsReady();
                rideManager.setAsReady();
                rideSetManager.setAsReady();
                savedItineraryManager.setAsReady();
                poiRepository.refreshCategoriesInDatabase();
                Prefs.editBoolean(context, "base_data_loaded", true);
            }
        }

        // Load Account if possible
        loadAccount();

        // These three loads are started regardless of the account result and finish in any order;
        // their callbacks only set flags and call launchMain.
        loadUserPlaces();
        loadUserTraces();
        loadUserBikeStations();
    }

    /**
     * Finishes either through the user account callback or immediately, and both paths end by
     * setting accountLoaded and calling launchMain.
     */
    public void loadAccount() {
        Logs.info(this, "" + accountLoaded);

        if (!accountLoaded) {
            // Offline, with no account manager available, or with no connected user, the account
            // step counts as done at once (the else branch).
            if (Internet.isAvailable(context) && accountManager.isAvailable() && accountManager.isUserConnected()) {
                User user = accountManager.getUser();
                userClient.getUserAccount(user.getId(), new NornetorCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onAccountLoaded((User) (data));
                    }

                    public void onAccountLoaded(User user) {
                        accountLoaded = true;
                        launchMain();
                    }

                    @Override
                    public void onFailure(ClientFailure clientFailure) {
                        // NOT_FOUND, FORBIDDEN and UNAUTHORIZED start a new splash screen and
                        // close this one. accountLoaded stays false, so this instance never opens
                        // MainActivity.
                        if (clientFailure.getType() == ClientFailure.Type.NOT_FOUND
                                || clientFailure.getType() == ClientFailure.Type.FORBIDDEN
                                || clientFailure.getType() == ClientFailure.Type.UNAUTHORIZED) {
                            // Restart the splash screen
                            SplashScreenActivity_.intent(context).start();
                            finish();
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        } else {
                            // Any other failure still lets start-up continue without fresh account
                            // data.
                            accountLoaded = true;
                            launchMain();
                        }
                    }
                });
            } else {
                accountLoaded = true;
                launchMain();
            }
        }
    }

    public void loadUserPlaces() {
        Logs.info(this, "" + userPlacesLoaded);

        if (!userPlacesLoaded) {
            // Calls back through the listener once user places are loaded.
            userPlaceManager.firstLaunch(new UserPlaceManager.UserPlaceManagerListener() {
                @Override
                public void onUserPlacesLoaded() {
                    Logs.debug(this, "will launch main");
                    userPlacesLoaded = true;
                    launchMain();
                }
            });
        }
    }

    public void loadUserTraces() {
        Logs.method(this, "" + userTracesLoaded);
        if (!userTracesLoaded) {
            // Calls back through the listener once user traces are loaded.
            userTraceManager.firstLaunch(new UserTraceManager.UserTraceManagerListener() {
                @Override
                public void onUserTracesLoaded() {
                    userTracesLoaded = true;
                    launchMain();
                }
            });
        }
    }

    public void loadUserBikeStations() {
        Logs.info(this, "" + userBikeStationsLoaded);

        if (!userBikeStationsLoaded) {
            // Calls back through the listener once user bike stations are loaded.
            userBikeStationManager.firstLaunch(new UserBikeStationManager.UserBikeStationManagerListener() {
                @Override
                public void onUserBikeStationsLoaded() {
                    Logs.debug(this, "will launch main");
                    userBikeStationsLoaded = true;
                    launchMain();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the splash layout's drawables and views before the base class tears down the
        // activity.
        unbindDrawables(laySplashscreen);

        super.onDestroy();
    }

    /**
     * Free drawable resources of a View
     *
     * @param view the view to free, with all its children
     */
    public static void unbindDrawables(View view) {
        // A null view throws a NullPointerException on getBackground; it is caught below and
        // printed, so nothing propagates.
        try {
            // Free Background asset
            if (view.getBackground() != null) {
                // Clearing the callback detaches the background drawable from its view, so the
                // drawable no longer refers back to the view.
                view.getBackground().setCallback(null);
            }

            // Handles the children depth first and then removes them from this group, so the whole
            // subtree is detached from bottom to top.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
