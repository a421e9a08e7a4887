// Stand-in for MPAndroidChart's line chart (not served): keeps its data and draws it plainly (straight lines through
// the points, an optional fill below, the lowest and highest label of each enabled y axis); a touch selects the
// nearest point and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class LineChart extends Chart {

    protected LineData data;
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected OnChartValueSelectedListener selectionListener;
    protected boolean doubleTapToZoomEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean drawGridBackground = true;
    protected boolean drawMarkerViews = true;
    protected boolean highlightIndicatorEnabled = true;
    protected boolean pinchZoom;
    protected boolean scaleEnabled = true;
    /** The selected x index, or -1. */
    protected int highlighted = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** Kept only: the chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
        this.doubleTapToZoomEnabled = doubleTapToZoomEnabled;
    }

    /** Kept only: a drag moves the selection, never the chart. */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** Kept only: no grid background is drawn. */
    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    /** Kept only: there are no marker views. */
    public void setDrawMarkerViews(boolean drawMarkerViews) {
        this.drawMarkerViews = drawMarkerViews;
    }

    /** Whether the selected point gets a vertical line. */
    public void setHighlightIndicatorEnabled(boolean highlightIndicatorEnabled) {
        this.highlightIndicatorEnabled = highlightIndicatorEnabled;
    }

    /** Kept only: the chart does not zoom. */
    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    /** Kept only: the chart does not zoom. */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    private List<Entry> firstEntries() {
        if (data == null || data.getDataSets() == null || data.getDataSets().isEmpty()) {
            return null;
        }
        return data.getDataSets().get(0).getEntries();
    }

    /** Points are spread over the x labels, or over the first set's entries when there are no labels. */
    private int xCount() {
        int n = data.getXVals() != null ? data.getXVals().size() : 0;
        return n > 0 ? n : firstEntries().size();
    }

    private float contentLeft() {
        return getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth(axisLeft) : 0);
    }

    private float contentRight() {
        return getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth(axisRight) : 0);
    }

    private float labelWidth(YAxis axis) {
        return Math.max(textPaint.measureText(axis.getFormattedLabel(minY)), textPaint.measureText(axis.getFormattedLabel(maxY))) + dp(4);
    }

    private float xFor(int xIndex) {
        int n = xCount();
        float left = contentLeft();
        return n <= 1 ? left : left + (contentRight() - left) * xIndex / (n - 1);
    }

    private float yFor(float value) {
        float top = getPaddingTop() + dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        return maxY == minY ? (top + bottom) / 2f : bottom - (bottom - top) * (value - minY) / (maxY - minY);
    }

    private void computeRange() {
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                minY = Math.min(minY, entry.getVal());
                maxY = Math.max(maxY, entry.getVal());
            }
        }
        // Either axis's start-at-zero setting widens the one range that both axes share. In
        // MPAndroidChart, each axis computes its own range from the data sets that depend on it.
        if (axisLeft.isStartAtZeroEnabled() || axisRight.isStartAtZeroEnabled()) {
            minY = Math.min(minY, 0f);
            maxY = Math.max(maxY, 0f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> first = firstEntries();
        if (first == null || first.isEmpty()) {
            return;
        }
        computeRange();
        float bottom = yFor(minY);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path();
                fill.moveTo(xFor(entries.get(0).getXIndex()), bottom);
                for (Entry entry : entries) {
                    fill.lineTo(xFor(entry.getXIndex()), yFor(entry.getVal()));
                }
                fill.lineTo(xFor(entries.get(entries.size() - 1).getXIndex()), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            for (int i = 0; i + 1 < entries.size(); i++) {
                paint.setColor(set.getColor(i));
                Entry a = entries.get(i), b = entries.get(i + 1);
                canvas.drawLine(xFor(a.getXIndex()), yFor(a.getVal()), xFor(b.getXIndex()), yFor(b.getVal()), paint);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry entry : entries) {
                    canvas.drawCircle(xFor(entry.getXIndex()), yFor(entry.getVal()), dp(3), paint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(contentLeft(), bottom, contentRight(), bottom, paint);
        }
        if (highlighted >= 0 && highlightIndicatorEnabled) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(data.getDataSets().get(0).getHighLightColor());
            float x = xFor(highlighted);
            canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), paint);
        }
        // Each enabled axis gets only its lowest and highest labels. MPAndroidChart by default
        // draws several evenly spaced labels, with grid lines.
        drawAxisLabels(canvas, axisLeft, getPaddingLeft(), Paint.Align.LEFT);
        drawAxisLabels(canvas, axisRight, getWidth() - getPaddingRight(), Paint.Align.RIGHT);
    }

    private void drawAxisLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTextAlign(align);
        canvas.drawText(axis.getFormattedLabel(maxY), x, yFor(maxY) - textPaint.ascent(), textPaint);
        canvas.drawText(axis.getFormattedLabel(minY), x, yFor(minY) - textPaint.descent(), textPaint);
    }

    /** A touch selects the entry of the first data set nearest to the finger; touching the selection again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Entry> first = firstEntries();
        if (!highlightEnabled || first == null || first.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Here a selection is made when the finger goes down or moves, and a lift does nothing.
        // MPAndroidChart selects on a completed single tap instead, and a drag pans the chart.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Only the first data set is searched, so the listener always gets data set index 0.
        // MPAndroidChart picks the data set whose value lies nearest the touch.
        Entry nearest = first.get(0);
        for (Entry entry : first) {
            if (Math.abs(xFor(entry.getXIndex()) - event.getX()) < Math.abs(xFor(nearest.getXIndex()) - event.getX())) {
                nearest = entry;
            }
        }
        if (nearest.getXIndex() == highlighted) {
            if (action == MotionEvent.ACTION_DOWN) {
                highlighted = -1;
                invalidate();
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
            }
            return true;
        }
        highlighted = nearest.getXIndex();
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(nearest, 0, new Highlight(highlighted, 0));
        }
        return true;
    }
}
