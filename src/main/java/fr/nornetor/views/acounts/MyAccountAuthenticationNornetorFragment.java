/*
 * Email and password sign-in, shown as a dialog over the fragment. init builds the dialog, wires
 * its buttons and the forgot-password link, and takes the label and field views from the dialog's
 * own layout. The positive button validates input and starts a login through authenticationClient,
 * whose result arrives at loginCallback. Success closes the loader and the dialog and moves to the
 * account screen, while failure shows an error and leaves the dialog open for another try. The
 * neutral button hands the typed values to the registration fragment, and cancelling pops this
 * fragment.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.exceptions.LoginFailedException;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;

import javax.inject.Inject;

public class MyAccountAuthenticationNornetorFragment extends BaseFragment implements Titlable
{
    @Inject protected AuthenticationClient authenticationClient;
    @Inject protected UserClient userClient;
    @Inject protected AccountManager accountManager;
    @Inject protected Analytics analytics;
    /**
     * The sign-in dialog; kept in a field so the login callback can dismiss it on success.
     */
    protected MaterialDialog dialog;
    protected TextView txtEmail;
    protected EditText edtEmail;
    protected TextView txtPassword;
    protected EditText edtPassword;
    /**
     * Progress dialog shown while a login request is in flight; null until the first valid
     * submission.
     */
    protected Dialog loader;

    @Override
    public String getTitle()
    {
        return getString(2131296592);
    }

    /**
     * Builds and shows the sign-in dialog.
     **/
    public void init()
    {
        analytics.view("AuthenticationEmailSignIN");

        // context and bus are inherited. autoDismiss(false) keeps the dialog open after a button
        // press, so invalid input or a failed login leaves it on screen, and each path that should
        // close it dismisses it explicitly.
        dialog = new MaterialDialog.Builder(context)
            .customView(2130968638, true)
            .title(2131296369)
            .positiveText(2131296369)
            .neutralText(2131296379)
            .autoDismiss(false)
            .cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    bus.post(new PopFragmentEvent()); // Pop the fragment on cancel event.
                }
            })
            .theme(Theme.LIGHT)
            .callback(new MaterialDialog.ButtonCallback()
            {
                @Override
                public void onPositive(MaterialDialog dialog)
                {
                    // Internet is needed.
                    if(!Internet.isAvailable(context)) { Dialogs.notifyInternetNeeded(context); return; }

                    // Text color.
                    txtEmail.setTextColor(getResources().getColor(2131689492));
                    // Both labels are reset to one color before checking, which clears a highlight
                    // left by an earlier failed attempt.
                    txtPassword.setTextColor(getResources().getColor(2131689492));

                    // Mandatory fields.
                    String email = edtEmail.getText().toString();
                    String password = edtPassword.getText().toString();
                    // Only the first invalid field is marked and focused; with a bad email the
                    // password is not checked. For example, a valid email with an empty password
                    // colors only the password label.
                    if(!Emails.isValid(email))
                    {
                        txtEmail.setTextColor(getResources().getColor(2131689603));
                        edtEmail.requestFocus();
                    }
                    else if(Strings.isNullOrEmpty(password))
                    {
                        txtPassword.setTextColor(getResources().getColor(2131689603));
                        edtPassword.requestFocus();
                    }
                    else
                    {
                        // The loader is created before the request starts so either callback path
                        // has it to dismiss; each valid submission replaces the previous
                        // reference.
                        loader = Dialogs.loader(context);
                        authenticationClient.loginWithNornetor(email, password, loginCallback);
                        // The parent callback is reached only on this branch, so invalid input
                        // never gets to it.
                        super.onPositive(dialog);
                    }
                }

                @Override
                public void onNeutral(MaterialDialog dialog)
                {
                    super.onNeutral(dialog);
                    // The dialog is dismissed first so the registration fragment opens without the
                    // sign-in dialog over it.
                    dialog.dismiss();

                    // Push informations.
                    String email = edtEmail.getText().toString();
                    String password = edtPassword.getText().toString();

                    // Open registration fragment.
                    bus.post(new PopFragmentEvent());
                    // The current fragment is popped before registration is shown, and the typed
                    // email and password are carried over even if they are empty or invalid.
                    bus.post(new ShowFragmentEvent(MyAccountRegistrationNornetorFragment_.builder().email(email).password(password).build()));
                }
            })
            .build();

        // Forgot password click listener.
        dialog.getCustomView().findViewById(R.id.btn_forgot_password).setOnClickListener(forgotPasswordClickListener);

        // Texts and fields.
        txtEmail = (TextView) dialog.getCustomView().findViewById(R.id.txt_email);
        edtEmail = (EditText) dialog.getCustomView().findViewById(R.id.edt_email);
        txtPassword = (TextView) dialog.getCustomView().findViewById(R.id.txt_password);
        edtPassword = (EditText) dialog.getCustomView().findViewById(R.id.edt_password);

        dialog.show();
    }

    //****************************************************************************************
    // Click listeners
    //****************************************************************************************

    /**
     * Forgot password.
     */
    View.OnClickListener forgotPasswordClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            analytics.click("AuthenticationForgotPassword");

            // Internet is needed.
            if(!Internet.isAvailable(context)) { Dialogs.notifyInternetNeeded(context); return; }

            // Open URL.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131296989) + "/api/v1/password/reset"));
            startActivity(i);
        }
    };

    //****************************************************************************************
    // Callbacks.
    //****************************************************************************************
    /**
     * Login callback.
     **/
    NornetorCallback loginCallback = new NornetorCallback()
    {
        @Override
        public void onSuccess(Object object)
        {
            // The success payload is cast to User, so the login client must deliver a User here.
            onLoggedIn((User) object);
        }

        @Override
        public void onFailure(ClientFailure failure)
        {
            analytics.signIn("Nornetor", failure);
            ExceptionsHandler.handle(new LoginFailedException(failure));
            // BAD_REQUEST gets one message and every other failure type a different one; in both
            // cases the sign-in dialog stays open.
            if(failure.getType() == ClientFailure.Type.BAD_REQUEST) Toasts.error(context, 2131296370);
            else Toasts.error(context, 2131296539);
            dismissLoader();
        }

        public void onLoggedIn(User user)
        {
            // Close loader.
            dismissLoader();
            // The loader and the sign-in dialog both close before the account screen is requested.
            dialog.dismiss();
            analytics.signIn("Nornetor");

            // Show my account.
            bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
        }
    };

    //****************************************************************************************
    // Useful methods
    //****************************************************************************************
    /**
     * Dismiss loader.
     **/
    public void dismissLoader()
    {
        // Does nothing when no loader exists yet or it is already hidden, so both callback paths
        // can call it.
        if(loader != null && loader.isShowing()) loader.dismiss();
    }
}
