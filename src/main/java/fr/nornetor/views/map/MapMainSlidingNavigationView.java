/*
 * Sliding panel shown during turn-by-turn navigation. init, also reached through startNavigation,
 * runs only while the guide manager reports navigation as started. It draws the current state and
 * starts a background StepsLoader that builds the step-list adapter. Bus events keep the panel
 * current: an updated state is drawn and stored, a forced state is drawn only, a resume redraws
 * the stored state, and a too-far event switches to its own layout. updateState toggles the state,
 * ending and reached layouts, and fills the distance and time texts. It refreshes the step list
 * when the instruction changes and shows trip statistics near arrival. Menu actions post settings,
 * stop and share requests, and send itinerary feedback from a dialog.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.webservices.ItineraryCalculatorClient;
import fr.nornetor.core.navigation.NavigationGuideManager;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.navigation.events.NavigationStateForceUpdatedEvent;
import fr.nornetor.core.navigation.events.NavigationStateTooFarEvent;
import fr.nornetor.core.navigation.events.NavigationStateUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.adapters.ItineraryInstructionsAdapter;
import fr.nornetor.views.settings.SettingsNavigationFragment_;

import javax.inject.Inject;

public class MapMainSlidingNavigationView extends BaseLinearLayout {

    @Inject protected ItineraryCalculatorClient itineraryCalculatorClient;
    @Inject protected NavigationGuideManager navigationGuideManager;
    @Inject protected AccountManager accountManager;
    @Inject protected Analytics analytics;
    @Inject protected Speecher speecher;

    /**
     * None of these view fields is assigned here. They must be set before init runs or any state
     * event reaches updateState.
     */
    protected ListView lstSteps;
    protected ViewGroup layNavigationState;
    protected ViewGroup layNavigationEnding;
    protected ViewGroup layNavigationReachedDestination;
    protected ViewGroup layNavigationStateTooFar;
    protected TextView txtDistance;
    protected TextView txtTime;
    protected TextView txtEta;
    protected TextView txtDurationSinceStart;
    protected TextView txtDistanceSinceStart;
    protected TextView txtAverageSpeedSinceStart;

    protected ItineraryInstructionsAdapter lstStepsAdapter;
    /**
     * Holds the last state drawn with update=true. updateState compares against it to decide
     * whether the step list needs a refresh.
     */
    protected NavigationState currentState;

    public MapMainSlidingNavigationView(Context context) {
        super(context);
    }

    public MapMainSlidingNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // In the layout editor, injected services are absent, so nothing is drawn there.
        if(!isInEditMode() && navigationGuideManager.isNavigationStarted()) {
            analytics.view("NavigationSlideUp");
            analytics.goalStart("UseNavigation");

            // On a first init the adapter is still null, so this call returns early. The panel is
            // filled by the next state event or resume once StepsLoader finishes.
            updateState(navigationGuideManager.getCurrentState(), true);
            // A new task starts on every init, and its result replaces any adapter a previous task
            // set.
            new StepsLoader().execute();
        }
    }

    @Subscribe
    public void navigationStateTooFar(NavigationStateTooFarEvent event) {
        // The ending layout is left as it was. Only the state and reached layouts are hidden.
        layNavigationState.setVisibility(View.GONE);
        layNavigationReachedDestination.setVisibility(View.GONE);
        layNavigationStateTooFar.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onNavigationStateUpdated(NavigationStateUpdatedEvent event) {
        updateState(event.state, true);
    }

    @Subscribe
    public void onNavigationStateForceUpdated(NavigationStateForceUpdatedEvent event) {
        // The forced state is drawn without being stored. The next regular update is therefore
        // still compared against the older stored state.
        updateState(event.state, false);
    }

    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        // Redraws from the last stored state without replacing it, and always refreshes the step
        // list once it is built, which updateState may skip.
        updateState(currentState, false);
        if(lstStepsAdapter == null) return;
        lstStepsAdapter.setCurrentState(currentState);
        lstStepsAdapter.notifyDataSetChanged();
    }

    public void updateState(NavigationState state, boolean update) {
        // Too-far states are skipped here because navigationStateTooFar shows that case. A null
        // state, as when a resume comes before any stored update, draws nothing.
        if(state == null || state.isTooFar) return;
        if(lstStepsAdapter == null) return; // if the loading of the adapter is in progress

        // Every drawn state first resets to the plain state layout. The ending checks below may
        // then reveal the other layouts again.
        layNavigationState.setVisibility(View.VISIBLE);
        layNavigationReachedDestination.setVisibility(View.GONE);
        layNavigationEnding.setVisibility(View.GONE);
        layNavigationStateTooFar.setVisibility(View.GONE);

        txtDistance.setText("" + Distances.format(state.distanceToArrival));
        txtTime.setText(Durations.format(state.timeToArrival));
        txtEta.setText(DateTimes.toHoursAndMinutes(state.estimatedDateTimeOfArrival));

        // Despite its name, isInit is true only when a state has already been stored, not when
        // this is the first draw.
        boolean isInit = currentState != null;
        // Instructions are compared by reference, so a distinct but equal instruction object still
        // counts as a change.
        boolean changed = (isInit && currentState.currentInstruction != state.currentInstruction);
        boolean reset = isInit && state.distanceToArrival < 30;
        // For example, the first stored state refreshes the list. A later state with the same
        // instruction object and 50 m to go does not. At 20 m to go, every call refreshes.
        boolean changeOrReset = !isInit || changed || reset;

        if(changeOrReset) {
            lstStepsAdapter.setCurrentState(state);
            lstStepsAdapter.notifyDataSetChanged();
        }

        // For example, at 80 m the ending layout with trip statistics appears. Below 30 m, the
        // reached layout also replaces the state layout. The same happens at any distance once the
        // instruction is the destination.
        if(state.currentInstruction.direction == ItineraryInstruction.Direction.REACHED_YOUR_DESTINATION
                || state.distanceToArrival < 100) {
            layNavigationEnding.setVisibility(View.VISIBLE);
            txtDurationSinceStart.setText(Durations.format(navigationGuideManager.timeSinceNavigationStarted()));
            txtDistanceSinceStart.setText(Distances.format(navigationGuideManager.distanceSinceNavigationStarted()));
            // The cast truncates the speed, so 12.8 is shown as "12 km/h".
            txtAverageSpeedSinceStart.setText((int) navigationGuideManager.averageSpeedSinceNavigationStarted() + " km/h");

            if(state.distanceToArrival < 30) {
                layNavigationReachedDestination.setVisibility(View.VISIBLE);
                layNavigationState.setVisibility(View.GONE);
            }
        }


        // The state is stored only after the comparisons, so changed and reset were judged against
        // the previous state.
        if(update) {
            currentState = state;
        }
    }

    /**
     * Shows a popup whose two check items mirror the stored sound and keep-awake preferences.
     * Clicking one flips its preference; the third item opens navigation settings.
     */
    public void displayNavigationSettings(View view) {
        analytics.click("NavigationSettings");

        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.map_menu_main_navigation_options, popup.getMenu());

        boolean menuNavigationSoundEnabled = Prefs.getBoolean(context, context.getString(R.string.PREF_MENU_NAVIGATION_SOUNDS_ENABLED));
        popup.getMenu().findItem(R.id.mnuNavigationOptionSound).setChecked(menuNavigationSoundEnabled);

        boolean preventScreenSleep = Prefs.getBoolean(context, context.getString(R.string.PREF_PREVENT_SCREEN_SLEEP));
        popup.getMenu().findItem(R.id.mnuNavigationOptionAwake).setChecked(preventScreenSleep);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mnuNavigationOptionSound:
                        // The preference is read again and negated, rather than taking the item's
                        // checked flag, so the stored value is the single source of the toggle.
                        boolean menuNavigationSounds = Prefs.getBoolean(context, context.getString(R.string.PREF_MENU_NAVIGATION_SOUNDS_ENABLED));
                        Prefs.editBoolean(context, context.getString(R.string.PREF_MENU_NAVIGATION_SOUNDS_ENABLED), !menuNavigationSounds);
                        return true;
                    case R.id.mnuNavigationOptionAwake:
                        boolean preventScreenSleep = Prefs.getBoolean(context, context.getString(R.string.PREF_PREVENT_SCREEN_SLEEP));
                        Prefs.editBoolean(context, context.getString(R.string.PREF_PREVENT_SCREEN_SLEEP), !preventScreenSleep);
                        return true;
                    case R.id.mnuNavigationOptionSettings:
                        // The settings screen is requested as a bus event, not opened directly
                        // from this view.
                        bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    public void stopNavigation() {
        analytics.click("NavigationCancel");
        
        // Stopping is only announced on the bus. This view does not change its own layouts here.
        bus.post(new StopNavigationEvent());
    }

    public void shareItinerary() {
        analytics.click("NavigationShare");

        // Shares the itinerary the guide manager is currently following.
        IncentiveUtils.launchShareItinerary(context, navigationGuideManager.getCurrentItinerary());
    }

    public void sendItineraryFeedback() {
        analytics.click("NavigationbadFeedback");
        
        // Without a network connection, only a notice is shown and no dialog opens.
        if(!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                                .title(context.getString(R.string.itinerary_report_error))
                                .customView(R.layout.view_itinerary_report_error, true)
                                .positiveText(R.string.action_ok)
                                .negativeText(R.string.action_cancel)
                                .theme(Theme.LIGHT)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        EditText txtComment = (EditText) dialog.getCustomView().findViewById(R.id.txtComment);
                                        EditText txtEmail = (EditText) dialog.getCustomView().findViewById(R.id.txtEmail);
                                        String comment = txtComment.getText().toString();
                                        String email = txtEmail.getText().toString();

                                        // Sends the guide manager's current itinerary with the
                                        // typed comment and email. The user sees a thank-you toast
                                        // on success, or the internet-needed message on failure.
                                        itineraryCalculatorClient.sendItineraryFeedback(
                                                                    navigationGuideManager.getCurrentItinerary(),
                                                                    comment,
                                                                    email,
                                                                    new NornetorCallback() {
                                                                        @Override
                                                                        public void onSuccess(Object object) {
                                                                            // The callback result is cast to ItineraryFeedback
                                                                            // before the thank-you toast is shown.
                                                                            onFeedbackSent((ItineraryFeedback) object);
                                                                        }

                                                                        public void onFeedbackSent(ItineraryFeedback feedback) {
                                                                            Toasts.ok(context, R.string.fbk_thanks);
                                                                        }

                                                                        @Override
                                                                        public void onFailure(ClientFailure failure) {
                                                                            Toasts.error(context, R.string.dialog_internet_needed_message);
                                                                        }
                                                                    });
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                    }
                                })
                                .build();

        // The OK button is enabled or disabled by the text watcher below, based on both fields.
        final View positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        ViewGroup layEmailTitle = (ViewGroup) dialog.getCustomView().findViewById(R.id.layEmailTitle);
        final EditText txtComment = (EditText) dialog.getCustomView().findViewById(R.id.txtComment);
        final EditText txtEmail = (EditText) dialog.getCustomView().findViewById(R.id.txtEmail);
        TextWatcher textListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                boolean commentFilled = txtComment.getText().toString().trim().length() > 0;
                String email = txtEmail.getText().toString().trim();
                // A connected user needs no email, and its title is hidden below. A guest needs a
                // non-blank address that Emails.isValid accepts.
                boolean emailFilled = accountManager.isUserConnected() ? true : (email.length() > 0 && Emails.isValid(email));
                positiveButton.setEnabled(commentFilled && emailFilled);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        txtComment.addTextChangedListener(textListener);
        txtEmail.addTextChangedListener(textListener);

        if(accountManager.isUserConnected()) {
            layEmailTitle.setVisibility(View.GONE);
        }

        dialog.show();
        // The dialog opens with OK disabled. Only the watcher can enable it, once a comment, and
        // for guests a valid email, has been typed.
        positiveButton.setEnabled(false);
    }

    /**
     * Builds the step adapter off the main thread and installs it on the main thread. Until it
     * finishes, updateState ignores every state.
     */
    class StepsLoader extends AsyncTask<String, Void, ItineraryInstructionsAdapter> {
        private StepsLoader() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ItineraryInstructionsAdapter doInBackground(String... strings) {
            return buildAdapter(strings);
        }

        @Override
        protected void onPostExecute(ItineraryInstructionsAdapter adapter) {
            setAdapter(adapter);
        }

        protected ItineraryInstructionsAdapter buildAdapter(String... strings) {
            // The adapter is built only when the current itinerary has merged instructions.
            // Otherwise null is returned and the list stays as it was.
            if(navigationGuideManager.getCurrentItinerary().getSectionsMergedInstructions() != null) {
                return new ItineraryInstructionsAdapter(context, navigationGuideManager.getCurrentItinerary(), null);
            }
            return null;
        }

        protected void setAdapter(ItineraryInstructionsAdapter adapter) {
            if(adapter == null) return;
            // Set on the main thread in onPostExecute. From here on, updateState stops returning
            // early.
            lstStepsAdapter = adapter;
            // Navigation mode is switched on before the list receives the adapter.
            lstStepsAdapter.enableNavigationMode();
            lstSteps.setAdapter(adapter);
        }
    }

    /**
     * Same effect as init; it is drawn and loaded only if navigation has already started.
     */
    public void startNavigation() {
        init();
    }
}
