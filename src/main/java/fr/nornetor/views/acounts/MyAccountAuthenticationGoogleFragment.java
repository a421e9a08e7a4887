/*
 * Signs the user in with Google and hands the result to the app's authentication client. init
 * builds a cancelable loader and calls autoConnect, which calls connect to open the Google sign-in
 * screen with the API client of the host MainActivity. onActivityResult either shows the loader
 * and sends the server auth code to AuthenticationClient, or builds an OnLoginFailedEvent and
 * handles it at once. The outcome of the server login comes back on the bus to onLoginFailed or
 * onLoginSuccess. Both of those dismiss the loader, record the sign-in in analytics and show a
 * toast.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.Intent;

import com.github.mathieudebrito.utils.Logs;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.MainActivity;
import fr.nornetor.views.acounts.exceptions.LoginFailedException;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;

import javax.inject.Inject;

/**
 * Logs in through Google sign-in, with the Google API client of MainActivity, then hands the
 * server auth code to the app's authentication client.
 */
public class MyAccountAuthenticationGoogleFragment extends BaseFragment implements Titlable
{
  /**
   * Ties the sign-in screen's result back to onActivityResult, which ignores every other request
   * code.
   */
  protected static final int REQUEST_GOOGLE_SIGN_IN = 1012;

  @Inject
  protected AuthenticationClient authenticationClient;

  @Inject
  protected Analytics analytics;

  protected Dialog loader;

  public String getTitle()
  {
    return getString(2131296592);
  }

  public void init()
  {
    this.loader = Dialogs.loader(this.context);
    this.loader.setCancelable(true);
    autoConnect();
  }

  public void autoConnect()
  {
    Logs.info(this, "autoConnect");
    connect();
  }

  public void connect()
  {
    Logs.info(this, "connect");
    // The host activity must be MainActivity, or the cast throws ClassCastException.
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(((MainActivity) getActivity()).getGoogleApiClient());
    startActivityForResult(signInIntent, REQUEST_GOOGLE_SIGN_IN);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Logs.debug(this, requestCode + ":" + resultCode + ":" + data);
    if (requestCode != REQUEST_GOOGLE_SIGN_IN)
      return;

    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
    // A null result, a failed status or a missing account all take the failure branch.
    if ((result != null) && result.isSuccess() && (result.getSignInAccount() != null))
    {
      this.loader.show();
      this.authenticationClient.loginWithGooglePlus(result.getSignInAccount().getServerAuthCode());
    }
    else
    {
      // Called directly instead of posted, with type UNKNOWN and a message carrying the sign-in
      // status, or "no result" when the result is null.
      onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Google error : " + (result == null ? "no result" : result.getStatus()))));
    }
  }

  @Subscribe
  public void onLoginFailed(OnLoginFailedEvent event)
  {
    Logs.info(this, "onLoginFailed");

    dismissLoader();
    this.analytics.signIn("Google", event.getFailure());
    ExceptionsHandler.handle(new LoginFailedException(event.getFailure()));
    // A BAD_REQUEST failure shows one error and keeps this screen open. Any other failure,
    // including a null one, shows a different error and pops the fragment.
    if ((event.getFailure() != null) && (event.getFailure().getType() == ClientFailure.Type.BAD_REQUEST))
    {
      Toasts.error(this.context, 2131296370);
    }
    else
    {
      Toasts.error(this.context, 2131296539);
      this.bus.post(new PopFragmentEvent());
    }
  }

  @Subscribe
  public void onLoginSuccess(OnLoginSuccessEvent event)
  {
    Logs.info(this, "onLoginSuccess");

    dismissLoader();
    this.analytics.signIn("Google");
    // Greets the user by username, or by email when the username is null or empty.
    Toasts.show(this.context, getString(2131296529) + " " + (Strings.isNullOrEmpty(event.user.getUsername()) ? event.user.getEmail() : event.user.getUsername()) + "!");
    // Returns to the root fragment and then shows the account screen on top of it.
    this.bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
  }

  public void dismissLoader()
  {
    // Does nothing when init has not yet created the loader or when the loader is already hidden.
    if ((this.loader != null) && (this.loader.isShowing()))
      this.loader.dismiss();
  }
}
