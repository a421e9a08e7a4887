/*
 * Wraps RidesMainFragment with view binding, options-menu setup and thread dispatch. onCreate
 * registers this fragment as a listener on its own notifier, and onCreateView supplies the root
 * view. onViewCreated then fires the notifier, so onViewChanged looks up the toolbar, tab layout
 * and pager from that root before calling baseAfterView and init. onDestroyView drops the root and
 * those three references, so lookups between view teardown and the next onCreateView give null.
 * The UI helper overrides run the superclass call on the main thread, while load runs the
 * superclass load on a background executor.
 */
package fr.nornetor.views.rides;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RidesMainFragment_
  extends RidesMainFragment
  implements HasViews, OnViewChangedListener
{

  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RidesMainFragment_() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped to this fragment's own instance so that the registration in
    // setupListeners lands on onViewChangedNotifier_. Restoring the previous notifier afterwards
    // keeps registrations made elsewhere on their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    setupListeners(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView has run and after onDestroyView, since the root is only
    // held in between.
    if (rootView_ == null) {
      return null;
    }
    return rootView_.findViewById(id);
  }

  private void setupListeners(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    setHasOptionsMenu(true);
  }

  /**
   * Inflates the fragment layout when the superclass provides no view.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The superclass result takes priority, and fg_rides_main is inflated only when that result is
    // null. The layout is not attached to the container because the framework adds the returned
    // view itself.
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fg_rides_main, container, false);
    }
    return rootView_;
  }

  /**
   * onViewChanged is called after the view hierarchy is created. The view might not exist when
   * Fragment.onCreateView returns (fragment transactions), hence calling HasViews.findViewById
   * directly without using a ViewChangedListener does not make sense.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this fragment, which relies on rootView_ already being set so that
    // findViewById can resolve the child views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView_ = null;
    tlbRides = null;
    tabRides = null;
    vpgRides = null;
  }

  public static RidesMainFragment_.FragmentBuilder_ builder() {
    return new RidesMainFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tlbRides = ((Toolbar) hasViews.findViewById(R.id.tlb_rides));
    tabRides = ((TabLayout) hasViews.findViewById(R.id.tab_rides));
    vpgRides = ((ViewPager) hasViews.findViewById(R.id.vpg_rides));
    // The three fields are assigned before baseAfterView and init run, so both can use them.
    baseAfterView();
    init();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu resource is inflated before the superclass callback runs, so the superclass already
    // sees these items in the menu.
    inflater.inflate(R.menu.san_services_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void showWaiter() {
    // Hands the superclass call to UiThreadExecutor with no delay, so callers on any thread can
    // ask for the waiter.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RidesMainFragment_.super.showWaiter();
      }

    }
    , 0);
  }

  @Override
  public void hideWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RidesMainFragment_.super.hideWaiter();
      }

    }
    , 0);
  }

  @Override
  protected void hideKeyboard() {
    // Unlike the other UI helpers, the superclass call is delayed by 100 ms rather than 0.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RidesMainFragment_.super.hideKeyboard();
      }

    }
    , 100);
  }

  @Override
  public void alert(final int _msg) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RidesMainFragment_.super.alert(_msg);
      }

    }
    , 0);
  }

  @Override
  public void inform(final int _msg) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RidesMainFragment_.super.inform(_msg);
      }

    }
    , 0);
  }

  @Override
  protected void display() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RidesMainFragment_.super.display();
      }

    }
    , 0);
  }

  @Override
  protected void load() {
    // Runs the superclass load off the calling thread. Any Throwable is passed to the default
    // uncaught-exception handler rather than ending silently inside the executor task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          RidesMainFragment_.super.load();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<RidesMainFragment_.FragmentBuilder_, RidesMainFragment>
  {


    @Override
    public RidesMainFragment build() {
      // Builds this subclass rather than the parent so the binding and threading overrides above
      // apply, and attaches the arguments collected by the builder.
      RidesMainFragment_ fragment_ = new RidesMainFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
