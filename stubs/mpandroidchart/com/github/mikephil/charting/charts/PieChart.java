// Stand-in for MPAndroidChart's pie chart (not served): keeps its data and draws plain slices of a circle, clockwise
// from the top, with an optional hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart {

    protected PieData data;
    protected boolean drawHole = true;
    protected int holeColor = Color.WHITE;
    protected boolean drawSliceText = true;
    protected boolean rotationEnabled = true;
    protected boolean touchEnabled = true;
    protected float transparentCircleRadius = 55f;
    protected boolean usePercentValues;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** The hole has half the pie's radius. */
    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    /** Kept only: slices carry no text here. */
    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    /** Kept only: the pie does not turn. */
    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    /** Kept only: the pie does not react to touch. */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /** Kept only: no translucent ring is drawn. */
    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    /** Kept only: values are not written on the slices. */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (Entry entry : set.getEntries()) {
            total += entry.getVal();
        }
        if (total <= 0) {
            return;
        }
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight(), height = getHeight() - top - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = left + width / 2f, cy = top + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = -90f;
        float space = set.getSliceSpace();
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getVal() / total * 360f;
            if (sweep > 0) {
                paint.setColor(set.getColor(i));
                // A lone full slice keeps its whole circle; the others leave the gap after them.
                float drawn = sweep >= 360f || sweep <= space ? sweep : sweep - space;
                canvas.drawArc(oval, angle, drawn, true, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius / 2f, paint);
        }
    }
}
