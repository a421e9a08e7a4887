/*
 * Subclass that wires up the sign-in fragment and routes its UI work to the main thread. onCreate
 * registers the fragment on its own view-change notifier. onCreateView inflates the layout when
 * the superclass returns no view. onViewCreated fires the notifier, so onViewChanged binds the
 * sign-in button, then runs baseAfterView and init. Most methods are overridden to post the
 * superclass call to the UI thread through UiThreadExecutor: autoConnect with a 1000 ms delay,
 * hideKeyboard with 100 ms, and the rest with none. Instances come from builder(), which sets the
 * arguments bundle.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the sign-in button, calls init once the view exists and runs UI-touching methods on the UI
 * thread. Create the fragment through builder().
 */
public final class MyAccountAuthenticationGoogleFragment_ extends MyAccountAuthenticationGoogleFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The swap makes setupOptionsMenu register this fragment on onViewChangedNotifier_ rather than
    // on whichever notifier is current. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    setupOptionsMenu(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * onViewChanged looks up the button through this method; it returns null before onCreateView or
   * after onDestroyView.
   */
  public View findViewById(int id)
  {
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view built by the superclass wins. The layout is inflated unattached (false) only when the
    // superclass returns null, and the framework attaches it.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.fragment_my_account_authentication_google, container, false);
    return this.contentView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // After this, findViewById returns null until a new view is created.
    this.contentView_ = null;
  }

  private void setupOptionsMenu(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    setHasOptionsMenu(true);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged each time the view is created, so the button is bound again and init
    // runs again whenever the view is rebuilt.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }

  public void onViewChanged(HasViews hasViews)
  {
    // If the layout has no such button, the click binding is skipped and setup still continues.
    View view = hasViews.findViewById(R.id.btnGoogleLogin);
    if (view != null)
    {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MyAccountAuthenticationGoogleFragment_.this.connect();
        }
      });
    }
    baseAfterView();
    // Runs after binding. Through the autoConnect override, the sign-in screen opens 1000 ms later
    // on the UI thread.
    init();
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(2131820546, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  public void showWaiter()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationGoogleFragment_.super.showWaiter();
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
        MyAccountAuthenticationGoogleFragment_.super.hideWaiter();
      }
    }
    , 0L);
  }

  protected void hideKeyboard()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationGoogleFragment_.super.hideKeyboard();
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
        MyAccountAuthenticationGoogleFragment_.super.alert(messageId);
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
        MyAccountAuthenticationGoogleFragment_.super.inform(messageId);
      }
    }
    , 0L);
  }

  /**
   * The 1000 ms delay means the sign-in screen opens a second after init, not at once.
   */
  public void autoConnect()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationGoogleFragment_.super.autoConnect();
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
        MyAccountAuthenticationGoogleFragment_.super.connect();
      }
    }
    , 0L);
  }

  /**
   * The bus may deliver this event on any thread, and onActivityResult also calls it directly.
   * Either way, the body that shows toasts and dismisses the loader runs on the UI thread.
   */
  @Subscribe
  public void onLoginFailed(final OnLoginFailedEvent event)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationGoogleFragment_.super.onLoginFailed(event);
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
        MyAccountAuthenticationGoogleFragment_.super.onLoginSuccess(event);
      }
    }
    , 0L);
  }

  /**
   * A caller on any thread ends up dismissing the loader on the UI thread.
   */
  public void dismissLoader()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MyAccountAuthenticationGoogleFragment_.super.dismissLoader();
      }
    }
    , 0L);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<MyAccountAuthenticationGoogleFragment_.FragmentBuilder_, MyAccountAuthenticationGoogleFragment>
  {
    /**
     * Builds this subclass rather than the base class, so the bindings and UI-thread overrides
     * apply. args is the bundle the builder has collected.
     */
    public MyAccountAuthenticationGoogleFragment build()
    {
      MyAccountAuthenticationGoogleFragment_ fragment_ = new MyAccountAuthenticationGoogleFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
