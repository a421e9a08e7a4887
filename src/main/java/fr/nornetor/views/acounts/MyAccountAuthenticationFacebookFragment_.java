/*
 * Extends the Facebook login fragment to inflate its layout, bind the login button and run several
 * parent methods on the UI thread. onCreate installs this fragment's notifier while the parent is
 * created; the notifier registers the fragment and turns on the options menu. onCreateView keeps
 * the root view, and onViewCreated fires the notifier, which binds the button, calls baseAfterView
 * and then init. findViewById searches only that root, and onDestroyView clears it and the button.
 * The bus handlers and dialog helpers repost to the UI thread, autoConnect after 1000 ms, so they
 * can be called from any thread.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.widget.LoginButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountAuthenticationFacebookFragment_ extends MyAccountAuthenticationFacebookFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view held from onCreateView until onDestroyView; findViewById depends on it.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle paramBundle)
  {
    // Same swap as in the activity: setupOptionsMenu must register while this fragment's notifier
    // is current.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    setupOptionsMenu(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }

  public View findViewById(int paramInt)
  {
    // Before onCreateView or after onDestroyView there is no root, so every lookup returns null.
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(paramInt);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // A view from the parent class wins; only when it is null is the layout inflated, without
    // attaching it, since the fragment manager adds the returned view.
    this.contentView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (this.contentView_ == null)
      this.contentView_ = paramLayoutInflater.inflate(2130968655, paramViewGroup, false);
    return this.contentView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
    // Clearing the button lets the delayed autoConnect see that the view has gone.
    this.btnFacebookLogin = null;
  }

  private void setupOptionsMenu(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    setHasOptionsMenu(true);
  }

  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Notified after super, so the view hierarchy exists when onViewChanged looks up the button.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }

  public void onViewChanged(HasViews paramHasViews)
  {
    // init uses the button right away, so the layout must contain this id; baseAfterView always
    // runs before init.
    this.btnFacebookLogin = ((LoginButton)paramHasViews.findViewById(2131755326));
    baseAfterView();
    init();
  }

  public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    paramMenuInflater.inflate(2131820546, paramMenu);
    // This fragment's menu is inflated before the parent adds its own items.
    super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
  }

  public void showWaiter()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.showWaiter();
      }
    }
    , 0L);
  }

  public void hideWaiter()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.hideWaiter();
      }
    }
    , 0L);
  }

  /**
   * The parent's hideKeyboard runs on the UI thread 100 ms after the call.
   */
  protected void hideKeyboard()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.hideKeyboard();
      }
    }
    , 100L);
  }

  public void alert(final int messageId)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.alert(messageId);
      }
    }
    , 0L);
  }

  public void inform(final int messageId)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.inform(messageId);
      }
    }
    , 0L);
  }

  /**
   * init calls this while setting up; the click runs 1000 ms later and is skipped if onDestroyView
   * has nulled the button in between.
   */
  public void autoConnect()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MyAccountAuthenticationFacebookFragment_.this.btnFacebookLogin == null)
          return;
        MyAccountAuthenticationFacebookFragment_.super.autoConnect();
      }
    }
    , 1000L);
  }

  public void connect()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.connect();
      }
    }
    , 0L);
  }

  /**
   * Otto calls subscribers on the posting thread; reposting moves the parent's toasts, dialog
   * dismissal and bus posts onto the UI thread.
   */
  @Subscribe
  public void onLoginFailed(final OnLoginFailedEvent event)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.onLoginFailed(event);
      }
    }
    , 0L);
  }

  @Subscribe
  public void onLoginSuccess(final OnLoginSuccessEvent event)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.onLoginSuccess(event);
      }
    }
    , 0L);
  }

  /**
   * When called from the parent's handlers, the dismissal is queued behind the current task rather
   * than done at once.
   */
  public void dismissLoader()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationFacebookFragment_.super.dismissLoader();
      }
    }
    , 0L);
  }

  /**
   * build creates this subclass rather than the parent, so the fragment gets view binding and
   * UI-thread handling, and passes on the builder's arguments.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<MyAccountAuthenticationFacebookFragment_.FragmentBuilder_, MyAccountAuthenticationFacebookFragment>
  {
    public MyAccountAuthenticationFacebookFragment build()
    {
      MyAccountAuthenticationFacebookFragment_ localMyAccountAuthenticationFacebookFragment_ = new MyAccountAuthenticationFacebookFragment_();
      localMyAccountAuthenticationFacebookFragment_.setArguments(this.args);
      return localMyAccountAuthenticationFacebookFragment_;
    }
  }
}
