/*
 * Subclass that binds AboutFragment's views to its lifecycle. onCreate registers this fragment
 * with its own view-change notifier. Once the view is inflated, onViewCreated fires that notifier,
 * and onViewChanged looks up the WebView and the notice, runs baseAfterView, then init.
 * onDestroyView drops the view references, so findViewById returns null until the next
 * onCreateView. Waiter, keyboard and message calls are posted through UiThreadExecutor to run the
 * inherited versions, and the nested builder creates instances that carry arguments.
 */
package fr.nornetor.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutFragment_
  extends AboutFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this fragment's notifier makes the registration in setUpFragment attach to
    // viewChangedNotifier_; the previous notifier is restored afterwards so other components keep
    // theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    setUpFragment(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the superclass wins; only a null result falls back to inflating
    // fragment_about without attaching it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_about, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // Clearing the bound views keeps the destroyed view tree from staying reachable; onViewChanged
    // rebinds them on the next view creation.
    wbvAbout = null;
    txtInternetNotAvailable = null;
  }

  private void setUpFragment(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged here, once the view exists, so init runs only with its views bound.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    wbvAbout = ((WebView) hasViews.findViewById(R.id.wbv_about));
    txtInternetNotAvailable = ((TextView) hasViews.findViewById(R.id.txt_int_not_available));
    baseAfterView();
    init();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.menu, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId_ = item.getItemId();
    // The settings item is routed to sendFeedback and consumed; every other item goes to the
    // superclass.
    if (itemId_ == R.id.menu_settings) {
      sendFeedback();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void showWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AboutFragment_.super.showWaiter();
      }

    }
    , 0);
  }

  @Override
  public void hideWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AboutFragment_.super.hideWaiter();
      }

    }
    , 0);
  }

  @Override
  protected void hideKeyboard() {
    // Unlike the other posted calls, which use a delay of 0, this one runs after 100 ms.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AboutFragment_.super.hideKeyboard();
      }

    }
    , 100);
  }

  @Override
  public void alert(final int resourceID) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AboutFragment_.super.alert(resourceID);
      }

    }
    , 0);
  }

  @Override
  public void inform(final int resourceID) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AboutFragment_.super.inform(resourceID);
      }

    }
    , 0);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, AboutFragment>
  {


    @Override
    public AboutFragment build() {
      // Builds the subclass, not AboutFragment, so the view binding and menu handling above apply.
      AboutFragment_ fragment_ = new AboutFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
