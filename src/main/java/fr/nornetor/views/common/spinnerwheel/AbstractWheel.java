package fr.nornetor.views.common.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import fr.nornetor.views.common.spinnerwheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel showing visibleItems items of its adapter around the current one, which is in the middle.
 * Dragging by one item's height moves the current item by one; a cyclic wheel wraps at both ends.
 */
public abstract class AbstractWheel extends LinearLayout {

	protected WheelViewAdapter viewAdapter;
	protected int currentItem = 0;
	protected int visibleItems = 3;
	protected boolean cyclic = false;
	protected Interpolator interpolator;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private float lastTouchY;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuildItems();
		}

		@Override
		public void onInvalidated() {
			rebuildItems();
		}
	};

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		rebuildItems();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		rebuildItems();
	}

	/**
	 * Sets the interpolator of the move from one item to the next.
	 */
	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index out of range is ignored, unless the wheel is cyclic: it then wraps.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	/**
	 * Lays out one slot per visible item, the current one in the middle; a slot out of range
	 * holds the adapter's empty item, or nothing.
	 */
	protected void rebuildItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			int index = cyclic && count > 0 ? (i % count + count) % count : i;
			View item = index >= 0 && index < count ? viewAdapter.getItem(index, null, this) : viewAdapter.getEmptyItem(null, this);
			if (item == null) {
				item = new View(getContext());
			}
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int itemHeight = getChildCount() > 0 ? getHeight() / getChildCount() : 0;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - lastTouchY;
				if (itemHeight > 0 && Math.abs(dy) >= itemHeight) {
					int steps = (int) (dy / itemHeight);
					lastTouchY += steps * itemHeight;
					int previous = currentItem;
					setCurrentItem(currentItem - steps);
					if (interpolator != null && currentItem != previous) {
						Animation move = new TranslateAnimation(0, 0, -steps * itemHeight, 0);
						move.setDuration(200);
						move.setInterpolator(interpolator);
						startAnimation(move);
					}
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
