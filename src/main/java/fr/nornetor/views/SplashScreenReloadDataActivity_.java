/*
 * Wires the splash activity's views and buttons into the fields of SplashScreenReloadDataActivity,
 * and moves several of its methods onto other threads. onCreate installs this activity's
 * view-change notifier while the parent is created, then restores the previous one. After that it
 * sets the content view. Each setContentView overload then calls notifyViewChanged, which runs
 * onViewChanged to look up views, attach the two button listeners and call init. launchMain,
 * loadNewSentence and alert are posted to the UI thread, and every load method runs the parent's
 * code on a background executor.
 */
package fr.nornetor.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenReloadDataActivity_
  extends SplashScreenReloadDataActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this activity; onViewChanged is reached only because setupWindow registers
   * this activity on it while it is the current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes this activity's notifier current and returns the previous one, which
    // is put back after super.onCreate; the registration in setupWindow must fall between the two
    // calls or it would land on the other notifier.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Window flags and features are set before super.onCreate and before any content view, because
    // Android requires window features to be requested before setContentView.
    setupWindow(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // This still reaches onViewChanged after the old notifier is restored, because the
    // setContentView overrides call this activity's own notifier directly.
    setContentView(2130968605);
  }

  private void setupWindow(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fullscreen window without a title bar
    getWindow().setFlags(1024, 1024);
    supportRequestWindowFeature(1);
  }

  public void setContentView(int paramInt)
  {
    // The superclass installs the hierarchy first, so the notification that follows lets
    // onViewChanged find views in the new layout rather than the old one.
    super.setContentView(paramInt);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * findViewById returns null for ids absent from the current layout, so any of these fields can
   * be null, and a button without a view simply gets no listener.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.layDataReloadOrNot = ((ViewGroup)paramHasViews.findViewById(fr.nornetor.core.R.id.dataReloadOrNot));
    this.layDataReloading = ((ViewGroup)paramHasViews.findViewById(fr.nornetor.core.R.id.dataReloading));
    this.imgLogo = ((ImageView)paramHasViews.findViewById(fr.nornetor.core.R.id.imgLogo));
    this.txtZoneName = ((TextView)paramHasViews.findViewById(fr.nornetor.core.R.id.txtZoneName));
    this.txtSentences = ((TextView)paramHasViews.findViewById(fr.nornetor.core.R.id.txtSentences));
    View localView1 = paramHasViews.findViewById(fr.nornetor.core.R.id.btnDownload);
    View localView2 = paramHasViews.findViewById(fr.nornetor.core.R.id.btnLater);
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          SplashScreenReloadDataActivity_.this.download();
        }
      });
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          SplashScreenReloadDataActivity_.this.later();
        }
      });
    // init runs last so it sees every field assigned; it runs again on each later setContentView
    // call.
    init();
  }

  /**
   * Posts the parent's launchMain to the UI thread with no delay, so it can be called from a
   * background thread.
   */
  public void launchMain()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        SplashScreenReloadDataActivity_.super.launchMain();
      }
    }
    , 0L);
  }

  /**
   * Returns at once; the parent's loadNewSentence runs on the UI thread 5000 ms after each call.
   */
  public void loadNewSentence()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        SplashScreenReloadDataActivity_.super.loadNewSentence();
      }
    }
    , 5000L);
  }

  /**
   * messageId is final so the Runnable can capture it for the deferred call.
   */
  public void alert(final int messageId)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        SplashScreenReloadDataActivity_.super.alert(messageId);
      }
    }
    , 0L);
  }

  /**
   * Runs the parent's loadAccount on a background thread and returns immediately; the caller gets
   * no result or completion signal from this method.
   */
  public void loadAccount()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SplashScreenReloadDataActivity_.super.loadAccount();
          return;
        }
        catch (Throwable localThrowable)
        {
          // Any Throwable from the parent method is passed to the default uncaught-exception
          // handler, so it is not swallowed by the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background-thread pattern as loadAccount, for the parent's loadPois.
   */
  public void loadPois()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SplashScreenReloadDataActivity_.super.loadPois();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background-thread pattern as loadAccount, for the parent's loadRides.
   */
  public void loadRides()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SplashScreenReloadDataActivity_.super.loadRides();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background-thread pattern as loadAccount, for the parent's loadParkings.
   */
  public void loadParkings()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SplashScreenReloadDataActivity_.super.loadParkings();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background-thread pattern as loadAccount, for the parent's loadBss.
   */
  public void loadBss()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SplashScreenReloadDataActivity_.super.loadBss();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background-thread pattern as loadAccount, for the parent's loadReports.
   */
  public void loadReports()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SplashScreenReloadDataActivity_.super.loadReports();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
}
