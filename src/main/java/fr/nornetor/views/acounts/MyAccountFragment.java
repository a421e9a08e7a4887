/*
 * Account screen that shows the connected user's name, average speed, bike type and profile above
 * a stats pager, and lets the user edit each value, log out or delete the account. Edits to speed,
 * profile and bike type all follow one path: a picker dialog, a change to a copy of the user's
 * parameters, then syncUserParameters, whose shared syncCallback shows a message, redraws and
 * hides the waiter. Every action first checks connectivity and shows the internet-needed dialog
 * when it is offline. The injected services and the view fields must be set before init runs.
 * Logout and removal share one ending: clear stored user places, show a toast, then post
 * ShowRootFragmentEvent on the bus.
 */
package fr.nornetor.views.acounts;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.events.OnLogoutFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountFailedEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountSuccessEvent;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.adapters.StatsPageAdapter;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;

import javax.inject.Inject;

import retrofit.client.Response;

/**
 * Account menu
 */
public class MyAccountFragment extends BaseFragment implements Titlable {

    /**
     * One message id serves both failed profile updates and failed account removal.
     */
    private static final int MSG_ERROR_COULD_NOT_UPDATE = R.string.msg_profile_error_updating;
    /**
     * Fallback speed, used only when accountManager returns no user.
     */
    private static final int DEFAULT_SPEED = 15;

    /**
     * This and the other view fields are null until views are bound; displayUserInformation checks
     * only vpgStats to decide whether to draw.
     */
    protected ViewPager vpgStats;

    protected TabLayout tabStats;

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected UserPlaceManager userPlaceManager;

    @Inject
    protected AuthenticationClient authenticationClient;

    @Inject
    protected UserClient userClient;

    @Inject
    protected UserPlaceRepository userPlaceRepository;

    @Inject
    protected Analytics analytics;
    
    protected TextView txtUserName;

    protected TextView txtAverageSpeed;

    protected TextView txtBikeType;

    protected TextView txtProfile;

    protected StatsPageAdapter vpgStatsAdapter;

    @Override
    public String getTitle() {
        return getString(R.string.title_my_nornetor_account_fragment);
    }

    /**
     * Records the screen view, then stops early and pops the fragment when no user is connected,
     * so nothing is displayed for a signed-out user. It reloads user places only when the manager
     * reports them dirty, then fills in the user's details.
     */
    public void init() {

        analytics.view("AccountMain");

        if (!accountManager.isUserConnected()) {
            Logs.warn(this, "user not connected : should not be here");
            bus.post(new PopFragmentEvent());
            return;
        }

        if (userPlaceManager.isDirty()) {
            // The listener does nothing; the load is started only to refresh the manager's data,
            // and the display does not wait for it.
            userPlaceManager.load(new UserPlaceManager.UserPlaceManagerListener() {
                @Override
                public void onUserPlacesLoaded() {
                }
            });
        }

        displayUserInformation();
    }

    /**
     * Display user information on this fragment
     */
    public void displayUserInformation() {

        // When views are not bound, for example after they are torn down, the call does nothing.
        if (vpgStats != null) {

            User user = accountManager.getUser();

            // A new adapter is built on every call, so each refresh rebuilds the stats pages and
            // relinks the tabs to the pager.
            vpgStatsAdapter = new StatsPageAdapter(context);

            vpgStats.setAdapter(vpgStatsAdapter);
            tabStats.setupWithViewPager(vpgStats);

            txtUserName.setText(user.getUsername());
            // The speed is shown with a "km/h" suffix; for example, 15 displays as "15km/h".
            txtAverageSpeed.setText(user.getParameters().getAverageSpeed() + "km/h");
            txtBikeType.setText("" + user.getParameters().getBikeType().toReadableString(context));
            txtProfile.setText("" + user.getParameters().getProfile().toReadableString(context));

        }

    }

    /**
     * Ask to logOut.
     */
    public void logOut() {

        // Logout goes straight to the client with no confirmation step. On success, stored user
        // places are cleared before the bus handler is called with a null event; the handler
        // ignores its event argument, so null is acceptable.
        analytics.click("AccountLogout");

        if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
            return;
        }

        authenticationClient.logout(new NornetorCallback() {

            @Override
            public void onSuccess(Object response) {
                clearUserPlaces();
                onLogoutSuccess(null);
            }

            @Override
            public void onFailure(ClientFailure error) {
                onLogoutFailed(null);
            }
        });
    }


    /**
     * On logout fail, show error with toast
     */
    @Subscribe
    public void onLogoutFailed(OnLogoutFailedEvent evt) {
        Toasts.error(context, R.string.msg_failed_logout);
    }

    /**
     * On logout success, show success message
     */
    @Subscribe
    public void onLogoutSuccess(OnLogoutSuccessEvent evt) {
        Toasts.show(context, getString(R.string.msg_logout_success));
        bus.post(new ShowRootFragmentEvent());
    }

    /**
     * Ask a new name for the account.
     */
    public void updateUserName() {

        analytics.click("AccountSettingsUserName");

        if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        } else {

            // The input dialog is prefilled with the current name.
            String currentUserName = accountManager.getUser().getUsername();
            Dialogs.input(context, getString(R.string.msg_dialog_ask_username), currentUserName, context.getString(R.string.label_btn_OK), new Dialogs.DialogInputListener() {

                public void onInputValidated(String newUserName) {

                    User currentUser = accountManager.getUser();

                    // The update request carries a fresh User holding only the id and the new
                    // name, not a copy of the full current user.
                    User user = new User();
                    user.setId(currentUser.getId());
                    user.setUsername(newUserName);

                    // The waiter is shown before the request, and both callback paths hide it
                    // again.
                    showWaiter();

                    userClient.updateUser(user, new NornetorCallback<User>() {

                        public void onSuccess(User user) {

                            onUserUpdated(user);
                        }

                        public void onUserUpdated(User user) {

                            inform(R.string.msg_ok_modification_enregistree);
                            displayUserInformation();
                            hideWaiter();

                        }

                        public void onFailure(ClientFailure error) {

                            alert(MSG_ERROR_COULD_NOT_UPDATE);
                            // The display is also redrawn on failure, so the screen shows the
                            // values the account manager still holds.
                            displayUserInformation();
                            hideWaiter();
                        }

                    });

                }

            });
        }
    }

    public void updateAverageSpeed() {

        analytics.click("AccountSettingsAverageSpeed");

        if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        } else {

            User currentUser = accountManager.getUser();
            int speed = DEFAULT_SPEED;

            // Reading the current speed is guarded against a null user; the listener below reads
            // the user without that guard.
            if (currentUser != null) {
                speed = currentUser.getParameters().getAverageSpeed();
            }

            Dialogs.numberPicker(context, getString(R.string.msg_dialog_ask_profile_speed), speed, new Dialogs.DialogNumberPickerListener() {
                public void onNumberPicked(int newSpeed) {
                    // The edit is made on the copy returned by cloneParameters, not on the
                    // parameters object held by the account, and the copy is then sent to the
                    // server.
                    UserParameters parameters = accountManager.getUser().getParameters().cloneParameters();
                    parameters.setAverageSpeed(newSpeed);
                    syncUserParameters(parameters);
                }
            });
        }
    }

    public void updateProfile() {

        analytics.click("AccountSettingsProfile");

        if (Internet.isAvailable(context)) {

            // The two arrays are paired by index: the dialog shows the human-readable labels, and
            // the chosen position is mapped back through the machine keys.
            String[] itemsHumanReadable = getResources().getStringArray(R.array.profile_types_human_readable);
            final String[] itemMachineKeys = getResources().getStringArray(R.array.profile_types_machine_keys);
            final ItineraryBikeProfile current = accountManager.getUser().getParameters().cloneParameters().getProfile();
            // The current profile's toString is matched against the machine keys to preselect a
            // row; for example, a match at the third key gives selectedItem 2, and no match leaves
            // row 0 selected.
            int selectedItem = 0;

            for (int i = 0; i < itemMachineKeys.length; i++) {
                if (current.toString().equals(itemMachineKeys[i])) {
                    selectedItem = i;
                    break;
                }
            }

            Dialogs.select(context, getString(R.string.msg_dialog_choose_profil), itemsHumanReadable, selectedItem, new Dialogs.DialogSelectListener() {

                public void onItemSelected(int position) {
                    // valueOf needs the machine key to be an exact enum constant name, or it
                    // throws IllegalArgumentException.
                    ItineraryBikeProfile profile = ItineraryBikeProfile.valueOf(itemMachineKeys[position]);
                    UserParameters parameters = accountManager.getUser().getParameters().cloneParameters();
                    parameters.setProfile(profile);
                    syncUserParameters(parameters);
                }
            });

        } else {
            Dialogs.notifyInternetNeeded(context);
        }

    }

    public void updateBikeType() {

        analytics.click("AccountSettingsBikeType");

        if (Internet.isAvailable(context)) {

            // Same index-paired arrays and preselection as updateProfile, applied to bike types.
            String[] spinnerItems = getResources().getStringArray(R.array.bike_types_human_readable);
            final String[] spinnerItemsMachine = getResources().getStringArray(R.array.bike_types_machine_keys);
            final ItineraryBikeType current = accountManager.getUser().getParameters().cloneParameters().getBikeType();
            int selectedItem = 0;

            for (int i = 0; i < spinnerItemsMachine.length; i++) {
                if (current.toString().equals(spinnerItemsMachine[i])) {
                    selectedItem = i;
                    break;
                }
            }

            Dialogs.select(context, getString(R.string.msg_dialog_choice_bike_type), spinnerItems, selectedItem, new Dialogs.DialogSelectListener() {

                public void onItemSelected(int position) {

                    ItineraryBikeType bikeType = ItineraryBikeType.valueOf(spinnerItemsMachine[position]);

                    UserParameters parameters = accountManager.getUser().getParameters().cloneParameters();
                    parameters.setBikeType(bikeType);
                    syncUserParameters(parameters);
                }
            });
        } else {
            Dialogs.notifyInternetNeeded(context);
        }
    }

    /**
     * The update sends the current user together with the new parameters; the result comes back
     * only through syncCallback.
     */
    public void syncUserParameters(UserParameters parameters) {

        showWaiter();

        User currentUser = accountManager.getUser();

        userClient.updateUserParameters(currentUser, parameters, syncCallback);
    }

    /**
     * Perform an account delete.
     */
    public void removeAccount() {

        analytics.click("AccountRemoveAccount");

        if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        } else {

            // Deletion runs only when the user confirms in the ask dialog. On success it clears
            // stored places and then calls the success handler directly, as logout does.
            View.OnClickListener yesClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    userClient.deleteAccount(new NornetorCallback<Response>() {

                        @Override
                        public void onSuccess(Response response) {
                            clearUserPlaces();
                            onRemoveAccountSuccess(null);
                        }

                        @Override
                        public void onFailure(ClientFailure error) {
                            onRemoveAccountFailed(null);
                        }
                    });
                }
            };

            Dialogs.ask(context, context.getString(R.string.dialog_account_remove_confirmation_title), context.getString(R.string.dialog_account_remove_confirmation_message), yesClickListener);
        }
    }

    /**
     * Clear user places from the repository.
     */
    private void clearUserPlaces() {
        userPlaceRepository.clear();
    }

    /**
     * On removeAccount fail, show error with toast
     */
    @Subscribe
    public void onRemoveAccountFailed(OnRemoveAccountFailedEvent evt) {
        Toasts.error(context, MSG_ERROR_COULD_NOT_UPDATE);
    }

    /**
     * On removeAccount success, show success message
     */
    @Subscribe
    public void onRemoveAccountSuccess(OnRemoveAccountSuccessEvent evt) {
        Toasts.show(context, getString(R.string.msg_delete_success));
        bus.post(new ShowRootFragmentEvent());
    }

    /**
     * This callback is created with the fragment and shared by all three parameter edits. Both
     * outcomes redraw the display and hide the waiter; only the message shown differs.
     */
    NornetorCallback<UserParameters> syncCallback = new NornetorCallback<UserParameters>() {

        @Override
        public void onSuccess(UserParameters parameters) {
            onSyncSuccess(parameters);
        }

        public void onSyncSuccess(UserParameters parameters) {
            inform(R.string.msg_ok_modification_enregistree);
            displayUserInformation();
            hideWaiter();
        }

        @Override
        public void onFailure(ClientFailure error) {
            alert(MSG_ERROR_COULD_NOT_UPDATE);
            displayUserInformation();
            hideWaiter();
        }
    };
}
