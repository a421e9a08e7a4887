/*
 * Activity shown while cached data is reloaded before the main screen opens. download switches to
 * the progress layout and starts six loads: account, bike stations, rides, reports, parkings and
 * points of interest. Each load's callback sets its own flag and calls launchMain, which opens the
 * main screen once all six flags are true, and only once because of the launched flag. later opens
 * the main screen at once without reloading. While loading, the screen shows sentences from a
 * fixed list. The injected managers and clients are set by
 * SplashScreenReloadDataActivity$$InjectAdapter.
 */
package fr.nornetor.views;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.okhttp.OkHttpClient;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class SplashScreenReloadDataActivity extends BaseActivity {

    /**
     * Shown one at a time while data reloads; indexes are taken modulo the list size (21 entries),
     * so any non-negative index picks a valid entry.
     */
    private static List<String> sentences = Arrays.asList(
            "Préparation de l'équipement",
            "Vérification du gonflage des pneus",
            "Ajout de 2 bars dans le pneu avant",
            "Test des freins",
            "Réparation du frein arrière",
            "Réglage de la hauteur de la selle",
            "Ajustement du guidon",
            "Installation des gardes-boue",
            "Calcul de la taille des rayons",
            "Vérification de la pression des suspensions",
            "Déploiement du gilet jaune",
            "Mise en place du support-smartphone",
            "Huilage de la chaine",
            "Passage en 2ème plateau",
            "Test de rétropédalage",
            "Paramètrage de l'itinéraire",
            "Estimation du temps de trajet",
            "Vérification du casque",
            "Contrôle du serrage des lacets",
            "Ajustement des mitaines",
            "Consultation de la météo"
    );
    /**
     * Set by SplashScreenReloadDataActivity$$InjectAdapter; the load methods of these managers
     * drive the flags below.
     */
    @Inject
    protected BikeParkingManager parkingManager;
    @Inject
    protected BikeStationManager bssManager;
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected ReportManager reportManager;
    @Inject
    protected RideManager rideManager;
    @Inject
    protected RideRepository rideRepository;
    @Inject
    protected PoiManager poiManager;
    @Inject
    protected AccountManager accountManager;
    @Inject
    protected UserClient userClient;
    @Inject
    protected Analytics analytics;
    @Inject
    protected OkHttpClient client;
    /**
     * View references used by download and loadNewSentence; nothing in this class assigns them, so
     * they must be set before download runs.
     */
    protected ViewGroup layDataReloadOrNot;
    protected ImageView imgLogo;
    protected TextView txtZoneName;
    protected TextView txtSentences;
    protected ViewGroup layDataReloading;
    /**
     * Each flag is set by its load callback and read together in launchMain; once a flag is true,
     * its load method does nothing.
     */
    private boolean accountLoaded = false;
    private boolean bssLoaded = false;
    private boolean reportsLoaded = false;
    private boolean ridesLoaded = false;
    private boolean parkingsLoaded = false;
    private boolean poisLoaded = false;
    private int sentenceIndex = 0;
    /**
     * Set when the main screen is opened; it blocks a second launch and stops the sentence
     * rotation.
     */
    private boolean launched = false;

    /**
     * Called after every load completes; it opens the main screen only when all six flags are true
     * and no launch has happened yet.
     */
    public void launchMain() {
        Logs.info(this, "launchMain");
        // Locks the activity so two callbacks finishing at the same time cannot both see launched
        // as false and start the main screen twice.
        synchronized (this) {
            if (accountLoaded
                    && bssLoaded
                    && ridesLoaded
                    && poisLoaded
                    && parkingsLoaded
                    && reportsLoaded
                    && !launched) {
                Logs.debug(this, "Continue to main view");
                launched = true;
                launchMainScreen();
            } else {
                if (!launched) {
                    // Lists what is still missing; for example, with only bss and rides done the
                    // log reads "Still loading: account, parkings, reports, pois, ".
                    Logs.debug(this, "Still loading: " +
                            (!accountLoaded ? "account, " : "") +
                            (!bssLoaded ? "bss, " : "") +
                            (!parkingsLoaded ? "parkings, " : "") +
                            (!reportsLoaded ? "reports, " : "") +
                            (!ridesLoaded ? "rides, " : "") +
                            (!poisLoaded ? "pois, " : ""));
                }
            }
        }
    }

    /**
     * Only logs whether each of the five managers is dirty; it starts no load.
     */
    public void init() {
        Logs.debug(this, "Ride : " + (rideManager.isDirty() ? "dirty" : "ok"));
        Logs.debug(this, "Poi : " + (poiManager.isDirty() ? "dirty" : "ok"));
        Logs.debug(this, "Bss : " + (bssManager.isDirty() ? "dirty" : "ok"));
        Logs.debug(this, "Reports : " + (reportManager.isDirty() ? "dirty" : "ok"));
        Logs.debug(this, "Parking : " + (parkingManager.isDirty() ? "dirty" : "ok"));
    }

    /**
     * Switches from the choice layout to the progress layout, then starts all six loads; a load
     * that is already flagged returns at once, and each completion calls launchMain.
     */
    public void download() {
        layDataReloading.setVisibility(View.VISIBLE);
        layDataReloadOrNot.setVisibility(View.GONE);
        loadAccount();
        loadBss();
        loadRides();
        loadReports();
        loadParkings();
        loadPois();
        Random random = new Random();
        // Starts the rotation at a random index from 0 to size minus 1.
        this.sentenceIndex = random.nextInt(sentences.size());
        txtSentences.setText(sentences.get(sentenceIndex));
        loadNewSentence();
    }

    /**
     * Advances the index and shows the next sentence, wrapping with modulo: from index 20 the next
     * is 21 % 21 = 0, the first sentence. It calls itself again until launched is true.
     */
    public void loadNewSentence() {
        if (!launched) {
            sentenceIndex++;
            txtSentences.setText(sentences.get(sentenceIndex % sentences.size()));
            loadNewSentence();
        }
    }


    /**
     * Opens the main screen without waiting for any load and without setting launched.
     */
    public void later() {
        launchMainScreen();
    }

    /**
     * Starts MainActivity_ with FLAG_ACTIVITY_CLEAR_TASK, finishes this activity and applies the
     * given enter and exit animations.
     */
    public void launchMainScreen() {
        MainActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        finish();
        overridePendingTransition(2131034130, 2131034131);
    }

    public void loadAccount() {
        Logs.info(this, accountLoaded ? "already loaded" : "need loading");
        // Returns without doing anything once the account is loaded.
        if (!accountLoaded) {
            //if there is internet connection and account is available
            if (Internet.isAvailable(context) && accountManager.isAvailable() && accountManager.isUserConnected()) {
                //get a user instance
                final User user = accountManager.getUser();
                //ask server for user account info
                userClient.getUserAccount(user.getId(), new NornetorCallback<User>() {

                    @Override
                    public void onSuccess(User today) {
                        onAccountLoaded(today);
                    }

                    // Sets the flag and lets launchMain check whether the other loads are done.
                    public void onAccountLoaded(User user) {
                        accountLoaded = true;
                        launchMain();
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        // Every failure shows an error toast. For NOT_FOUND, FORBIDDEN or
                        // UNAUTHORIZED it returns to SplashScreenActivity_ and finishes; any other
                        // failure leaves accountLoaded false, so launchMain will not open the main
                        // screen from these loads.
                        alert(2131296383);
                        if (failure.getType() == ClientFailure.Type.NOT_FOUND ||
                                failure.getType() == ClientFailure.Type.FORBIDDEN ||
                                failure.getType() == ClientFailure.Type.UNAUTHORIZED) {
                            SplashScreenActivity_.intent(context).start();
                            finish();
                            overridePendingTransition(2131034130, 2131034131);
                        }
                    }
                });
            } else {
                // When the device is offline, no account is available or no user is connected, the
                // account counts as loaded without asking the server.
                accountLoaded = true;
                launchMain();
            }
        }
    }

    /**
     * Shows the given string resource as an error toast.
     */
    public void alert(int resourceId) {
        Toasts.error(context, resourceId);
    }

    public void loadPois() {
        Logs.info(this, poisLoaded ? "already loaded" : "need loading");
        if (!poisLoaded) {
            // The listener sets poisLoaded and re-checks in launchMain; if the manager never calls
            // back, this load blocks the launch.
            poiManager.load(new PoiManager.PoiManagerListener() {
                @Override
                public void onPoisLoaded() {
                    poisLoaded = true;
                    launchMain();
                }
            });
        }
    }

    public void loadRides() {
        Logs.info(this, ridesLoaded ? "already loaded" : "need loading");
        if (!ridesLoaded) {
            // Same pattern for rides: the callback sets ridesLoaded, then launchMain checks all
            // flags.
            rideManager.load(new RideManager.RideManagerListener() {
                @Override
                public void onRidesLoaded() {
                    ridesLoaded = true;
                    launchMain();
                }
            });
        }
    }

    public void loadParkings() {
        Logs.info(this, parkingsLoaded ? "already loaded" : "need loading");
        if (!parkingsLoaded) {
            // Same pattern for parkings: the callback sets parkingsLoaded, then launchMain checks
            // all flags.
            parkingManager.load(new BikeParkingManager.ParkingManagerListener() {
                @Override
                public void onParkingsLoaded() {
                    parkingsLoaded = true;
                    launchMain();
                }
            });
        }
    }

    public void loadBss() {
        Logs.info(this, bssLoaded ? "already loaded" : "need loading");
        if (!bssLoaded) {
            // Same pattern for bike stations: the callback sets bssLoaded, then launchMain checks
            // all flags.
            bssManager.load(new BikeStationManager.BikeStationManagerListener() {
                @Override
                public void onBikeStationsLoaded() {
                    bssLoaded = true;
                    launchMain();
                }
            });
        }
    }

    public void loadReports() {
        Logs.info(this, reportsLoaded ? "already loaded" : "need loading");
        if (!reportsLoaded) {
            // Same pattern for reports: the callback sets reportsLoaded, then launchMain checks
            // all flags.
            reportManager.load(new ReportManager.ReportManagerListener() {
                @Override
                public void onReportsLoaded() {
                    reportsLoaded = true;
                    launchMain();
                }
            });
        }
    }

}
