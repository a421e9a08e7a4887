/*
 * Concrete view built on MapItinerarySummaryView through AndroidAnnotations. It inflates its own
 * layout when inflation finishes, binds the two address labels and the two clickable views, and
 * moves show, hide and init to the UI thread and waitBeforeHide to a background thread. The
 * constructor registers this view with its own OnViewChangedNotifier and loads the enter and exit
 * animations. onFinishInflate then inflates the layout and fires that notifier, which calls
 * onViewChanged, which ends by calling init.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import fr.nornetor.R;

public final class MapItinerarySummaryView_
    extends MapItinerarySummaryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated into this view only once, even if the
     * callback runs again.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public MapItinerarySummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), 2130968753, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnimations() {
        // The static notifier is swapped for this view's own only while registering, then
        // restored, so onViewChanged is tied to this instance's notifier. The two loadAnimation
        // calls fill inherited animation fields from fixed resource ids.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        animIn = AnimationUtils.loadAnimation(getContext(), 2131034141);
        animOut = AnimationUtils.loadAnimation(getContext(), 2131034142);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtFrom = ((TextView) hasViews.findViewById(R.id.txt_from));
        txtTo = ((TextView) hasViews.findViewById(R.id.txt_to));
        View containerItinerary = hasViews.findViewById(R.id.container_itinerary);
        View btnCancel = hasViews.findViewById(R.id.btn_cancel);
        // A click listener is attached only when its target exists in the layout.
        if (containerItinerary!= null) {
            containerItinerary.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapItinerarySummaryView_.this.showItineraryChooser();
                }

            }
            );
        }
        if (btnCancel!= null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapItinerarySummaryView_.this.cancelItinerary();
                }

            }
            );
        }
        // init runs after the label fields are bound, because it writes to txtFrom and txtTo.
        init();
    }

    @Override
    public void show() {
        // The parent's show is queued on the UI thread with no delay, so it runs after this call
        // returns rather than during it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapItinerarySummaryView_.super.show();
            }

        }
        , 0L);
    }

    @Override
    public void hide() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapItinerarySummaryView_.super.hide();
            }

        }
        , 0L);
    }

    @Override
    public void init() {
        // init is deferred the same way, so setItinerary queues the label update and then the
        // show, which run in that order.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapItinerarySummaryView_.super.init();
            }

        }
        , 0L);
    }

    @Override
    public void waitBeforeHide() {
        // The task runs on a background thread after a 5000 ms delay, so the parent's
        // waitBeforeHide starts about five seconds after the call. Anything it throws is handed to
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000L, "") {


            @Override
            public void execute() {
                try {
                    MapItinerarySummaryView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
