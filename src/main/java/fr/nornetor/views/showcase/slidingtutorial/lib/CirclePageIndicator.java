/*
 * Draws one circle per pager page, outlined except for the selected page, which is filled. Nothing
 * is drawn until setViewPager supplies the page count. Each page selection the pager reports moves
 * the filled circle and redraws.
 */
package fr.nornetor.views.showcase.slidingtutorial.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page, the current page's one filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint paintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int pageCount;

	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintPage.setStyle(Paint.Style.STROKE);
		paintPage.setColor(Color.WHITE);
		paintCurrent.setStyle(Paint.Style.FILL);
		paintCurrent.setColor(Color.WHITE);
	}

	/**
	 * The current page is read once here; later changes arrive through onPageSelected.
	 */
	public void setViewPager(ViewPagerWrapper viewPager, int pageCount) {
		this.pageCount = pageCount;
		this.currentPage = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pageCount == 0) {
			return;
		}
		// Sizes come from the height: a 40 px tall view gives radius 10 and centres 30 apart, and
		// 4 pages in a 360 px width give left = (360 - 90) / 2 = 135, so the centres sit at 135,
		// 165, 195 and 225 around 180.
		float radius = getHeight() / 4f;
		float step = radius * 3;
		float left = (getWidth() - step * (pageCount - 1)) / 2f;
		for (int i = 0; i < pageCount; i++) {
			canvas.drawCircle(left + i * step, getHeight() / 2f, radius, i == currentPage ? paintCurrent : paintPage);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
