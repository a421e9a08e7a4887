/*
 * Shows a sign-up form in a light-themed dialog and registers a new account by email and password.
 * init needs context and the injected fields in place. It builds the dialog, binds three label and
 * field pairs from the dialog's custom view, prefills email and password, and shows the dialog.
 * The positive button checks connectivity and the inputs, then opens a loader and calls the
 * registration client with registrationCallback. That callback closes the loader, records the
 * outcome in analytics, and either moves on to the account screen or shows an error toast;
 * cancelling the dialog posts an event that pops this fragment.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.R;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.exceptions.SignUpFailedException;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;

import javax.inject.Inject;

/**
 *  Nornetor signup fragment
 */
public class MyAccountRegistrationNornetorFragment extends BaseFragment implements Titlable
{
    //region Variables
    protected MaterialDialog dialog;

    protected TextView txtEmail;
    protected EditText edtEmail;
    protected TextView txtPassword;
    protected EditText edtPassword;
    protected TextView txtPasswordConfirm;
    protected EditText edtPasswordConfirm;

    /**
     * Prefill values that init writes into the fields; when they are null, the fields start empty.
     */
    protected String email = null;
    protected String password = null;
    /**
     * Kept in a field so that either outcome of the callback can close it through dismissLoader.
     */
    protected Dialog loader;

    @Inject
    protected RegistrationClient registrationClient;
    @Inject
    protected Analytics analytics;

    //endregion Variables

    @Override
    public String getTitle()
    {
        return getString(2131296379);
    }

    public void init()
    {
        // Records the screen view before the form is built.
        analytics.view("AuthenticationEmailSignUp");

        // autoDismiss(false) keeps the dialog open when the positive button is pressed, so a
        // failed check leaves the form on screen for correction.
        dialog = new MaterialDialog.Builder(context)
                .customView(2130968639, true)
                .title(2131296379)
                .positiveText(2131296379)
                .autoDismiss(false)
                .cancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface a_dialog)
                    {
                        bus.post(new PopFragmentEvent());
                    }
                })
                .theme(Theme.LIGHT)
                .callback(new MaterialDialog.ButtonCallback()
                {
                    @Override
                    public void onPositive(MaterialDialog dialog)
                    {
                        // When offline, the handler stops before any input check, and the form
                        // stays open.
                        if (!Internet.isAvailable(context))
                        {
                            Dialogs.notifyInternetNeeded(context);
                            return;
                        }

                        // Resets all three labels to the normal color, so only the checks that
                        // fail on this attempt are flagged.
                        txtEmail.setTextColor(getResources().getColor(2131689492));
                        txtPassword.setTextColor(getResources().getColor(2131689492));
                        txtPasswordConfirm.setTextColor(getResources().getColor(2131689492));

                        String email = edtEmail.getText().toString();
                        email = email.replace(" ", "");
                        String pass = edtPassword.getText().toString().replace(" ", "");

                        //Controles
                        if(!Emails.isValid(email))
                        {
                            // The checks run in order and stop at the first failure: email format,
                            // empty password, empty confirmation, then mismatch. Each failure
                            // recolors its label and moves focus to the field.
                            txtEmail.setTextColor(getResources().getColor(2131689603));
                            edtEmail.requestFocus();
                        }
                        else if (TextUtils.isEmpty(pass))
                        {
                            txtPassword.setTextColor(getResources().getColor(2131689603));
                            edtPassword.requestFocus();
                        }
                        else if (TextUtils.isEmpty(edtPasswordConfirm.getText().toString().replace(" ", "")))
                        {
                            txtPasswordConfirm.setTextColor(getResources().getColor(2131689603));
                            edtPasswordConfirm.requestFocus();
                        }
                        else if (!edtPassword.getText().toString().equals(edtPasswordConfirm.getText().toString()))
                        {
                            // The mismatch test compares the text as typed. It flags both labels
                            // and clears both password fields so they are entered again.
                            txtPassword.setTextColor(getResources().getColor(2131689603));
                            txtPasswordConfirm.setTextColor(getResources().getColor(2131689603));

                            edtPassword.setText("");
                            edtPasswordConfirm.setText("");
                            edtPassword.requestFocus();
                        }
                        else
                        {
                            // The loader opens before the request starts; both onRegistered and
                            // onFailure close it.
                            loader = Dialogs.loader(context);

                            // Sends the space-stripped email and password, and the reply comes
                            // back through registrationCallback.
                            registrationClient.registerWithNornetor(email, pass, registrationCallback);

                            // The dialog is not closed here; onRegistered dismisses it only on
                            // success.
                            super.onPositive(dialog);
                        }
                    }
                })
                .build();

        //Email
        txtEmail = (TextView)dialog.getCustomView().findViewById(R.id.txt_email);
        edtEmail = (EditText)dialog.getCustomView().findViewById(R.id.edt_email);
        // The password is prefilled the same way below, but the confirmation field never is.
        edtEmail.setText(email);

        //Password
        txtPassword = (TextView)dialog.getCustomView().findViewById(R.id.txt_password);
        edtPassword = (EditText)dialog.getCustomView().findViewById(R.id.edt_password);
        edtPassword.setText(password);

        //Password confirmation
        txtPasswordConfirm = (TextView)dialog.getCustomView().findViewById(R.id.txt_password_confirm);
        edtPasswordConfirm = (EditText)dialog.getCustomView().findViewById(R.id.edt_password_confirm);

        // The dialog is shown only after the views are bound, so the button handler finds them
        // set.
        dialog.show();
    }

    public void dismissLoader()
    {
        // Does nothing when no request has started yet or the loader is already closed.
        if (loader != null && loader.isShowing())
            loader.dismiss();
    }

    //region RegistrationClient callbacks
    NornetorCallback registrationCallback = new NornetorCallback()
    {
        @Override
        public void onSuccess(Object result)
        {
            // Expects the client to deliver a User; any other type would throw ClassCastException
            // here.
            onRegistered((User) result);
        }

        public void onRegistered(User result)
        {
            dismissLoader();
            // Closes the form through dismiss rather than cancel, so the cancel listener does not
            // post a pop event.
            dialog.dismiss();

            analytics.signUp("Nornetor", true);
            // Posts an event carrying a new account fragment built through the MyAccountFragment_
            // builder.
            bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
        }

        @Override
        public void onFailure(ClientFailure error)
        {
            // On failure the form stays open so the user can retry, and the error is passed to the
            // exceptions handler wrapped in SignUpFailedException.
            analytics.signUp("Nornetor", false);
            ExceptionsHandler.handle(new SignUpFailedException(error));

            // The toast message depends on the failure type: bad request, conflict, and every
            // other type each use their own string resource.
            if (error.getType() == ClientFailure.Type.BAD_REQUEST)
                Toasts.error(context, 2131296380);
            else if (error.getType() == ClientFailure.Type.CONFLICT)
                Toasts.error(context, 2131296362);
            else
                Toasts.error(context, 2131296539);

            // The loader is closed last, after the error toast has been requested.
            dismissLoader();
        }
    };
    //endregion RegistrationClient callbacks

}
