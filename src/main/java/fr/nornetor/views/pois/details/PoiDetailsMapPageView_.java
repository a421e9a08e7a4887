package fr.nornetor.views.pois.details;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Map page with no layout of its own: once inflated it runs init. The UI-thread wrappers hand their
 * work to the holders $1 to $3, which come back through the static accessors.
 */
public final class PoiDetailsMapPageView_ extends PoiDetailsMapPageView
    implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiDetailsMapPageView_(Context context) {
        super(context);
        init_();
    }

    public PoiDetailsMapPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PoiDetailsMapPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    static void access$4900(PoiDetailsMapPageView_ view) {
        view.superShowLoader();
    }

    static void access$5800(PoiDetailsMapPageView_ view) {
        view.superHideLoader();
    }

    static void access$6600(PoiDetailsMapPageView_ view) {
        view.superInit();
    }

    private void superShowLoader() {
        super.showLoader();
    }

    private void superHideLoader() {
        super.hideLoader();
    }

    private void superInit() {
        super.init();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    public void showLoader() {
        final PoiDetailsMapPageView_$1 action = new PoiDetailsMapPageView_$1(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void hideLoader() {
        final PoiDetailsMapPageView_$2 action = new PoiDetailsMapPageView_$2(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void init() {
        final PoiDetailsMapPageView_$3 action = new PoiDetailsMapPageView_$3(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

}
