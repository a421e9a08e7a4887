/*
 * Adds layout inflation, click wiring and main-thread loader calls to MapNavigationResumeView.
 * Construction registers this view with its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout into the view and fires onViewChanged, which attaches a click listener
 * calling resumeNavigation and then runs init. showLoader and hideLoader hand the base methods to
 * the main thread through UiThreadExecutor.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationResumeView_
    extends MapNavigationResumeView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating a second copy of the layout.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationResumeView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationResumeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationResumeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), 2130968761, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only for the registration and restored at once,
        // so the listener lands on this view's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only this clickable view is looked up; if the layout has no such id the click goes
        // unwired and init still runs.
        View view = hasViews.findViewById(2131755606);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationResumeView_.this.resumeNavigation();
                }

            }
            );
        }
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationResumeView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationResumeView_.super.hideLoader();
            }

        }
        , 0);
    }

}
