/*
 * Signs the user in with Facebook and passes the resulting access token to AuthenticationClient.
 * onCreate starts the Facebook SDK and a callback manager. init creates the loader dialog, sets up
 * the login button and its callback, then logs in with a cached token or clicks the button.
 * onActivityResult hands results to the callback manager, so the button callback fires and a
 * successful token goes to the server. Outcomes arrive as bus events: a failure shows an error
 * toast and may pop the fragment, while success shows the user's name or email and opens the
 * account screen.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.github.mathieudebrito.utils.Logs;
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
import fr.nornetor.views.acounts.exceptions.LoginFailedException;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;

import java.util.Arrays;

import javax.inject.Inject;

public class MyAccountAuthenticationFacebookFragment extends BaseFragment
{
  /**
   * Assigned by the subclass once the view exists; init and connect expect it non-null.
   */
  protected LoginButton btnFacebookLogin;

  @Inject
  protected AuthenticationClient authenticationClient;

  @Inject
  protected Analytics analytics;
  protected CallbackManager callbackManager;
  /**
   * Cancelable dialog from Dialogs.loader, created in init and closed only through dismissLoader.
   */
  protected Dialog loader;

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The SDK must be initialized before the callback manager is created or the login button is
    // used.
    FacebookSdk.sdkInitialize(this.context);
    this.callbackManager = CallbackManager.Factory.create();
  }

  public void init()
  {
    this.loader = Dialogs.loader(this.context);
    this.loader.setCancelable(true);

    // Asks for the two read permissions; setFragment makes the flow start from this fragment, so
    // its onActivityResult receives the result.
    this.btnFacebookLogin.setReadPermissions(Arrays.asList(new String[] { "public_profile", "email" }));
    this.btnFacebookLogin.setFragment(this);
    this.btnFacebookLogin.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>()
    {
      public void onSuccess(LoginResult paramLoginResult)
      {
        handleLoginResult(paramLoginResult);
      }

      public void handleLoginResult(LoginResult paramLoginResult)
      {
        // Inside the anonymous callback, this is the callback object, so the log entry is tagged
        // with it rather than the fragment.
        Logs.debug(this, "onSuccess (" + paramLoginResult.getAccessToken() + ")");
        loginWithAccessToken(paramLoginResult.getAccessToken());
      }

      public void onCancel()
      {
        Logs.debug(this, "onCancel");
        MyAccountAuthenticationFacebookFragment.this.dismissLoader();
      }

      public void onError(FacebookException paramFacebookException)
      {
        Logs.debug(this, "onError");
        // A Facebook error becomes an UNKNOWN ClientFailure and follows the server-failure path;
        // its type is not BAD_REQUEST, so the fragment is popped.
        MyAccountAuthenticationFacebookFragment.this.onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Facebook error : " + paramFacebookException.getMessage())));
      }
    });
    // With a token already cached by the SDK, the Facebook dialog is skipped and the token goes
    // straight to the server; without one, autoConnect simulates a button click.
    AccessToken localAccessToken = AccessToken.getCurrentAccessToken();

    if (localAccessToken != null)
      loginWithAccessToken(localAccessToken);
    else
      autoConnect();
  }

  public void loginWithAccessToken(AccessToken paramAccessToken)
  {
    String str = paramAccessToken.getToken().toString();
    // Only the token string is sent; this method returns nothing, and the outcome reaches the
    // fragment through its subscribed events.
    this.authenticationClient.loginWithFacebook(str);
  }

  public void autoConnect()
  {
    Logs.info(this, "autoConnect");
    connect();
  }

  public void connect()
  {
    Logs.info(this, "connect");
    // callOnClick runs the button's click listener as though it had been tapped, starting the
    // Facebook login flow.
    this.btnFacebookLogin.callOnClick();
  }

  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    Logs.debug(this, paramInt1 + ":" + paramInt2 + ":" + paramIntent);
    // Without this forwarding, the callback registered in init would never receive the login
    // result.
    this.callbackManager.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Subscribe
  public void onLoginFailed(OnLoginFailedEvent paramOnLoginFailedEvent)
  {
    Logs.info(this, "onLoginFailed");

    dismissLoader();
    this.analytics.signIn("Facebook", paramOnLoginFailedEvent.getFailure());
    ExceptionsHandler.handle(new LoginFailedException(paramOnLoginFailedEvent.getFailure()));
    // BAD_REQUEST keeps the user on this screen with one message; any other failure shows another
    // message and posts PopFragmentEvent to leave the screen.
    if ((paramOnLoginFailedEvent != null) && (paramOnLoginFailedEvent.getFailure() != null) && (paramOnLoginFailedEvent.getFailure().getType() == ClientFailure.Type.BAD_REQUEST))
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
  public void onLoginSuccess(OnLoginSuccessEvent paramOnLoginSuccessEvent)
  {
    Logs.info(this, "onLoginSuccess");

    dismissLoader();
    this.analytics.signIn("Facebook");
    Toasts.show(this.context, getString(2131296529) + " " + (Strings.isNullOrEmpty(paramOnLoginSuccessEvent.user.getUsername()) ? paramOnLoginSuccessEvent.user.getEmail() : paramOnLoginSuccessEvent.user.getUsername()) + "!");
    this.bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
  }

  public void dismissLoader()
  {
    // Does nothing when there is no loader or it is not showing, so every callback may call it
    // without checking first.
    if ((this.loader != null) && (this.loader.isShowing()))
      this.loader.dismiss();
  }
}
