// Stand-in for MPAndroidChart (not served): a line's entries and how LineChart draws them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet {

    protected YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    protected int circleColor = ColorTemplate.getHoloBlue();
    protected boolean drawCircles = true;
    protected boolean drawCubic;
    protected boolean drawFilled;
    protected int fillAlpha = 85;
    protected int fillColor = ColorTemplate.getHoloBlue();
    protected int highLightColor = 0xFFFFBB73;
    protected float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Kept only: both y axes label the same range. */
    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /** One colour per segment, starting at each entry. */
    public void setColors(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        setColors(list);
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** Kept only: LineChart draws straight segments. */
    public void setDrawCubic(boolean drawCubic) {
        this.drawCubic = drawCubic;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    /** 0 to 255. */
    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    /** In dp. */
    public void setLineWidth(float lineWidth) {
        // The width is stored as given. MPAndroidChart clamps it to between 0.2 and 10 dp.
        this.lineWidth = lineWidth;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
