package fr.nornetor.views.pois.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.pois.PoiCategory;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the information page, binds its text views and buttons, then runs init. The UI-thread
 * wrappers hand their work to the holders $4 to $7, which come back through the static accessors.
 */
public final class PoiDetailsInformationPageView_ extends PoiDetailsInformationPageView
    implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiDetailsInformationPageView_(Context context) {
        super(context);
        init_();
    }

    public PoiDetailsInformationPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PoiDetailsInformationPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_poi_details_information, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    static void access$4900(PoiDetailsInformationPageView_ view) {
        view.superShowLoader();
    }

    static void access$5800(PoiDetailsInformationPageView_ view, List poiCategories) {
        view.superDisplayInformations(poiCategories);
    }

    static void access$6600(PoiDetailsInformationPageView_ view) {
        view.superHideLoader();
    }

    static void access$6700(PoiDetailsInformationPageView_ view) {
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

    @SuppressWarnings("unchecked")
    private void superDisplayInformations(List poiCategories) {
        super.displayInformations(poiCategories);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = ((TextView) hasViews.findViewById(R.id.txtTitle));
        txtDescription = ((TextView) hasViews.findViewById(R.id.txtDescription));
        txtCategories = ((TextView) hasViews.findViewById(R.id.txtCategories));
        {
            View view = hasViews.findViewById(R.id.btnWebsite);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PoiDetailsInformationPageView_.this.showWebsite();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnCall);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PoiDetailsInformationPageView_.this.callPoi();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnGoTo);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PoiDetailsInformationPageView_.this.goToPoi();
                    }

                });
            }
        }
        init();
    }

    @Override
    public void showLoader() {
        final PoiDetailsInformationPageView_$4 action = new PoiDetailsInformationPageView_$4(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void hideLoader() {
        final PoiDetailsInformationPageView_$5 action = new PoiDetailsInformationPageView_$5(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void init() {
        final PoiDetailsInformationPageView_$6 action = new PoiDetailsInformationPageView_$6(this);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

    @Override
    public void displayInformations(final List<PoiCategory> poiCategories) {
        final PoiDetailsInformationPageView_$7 action = new PoiDetailsInformationPageView_$7(this, poiCategories);
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                action.runAction();
            }

        }, 0L);
    }

}
