/*
 * Shows the sign-in choices and routes each one. init records a screen view and changes the
 * visibility of each provider button whose AppFeature is not available. It also renders the
 * privacy text as HTML. The connect methods log a click and check connectivity; Facebook and
 * Google Plus open their fragment through a bus event only in release builds, while the email
 * option opens the Nornetor login fragment whenever the device is online.
 */
package fr.nornetor.views.acounts;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;

import javax.inject.Inject;

public class MyAccountAuthenticationFragment extends BaseFragment
  implements Titlable
{
  /**
   * init dereferences these view fields, so they must be assigned before it runs.
   */
  protected ViewGroup btnFacebook;
  protected ViewGroup btnTwitter;
  protected ViewGroup btnGooglePlus;
  protected TextView txtPrivacyPolicy;

  @Inject
  protected AuthenticationClient authenticationClient;

  @Inject
  protected Analytics analytics;

  public String getTitle()
  {
    return getString(2131296592);
  }

  public void init()
  {
    this.analytics.view("AuthenticationMain");

    // Each feature is checked on its own; for example, with only Facebook available, the Twitter
    // and Google Plus buttons change visibility and Facebook's stays as laid out.
    if (!AppFeature.ACCOUNT_SSO_FACEBOOK.isAvailable(this.context))
      this.btnFacebook.setVisibility(8);
    if (!AppFeature.ACCOUNT_SSO_TWITTER.isAvailable(this.context))
      this.btnTwitter.setVisibility(8);
    if (!AppFeature.ACCOUNT_SSO_GOOGLE.isAvailable(this.context))
      this.btnGooglePlus.setVisibility(8);
    // Html.fromHtml turns markup in the string resource into styled text.
    this.txtPrivacyPolicy.setText(Html.fromHtml(getString(2131296367)));
  }

  public void connectWithGooglePlus()
  {
    this.analytics.click("AuthenticationGooglePlus");

    // Connectivity is checked first, so an offline user sees the internet notice even in a
    // non-release build.
    if (!Internet.isAvailable(this.context))
      Dialogs.notifyInternetNeeded(this.context);
    else if (AppUtils.isRelease(this.context))
      this.bus.post(new ShowFragmentEvent(MyAccountAuthenticationGoogleFragment_.builder().build()));
    else
      Dialogs.notifyReleaseVersionNeeded(this.context);
  }


  public void connectWithFacebook()
  {
    this.analytics.click("AuthenticationFacebook");

    if (!Internet.isAvailable(this.context))
      Dialogs.notifyInternetNeeded(this.context);
    else if (AppUtils.isRelease(this.context))
      this.bus.post(new ShowFragmentEvent(MyAccountAuthenticationFacebookFragment_.builder().build()));
    else
      Dialogs.notifyReleaseVersionNeeded(this.context);
  }


  public void connectWithTwitter()
  {
    this.analytics.click("AuthenticationTwitter");

    if (!Internet.isAvailable(this.context))
      Dialogs.notifyInternetNeeded(this.context);
    else if (!AppUtils.isRelease(this.context))
      Dialogs.notifyReleaseVersionNeeded(this.context);
  }

  public void showPrivacyPolicy()
  {
    this.analytics.click("AuthenticationPrivacyPolicy");
    // Opens the URL held in a string resource through Urls.goTo.
    Urls.goTo(this.context, getString(2131296973));
  }

  public void connectWithNornetor()
  {
    this.analytics.click("AuthenticationEmail");
    // Unlike Facebook and Google Plus, there is no release-build check, so the email flow opens in
    // any build once online.
    if (!Internet.isAvailable(this.context))
      Dialogs.notifyInternetNeeded(this.context);
    else
      showPopupLogInOrSignIn();
  }

  public void showPopupLogInOrSignIn()
  {
    this.bus.post(new ShowFragmentEvent(MyAccountAuthenticationNornetorFragment_.builder().build()));
  }
}
