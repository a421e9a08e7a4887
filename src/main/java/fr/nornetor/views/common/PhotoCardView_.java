/*
 * Subclass that wires PhotoCardView to its layout. It inflates the card layout once, looks up the
 * child views and the click target, then calls init. init and the loader toggles are handed to the
 * UI thread executor. During listener registration this view's own notifier is made current only
 * briefly, so view lookups are reported to this instance alone. build calls onFinishInflate
 * itself, because no layout inflater does so for a view created in code.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoCardView_ extends PhotoCardView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once, as it
     * can when build has already called it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PhotoCardView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public PhotoCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public PhotoCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangedListener();
    }

    public static PhotoCardView build(Context context) {
        PhotoCardView_ view = new PhotoCardView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Inflating adds the card layout as children of this view. The notifier then calls
        // onViewChanged, which binds those children to the fields.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_card, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // The static registration goes to whichever notifier is current. This one is made current
        // for that moment and the previous one is restored, so any enclosing registration is left
        // untouched.
        OnViewChangedNotifier previousNotifier = (OnViewChangedNotifier.replaceNotifier(viewChangedNotifier));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pgbWaiter = ((ProgressBar) hasViews.findViewById(R.id.pgbWaiter));
        imgError = ((ImageView) hasViews.findViewById(R.id.imgError));
        imgPhoto = ((ImageView) hasViews.findViewById(R.id.imgPhoto));
        txtTitle = ((TextView) hasViews.findViewById(R.id.txtTitle));
        {
            // The click target is optional: if the layout has no such view, no click listener is
            // attached.
            View view = hasViews.findViewById(R.id.rltCard);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PhotoCardView_.this.onCardClick();
                    }

                });
            }

        }
        // init must run after the fields above are bound, because displayInformations needs
        // txtTitle.
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoCardView_.super.showLoader();
            }
        }, 0);

    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoCardView_.super.hideLoader();
            }
        }, 0);

    }

    @Override
    public void init() {
        // The parent's init is posted to the UI thread queue, so it runs after onViewChanged
        // returns rather than inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoCardView_.super.init();
            }
        }, 0);

    }

}
