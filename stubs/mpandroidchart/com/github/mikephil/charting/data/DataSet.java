// Stand-in for MPAndroidChart (not served): the entries, label and colours that line and pie data sets share.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet {

    protected final List<Entry> entries;
    protected final String label;
    /** One colour per entry (used in turn when there are fewer); holo blue until set. */
    protected List<Integer> colors = new ArrayList<>();
    protected boolean drawValues = true;

    public DataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(ColorTemplate.getHoloBlue());
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Kept only: the charts write no values. */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
