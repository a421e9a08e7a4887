/*
 * Draws a seek bar whose track is split into coloured bars, one per way, each sized as a
 * percentage of the view width. init must run before addWay and before the first draw, since
 * wayItems stays null until then and onDraw reads its size. Bars are painted left to right, and
 * the normal seek bar is drawn on top. In edit mode, or with no ways, nothing is drawn, not even
 * the default seek bar.
 */
package fr.nornetor.core.views.itinerary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class ItineraryWaysPreviewView extends SeekBar
{
    private List<WayItem> wayItems;

    /**
     * Reused for every bar on every draw.
     */
    Rect bounds = new Rect();
    Paint paint = new Paint();

    public ItineraryWaysPreviewView(Context context) {
        super(context);
    }

    public ItineraryWaysPreviewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ItineraryWaysPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init()
    {
        wayItems = new ArrayList<>();
    }

    /**
     * percent is out of 100, not 0 to 1; for example, 25 on a width of 400 gives a 100 px bar.
     */
    public void addWay(int color, float percent)
    {
        wayItems.add(new WayItem(color, percent));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode() && wayItems.size() > 0) {

            int width = getWidth();
            int height = getHeight();
            int thumbOffset = getThumbOffset();

            int left = 0;
            for(int i = 0; i < wayItems.size(); i++) {
                WayItem wayItem = wayItems.get(i);

                paint.setColor(wayItem.color);
                // Casting to int truncates, so the sum can fall short. Three ways of 33.3 on a
                // width of 100 give 33 each, ending at 99, and the check below stretches the last
                // bar to 100. Totals above 100 are also pulled back to the width on the last bar.
                int right = left + (int) (wayItem.percent * width / 100.0f);
                if(i == wayItems.size()-1 && right != width) {
                    right = width;
                }
                // Each bar spans its horizontal slice and is inset by half the thumb offset at top
                // and bottom.
                bounds.set(left, thumbOffset/2, right, height-thumbOffset/2);
                canvas.drawRect(bounds, paint);

                left = right;
            }

            super.onDraw(canvas);
        }
    }

    /**
     * One bar's colour and percentage, stored in the order addWay was called.
     */
    public class WayItem
    {
        public final int color;
        public final float percent;

        public WayItem(int color, float percent) {
            this.color = color;
            this.percent = percent;
        }
    }
}
