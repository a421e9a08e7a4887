/*
 * Fragment wrapper that registers itself with its own change notifier in onCreate. It inflates
 * fragment_start_up_menu only when the parent supplies no view, and calls baseAfterView once the
 * view exists. Its waiter, keyboard and message calls are posted to the main thread rather than
 * run in place. builder() creates instances that carry any collected arguments.
 */
package fr.nornetor.views.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartUpMenuFragment_
  extends StartUpMenuFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Keeps this fragment's notifier current around setUpFragment and super.onCreate so the
    // registration lands on it, then restores whatever notifier was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    setUpFragment(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, while no content view is held.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The parent's view takes precedence and the layout is only a fallback. attachToRoot is false
    // because the fragment's container adds the returned view itself.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_start_up_menu, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the reference so the destroyed hierarchy is not held, and findViewById answers null
    // again.
    contentView_ = null;
  }

  private void setUpFragment(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after super.onViewCreated, so onViewChanged and baseAfterView see the finished view.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    baseAfterView();
  }

  @Override
  public void showWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        StartUpMenuFragment_.super.showWaiter();
      }

    }
    , 0);
  }

  @Override
  public void hideWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        StartUpMenuFragment_.super.hideWaiter();
      }

    }
    , 0);
  }

  @Override
  protected void hideKeyboard() {
    // Unlike the other wrappers, this one waits 100 ms before the parent hides the keyboard.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        StartUpMenuFragment_.super.hideKeyboard();
      }

    }
    , 100);
  }

  @Override
  public void alert(final int resourceID) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        StartUpMenuFragment_.super.alert(resourceID);
      }

    }
    , 0);
  }

  @Override
  public void inform(final int resourceID) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        StartUpMenuFragment_.super.inform(resourceID);
      }

    }
    , 0);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, StartUpMenuFragment>
  {


    @Override
    public StartUpMenuFragment build() {
      // Arguments collected in the builder's args are set before the fragment is returned.
      StartUpMenuFragment_ fragment_ = new StartUpMenuFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
