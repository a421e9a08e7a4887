// Stand-in for MPAndroidChart (not served): the slices' values and colours that PieChart draws.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

    protected float sliceSpace;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices, in degrees. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
