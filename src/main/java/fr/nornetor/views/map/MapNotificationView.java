/*
 * Linear layout that slides itself in and out with two animation resources and tracks whether it
 * is shown or mid-animation. init must run before show or hide: it points currentView at this
 * layout and installs the listeners that flip the two flags. show and hide start an animation only
 * when the flags allow. setVisibility routes GONE, INVISIBLE and VISIBLE through them, so a
 * visibility change plays the matching animation.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.injects.base.BaseLinearLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.res.AnimationRes;

@EViewGroup()
public class MapNotificationView extends BaseLinearLayout {

    protected boolean isDisplaying = false;
    protected boolean isAnimating = false;
    protected View currentView;
    @AnimationRes
    protected Animation animIn;

    @AnimationRes
    protected Animation animOut;

    public MapNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void init() {
        Logs.debug(this, "init");

        currentView = this;

        // Fill-after keeps the final frame in place once the animation ends instead of snapping
        // back.
        animIn.setFillAfter(true);
        animIn.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Both flags are set before the setVisibility below, so the nested show() it
                // triggers sees them and returns without restarting the animation.
                isAnimating = true;
                isDisplaying = true;

                if (currentView == null)
                    throw new RuntimeException("You need to call init");

                currentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }
        });

        animOut.setFillAfter(true);
        animOut.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the flags clear. While isAnimating is still true, the
                // hide() this setVisibility triggers does nothing.
                currentView.setVisibility(View.GONE);
                isDisplaying = false;
                isAnimating = false;
            }
        });

    }

    public void show() {
        // Ignored while already shown or while either animation runs, so a second call cannot
        // restart animIn.
        if (!isDisplaying && !isAnimating) {
            Logs.debug(this, "show");
            startAnimation(animIn);
        } else {
            Logs.debug(this, "prevent from show");
        }
    }

    public void hide() {
        if (isDisplaying && !isAnimating) {
            Logs.debug(this, "hide");
            startAnimation(animOut);
        }
    }

    public void waitBeforeHide() {
        hide();
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                hide();
                break;
            case View.VISIBLE:
                show();
                break;
        }
    }
}
