// Stand-in for MPAndroidChart (not served): what LineChart and PieChart share (description, legend, highlighting).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

public abstract class Chart extends View {

    protected final Legend legend = new Legend();
    protected String description = "";
    protected boolean highlightEnabled = true;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10));
    }

    public Legend getLegend() {
        return legend;
    }

    /** Drawn at the bottom right when not empty. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, MPAndroidChart draws its no-data text. This stub draws only the
        // description, and LineChart and PieChart then return without drawing anything more.
        if (description != null && !description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
        }
    }
}
