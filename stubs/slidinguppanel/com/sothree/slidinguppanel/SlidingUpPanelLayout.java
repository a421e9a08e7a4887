// Stand-in for the sliding-up panel library (the served versions lack members the app uses): a layout whose first
// child stands above the second, a panel that collapses to its set height (app:umanoPanelHeight) and slides over it,
// anchors at the anchor point, expands, hides, follows a drag on its drag view and settles on the nearest state,
// telling its PanelSlideListener at each step.
package com.sothree.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import fr.nornetor.R;

public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING}

    public interface PanelSlideListener {

        /** The panel moved; slideOffset is 0 collapsed, 1 expanded, below 0 on its way out of sight. */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);

        /** The panel starts sliding out of sight, with this interpolator for this many milliseconds. */
        void onPanelHiddenExecuted(View panel, Interpolator animation, int duration);

        /** The panel starts sliding back into sight from hidden, with this interpolator for this many milliseconds. */
        void onPanelShownExecuted(View panel, Interpolator animation, int duration);

        /** The panel came to rest at its expanded position; isShown tells whether the floating action button is. */
        void onPanelExpandedStateY(View panel, boolean isShown);

        /** The panel came to rest at its collapsed position; isShown tells whether the floating action button is. */
        void onPanelCollapsedStateY(View panel, boolean isShown);

        /** The panel was laid out, in this state. */
        void onPanelLayout(View panel, PanelState state);
    }

    private static final int SETTLE_DURATION = 300;

    private final Interpolator interpolator = new DecelerateInterpolator();
    private final int touchSlop;
    private int panelHeight;
    private float anchorPoint = 1f;
    private PanelState state = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded, anchorPoint anchored, hiddenOffset() hidden. */
    private float slideOffset;
    private View dragView;
    private PanelSlideListener listener;
    private int floatingActionButtonVisibility = View.VISIBLE;
    private int coveredFadeColor = 0x99000000;
    private ValueAnimator animator;
    private boolean tracking, dragging;
    private float downY, downOffset;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
        panelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoPanelHeight,
                (int) (68 * getResources().getDisplayMetrics().density));
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    /** Where the anchored panel stands, as a fraction (0 to 1) of the way from collapsed to expanded. */
    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
        requestLayout();
    }

    /** The view that a drag must start on; the whole panel when none is set. */
    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    /** The visibility (View.VISIBLE, INVISIBLE or GONE) of the floating action button that goes with the panel. */
    public void setFloatingActionButtonVisibility(int visibility) {
        floatingActionButtonVisibility = visibility;
    }

    /** The colour laid over the main child above the panel, at its full alpha when the panel is expanded; 0 for none. */
    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Slides the panel to the given state (at once before the first layout), then tells the listener. */
    public void setPanelState(PanelState target) {
        if (target == null || target == PanelState.DRAGGING || (target == state && animator == null)) {
            return;
        }
        View panel = getPanel();
        boolean animate = panel != null && panel.getVisibility() != GONE && getHeight() > 0 && slideRange() > 0;
        int duration = animate ? SETTLE_DURATION : 0;
        if (listener != null && panel != null) {
            if (target == PanelState.HIDDEN) {
                listener.onPanelHiddenExecuted(panel, interpolator, duration);
            } else if (state == PanelState.HIDDEN) {
                listener.onPanelShownExecuted(panel, interpolator, duration);
            }
        }
        if (animate) {
            settleTo(target);
        } else {
            stopAnimation();
            arrive(target);
        }
        requestLayout();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        View panel = getPanel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    private float hiddenOffset() {
        int range = slideRange();
        return range > 0 ? -(float) panelHeight / range : 0f;
    }

    private float offsetOf(PanelState target) {
        switch (target) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                return hiddenOffset();
            case COLLAPSED:
                return 0f;
            default:
                return slideOffset;
        }
    }

    private int panelTop(float offset) {
        if (state == PanelState.HIDDEN) {
            return getHeight() - getPaddingBottom();
        }
        return getHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeightSpec;
            LayoutParams lp = child.getLayoutParams();
            if (i == 0) {
                // the main child stands above the collapsed panel, and fills the layout while the panel is hidden
                View panel = getPanel();
                boolean shown = panel != null && panel.getVisibility() != GONE && state != PanelState.HIDDEN;
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight - (shown ? panelHeight : 0), MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, innerHeight), MeasureSpec.EXACTLY);
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        if (main != null && main.getVisibility() != GONE) {
            main.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + main.getMeasuredWidth(), getPaddingTop() + main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        // At rest the panel stands where its state says, however its height or the anchor point changed.
        if (state != PanelState.DRAGGING) {
            slideOffset = offsetOf(state);
        }
        int top = panelTop(slideOffset);
        panel.layout(getPaddingLeft(), top, getPaddingLeft() + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        if (listener != null) {
            listener.onPanelLayout(panel, state);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View panel = getPanel();
        if (child == getChildAt(0) && panel != null && panel.getVisibility() != GONE && coveredFadeColor != 0 && slideOffset > 0) {
            int alpha = (int) (Color.alpha(coveredFadeColor) * Math.min(1f, slideOffset));
            canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), panel.getTop());
            canvas.drawColor((alpha << 24) | (coveredFadeColor & 0xFFFFFF));
            canvas.restore();
        }
        return result;
    }

    /** Moves the panel to the given offset and tells the listener. */
    private void applyOffset(float offset) {
        slideOffset = offset;
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        panel.offsetTopAndBottom(panelTop(offset) - panel.getTop());
        invalidate();
        if (listener != null) {
            listener.onPanelSlide(panel, offset);
        }
    }

    private void settleTo(final PanelState target) {
        stopAnimation();
        // From hidden the slide starts below the bottom edge, wherever the panel's last layout left its offset.
        float from = state == PanelState.HIDDEN ? hiddenOffset() : slideOffset;
        state = PanelState.DRAGGING;
        animator = ValueAnimator.ofFloat(from, offsetOf(target));
        animator.setDuration(SETTLE_DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animator = null;
                    arrive(target);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    /** The panel is at rest in the target state: places it there and tells the listener. */
    private void arrive(PanelState target) {
        state = target;
        applyOffset(offsetOf(target));
        View panel = getPanel();
        if (listener == null || panel == null) {
            return;
        }
        boolean fabShown = floatingActionButtonVisibility == View.VISIBLE;
        switch (target) {
            case COLLAPSED:
                listener.onPanelCollapsed(panel);
                listener.onPanelCollapsedStateY(panel, fabShown);
                break;
            case EXPANDED:
                listener.onPanelExpanded(panel);
                listener.onPanelExpandedStateY(panel, fabShown);
                break;
            case ANCHORED:
                listener.onPanelAnchored(panel);
                break;
            case HIDDEN:
                listener.onPanelHidden(panel);
                break;
            default:
                break;
        }
    }

    /** The state at rest nearest to the panel's offset: collapsed, expanded, or anchored when the anchor lies between. */
    private PanelState nearestState() {
        PanelState nearest = slideOffset < 0.5f ? PanelState.COLLAPSED : PanelState.EXPANDED;
        if (anchorPoint > 0f && anchorPoint < 1f
                && Math.abs(slideOffset - anchorPoint) < Math.abs(slideOffset - offsetOf(nearest))) {
            nearest = PanelState.ANCHORED;
        }
        return nearest;
    }

    private boolean isInDragView(float x, float y) {
        View view = dragView != null ? dragView : getPanel();
        if (view == null || view.getVisibility() != VISIBLE || state == PanelState.HIDDEN) {
            return false;
        }
        int[] viewLocation = new int[2];
        int[] location = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(location);
        float screenX = location[0] + x, screenY = location[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    /** Starts following the finger once it has moved further than the touch slop. */
    private boolean startDragIfMoved(float y) {
        if (!dragging && tracking && Math.abs(y - downY) > touchSlop && slideRange() > 0) {
            stopAnimation();
            dragging = true;
            downY = y;
            downOffset = slideOffset;
            state = PanelState.DRAGGING;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = isInDragView(ev.getX(), ev.getY());
                dragging = false;
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfMoved(ev.getY());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = isInDragView(ev.getX(), ev.getY());
                dragging = false;
                downY = ev.getY();
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfMoved(ev.getY())) {
                    float offset = downOffset + (downY - ev.getY()) / slideRange();
                    applyOffset(Math.max(0f, Math.min(1f, offset)));
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasTracking = tracking;
                if (dragging) {
                    dragging = false;
                    settleTo(nearestState());
                }
                tracking = false;
                return wasTracking;
            default:
                return tracking;
        }
    }
}
