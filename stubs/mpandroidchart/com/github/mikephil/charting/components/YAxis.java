// Stand-in for MPAndroidChart (not served): a line chart's left or right y axis, drawn as its lowest and highest
// labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {

    public enum AxisDependency {LEFT, RIGHT}

    protected boolean startAtZero = true;
    protected boolean showOnlyMinMax;
    protected ValueFormatter valueFormatter;

    /** When set, the axis range reaches down (or up) to zero. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** Kept only: LineChart labels only the lowest and highest values anyway. */
    public void setShowOnlyMinMax(boolean showOnlyMinMax) {
        this.showOnlyMinMax = showOnlyMinMax;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
