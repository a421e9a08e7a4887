/*
 * Card view that registers itself with its own notifier in each constructor. On the first
 * onFinishInflate it inflates poi_item_card into itself and fires that notifier. onViewChanged
 * then binds the parent's view fields, sends clicks on crdPoi to onCardClick and calls init, which
 * this class posts to the main thread.
 */
package fr.nornetor.views.pois;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.poi_item_card into itself, binds the child views, wires the card click and
 * runs init on the UI thread.
 */
public final class PoiCardView_
    extends PoiCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and bound at most once, even if onFinishInflate is called
     * both by build and by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiCardView_(Context context) {
        super(context);
        init_();
    }

    public PoiCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PoiCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate from the framework, so build calls it itself
     * to add the layout and bind the fields.
     */
    public static PoiCardView build(Context context) {
        PoiCardView_ instance = new PoiCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.poi_item_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgPoi = ((ImageView) hasViews.findViewById(R.id.imgPoi));
        txtPoi = ((TextView) hasViews.findViewById(R.id.txtPoi));
        imgLocation = ((ImageView) hasViews.findViewById(R.id.imgLocation));
        txtDistanceFromLocation = ((TextView) hasViews.findViewById(R.id.txtDistanceFromLocation));
        layPoiPhoto = ((ViewGroup) hasViews.findViewById(R.id.layPoiPhoto));
        View view_crdPoi = hasViews.findViewById(R.id.crdPoi);

        if (view_crdPoi!= null) {
            view_crdPoi.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    PoiCardView_.this.onCardClick();
                }

            }
            );
        }

        // Because init is overridden below, this only posts the parent's init, which runs after
        // onViewChanged has returned.
        init();
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // PoiCardView_.super calls the parent's init directly; calling init() here would
                // only post it again.
                PoiCardView_.super.init();
            }

        }, 0L);
    }

}
