/*
 * Binds the zone notice to R.layout.widget_zone_download_app, loads its enter and exit animations,
 * and sets which thread runs each step of the parent class. The first onFinishInflate inflates the
 * layout and fires a private notifier, whose onViewChanged finds the text views, wires the
 * see-more tap and calls init. show, hide, init and displayAvailability run their parent bodies
 * through UiThreadExecutor. waitBeforeHide runs its parent body on BackgroundExecutor after a
 * delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.utils.Zone;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapZoneDownloadAppView_
    extends MapZoneDownloadAppView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapZoneDownloadAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangedNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.widget_zone_download_app, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The animations are loaded at construction, before any layout exists, so animIn and
        // animOut are set before show or hide can run.
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.DownTop);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.TopDown);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // The message text sits under R.id.textView1, not under an id that matches the field name.
        txtMessage = ((TextView) hasViews.findViewById(R.id.textView1));
        txtZoneName = ((TextView) hasViews.findViewById(R.id.txt_zone_name));
        View view_seeMore = hasViews.findViewById(R.id.view_seeMore);
        if (view_seeMore!= null) {
            view_seeMore.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MapZoneDownloadAppView_.this.seeMore();
                }

            }
            );
        }
        // This init is the override below, so the parent init, and the log line it writes, run on
        // the UI thread.
        init();
    }

    public void show() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapZoneDownloadAppView_.super.show();
            }

        }
        , 0L);
    }

    public void hide() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapZoneDownloadAppView_.super.hide();
            }

        }
        , 0L);
    }

    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapZoneDownloadAppView_.super.init();
            }

        }
        , 0L);
    }

    public void displayAvailability(final Zone zone) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapZoneDownloadAppView_.super.displayAvailability(zone);
            }

        }
        , 0L);
    }

    /**
     * The task is scheduled on a background thread with a 5000 ms delay. Any Throwable from the
     * parent body goes to the default uncaught exception handler instead of being lost inside the
     * executor.
     */
    public void waitBeforeHide() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000L, "") {


            public void execute() {
                try {
                    MapZoneDownloadAppView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
