// Stand-in for MPAndroidChart (not served): a line chart's x axis, drawn as a base line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class XAxis extends AxisBase {

    protected int axisLineColor = Color.GRAY;
    protected boolean drawGridLines = true;

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    /** Kept only: LineChart draws no grid. */
    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }
}
